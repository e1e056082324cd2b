/*
 * Wraps a HealCycleStartRequest.Builder in a Kotlin DSL so that fields are set by property
 * assignment inside a block. The companion's _create binds a Dsl to the builder it is given, the
 * caller runs its assignments, and _build then turns that builder into the message. Every getter,
 * setter and clear call forwards straight to the same builder, so the Dsl keeps no state of its
 * own.
 */
package com.aerospike.vector.index

/**
 * Protobuf type `HealCycleStartRequest`
 */
public object HealCycleStartRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: HealCycleStartRequest.Builder
  ) {
    public companion object {
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      @PublishedApi
      internal fun _create(builder: HealCycleStartRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @PublishedApi
    internal fun _build(): HealCycleStartRequest = _builder.build()

    /**
     * A plain Long with no has method, so an unset value and an explicit 0 read the same, and
     * clearSrcNodeId sets it back to 0.
     */
    public var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        _builder.setSrcNodeId(value)
      }
    public fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    public var cycleHlcTimestamp: kotlin.Long
      @JvmName("getCycleHlcTimestamp")
      get() = _builder.getCycleHlcTimestamp()
      @JvmName("setCycleHlcTimestamp")
      set(value) {
        _builder.setCycleHlcTimestamp(value)
      }
    public fun clearCycleHlcTimestamp() {
      _builder.clearCycleHlcTimestamp()
    }

    /**
     * A message field, so hasInternalIndexId is the only way to tell an unset value from the
     * default instance the getter returns.
     */
    public var internalIndexId: com.aerospike.vector.index.InternalIndexId
      @JvmName("getInternalIndexId")
      get() = _builder.getInternalIndexId()
      @JvmName("setInternalIndexId")
      set(value) {
        _builder.setInternalIndexId(value)
      }
    public fun clearInternalIndexId() {
      _builder.clearInternalIndexId()
    }
    /**
     * @return Whether the internalIndexId field is set.
     */
    public fun hasInternalIndexId(): kotlin.Boolean {
      return _builder.hasInternalIndexId()
    }
  }
}
