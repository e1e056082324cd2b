/*
 * Lets a StandaloneIndexBuildAbortRequest be filled in with Kotlin property syntax. Dsl holds one
 * builder, and every accessor reads or writes straight through to it, so there is no second copy
 * to keep in sync. A Dsl is only reached through _create and is finished with _build, which the
 * standaloneIndexBuildAbortRequest and copy helpers call in that order.
 */
package com.aerospike.vector.index

/**
 * ```
 * StandaloneIndexBuildAbortRequest is received by the abort endpoint.
 * ```
 */
public object StandaloneIndexBuildAbortRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.StandaloneIndexBuildAbortRequest.Builder
  ) {
    public companion object {
      /**
       * JvmSynthetic hides this from Java, while PublishedApi lets the public inline helpers call
       * it even though it is internal.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.StandaloneIndexBuildAbortRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.StandaloneIndexBuildAbortRequest = _builder.build()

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
     * Tells an unset internalIndexId apart from one set to its default value, which the getter
     * alone cannot do.
     */
    public fun hasInternalIndexId(): kotlin.Boolean {
      return _builder.hasInternalIndexId()
    }
  }
}
