/*
 * Wraps VectorSearchProxyRequest construction in a Kotlin DSL whose properties read and write
 * straight through to one private builder, so a block sees its own earlier assignments. The
 * factory and copy differ only in whether that builder is new or comes from toBuilder() of an
 * existing message. _build is called once, after the block finishes. requestOrNull reads the same
 * presence flag as hasRequest, so an unset request can be told apart from one set to defaults.
 */
package com.aerospike.vector.index

/**
 * Builds a `VectorSearchProxyRequest` by applying [block] to a fresh builder DSL.
 */
@kotlin.jvm.JvmName("-initializevectorSearchProxyRequest")
inline fun vectorSearchProxyRequest(block: VectorSearchProxyRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.VectorSearchProxyRequest =
  VectorSearchProxyRequestKt.Dsl._create(com.aerospike.vector.index.VectorSearchProxyRequest.newBuilder()).apply { block() }._build()
object VectorSearchProxyRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.VectorSearchProxyRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.VectorSearchProxyRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.VectorSearchProxyRequest = _builder.build()

    var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.srcNodeId
      @JvmName("setSrcNodeId")
      set(value) {
        // This field has no presence check: assigning 0 cannot be told apart from never setting
        // it, and clearSrcNodeId also leaves 0.
        _builder.srcNodeId = value
      }
    fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    var request: com.aerospike.vector.client.proto.VectorSearchRequest
      /**
       * When unset, the builder returns a default instance rather than null, so call hasRequest
       * first when absence matters.
       */
      @JvmName("getRequest")
      get() = _builder.getRequest()
      @JvmName("setRequest")
      set(value) {
        _builder.setRequest(value)
      }
    fun clearRequest() {
      _builder.clearRequest()
    }
    /**
     * @return Whether the request field is set.
     */
    fun hasRequest(): kotlin.Boolean {
      return _builder.hasRequest()
    }
  }
}
/**
 * Returns a copy of this request with [block] applied to its builder DSL.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.VectorSearchProxyRequest.copy(block: com.aerospike.vector.index.VectorSearchProxyRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.VectorSearchProxyRequest =
  com.aerospike.vector.index.VectorSearchProxyRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
val com.aerospike.vector.index.VectorSearchProxyRequestOrBuilder.requestOrNull: com.aerospike.vector.client.proto.VectorSearchRequest?
  get() = if (hasRequest()) getRequest() else null
