package com.aerospike.vector.index

/**
 * ```
 * The request received by an endpoint to notify the destination node
 * that this index build will commence. The destination node can use
 * the information to identify and cleanup any data from a previous build
 * with the same IndexId.
 * ```
 */
public object StandaloneIndexBuildStartRequestKt {
  /**
   * Wraps one builder; each property passes straight through to it.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.StandaloneIndexBuildStartRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.StandaloneIndexBuildStartRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.StandaloneIndexBuildStartRequest = _builder.build()

    /**
     * No presence bit: an unset source node id reads as 0, so 0 cannot be told apart from absent.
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

    /**
     * An unset id reads as the default instance, not null, so a receiver keying cleanup on it
     * should check hasInternalIndexId first.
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
     * True only between a set and a clear, even if the value set equals the default.
     */
    public fun hasInternalIndexId(): kotlin.Boolean {
      return _builder.hasInternalIndexId()
    }
  }
}
/**
 * Builds a `StandaloneIndexBuildStartRequest` by applying [block] to a fresh builder DSL.
 */
@kotlin.jvm.JvmName("-initializestandaloneIndexBuildStartRequest")
inline fun standaloneIndexBuildStartRequest(block: StandaloneIndexBuildStartRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildStartRequest =
  StandaloneIndexBuildStartRequestKt.Dsl._create(com.aerospike.vector.index.StandaloneIndexBuildStartRequest.newBuilder()).apply { block() }._build()
/**
 * Kotlin DSL wrappers around the protobuf builder; each Dsl owns one builder and is finished by a
 * single _build call.
 */
/**
 * Returns a copy of this request with [block] applied to its builder DSL.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.StandaloneIndexBuildStartRequest.copy(block: com.aerospike.vector.index.StandaloneIndexBuildStartRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildStartRequest =
  com.aerospike.vector.index.StandaloneIndexBuildStartRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Null only when the field is unset, since the plain getter never returns null for a message
 * field.
 */
val com.aerospike.vector.index.StandaloneIndexBuildStartRequestOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null
