package com.aerospike.vector.index

/**
 * Builds a request by running the block on a fresh builder, so any field the block leaves alone
 * keeps its protobuf default.
 */
@kotlin.jvm.JvmName("-initializeisIndexedProxyRequest")
inline fun isIndexedProxyRequest(block: com.aerospike.vector.index.IsIndexedProxyRequestKt.Dsl.() -> kotlin.Unit): IsIndexedProxyRequest =
  com.aerospike.vector.index.IsIndexedProxyRequestKt.Dsl._create(IsIndexedProxyRequest.newBuilder()).apply { block() }._build()
object IsIndexedProxyRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: IsIndexedProxyRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: IsIndexedProxyRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): IsIndexedProxyRequest = _builder.build()

     /**
      * Reading this when unset returns the default instance rather than null; use hasRequest or
      * requestOrNull to tell the cases apart.
      */
     var request: com.aerospike.vector.client.proto.IsIndexedRequest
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
 * Works on a builder made from this message, so the receiver stays as it was and the result starts
 * with all its fields.
 */
@kotlin.jvm.JvmSynthetic
inline fun IsIndexedProxyRequest.copy(block: com.aerospike.vector.index.IsIndexedProxyRequestKt.Dsl.() -> kotlin.Unit): IsIndexedProxyRequest =
  com.aerospike.vector.index.IsIndexedProxyRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Null only when the field was never set, unlike getRequest, which falls back to the default
 * instance.
 */
val IsIndexedProxyRequestOrBuilder.requestOrNull: com.aerospike.vector.client.proto.IsIndexedRequest?
  get() = if (hasRequest()) getRequest() else null
