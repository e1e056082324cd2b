/*
 * Builds and copies PutProxyRequest messages, which carry a source node id and a wrapped
 * PutRequest. putProxyRequest fills a fresh builder, and copy fills a builder seeded from an
 * existing message. In both, the caller's block edits fields through Dsl before the single build
 * call. requestOrNull lets callers see whether a PutRequest was set at all.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeputProxyRequest")
inline fun putProxyRequest(block: com.aerospike.vector.index.PutProxyRequestKt.Dsl.() -> kotlin.Unit): PutProxyRequest =
  com.aerospike.vector.index.PutProxyRequestKt.Dsl._create(PutProxyRequest.newBuilder()).apply { block() }._build()
object PutProxyRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: PutProxyRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: PutProxyRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): PutProxyRequest = _builder.build()

     /**
      * This is a plain scalar with no has method, so an unset id reads the same as one set to its
      * default.
      */
     var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        _builder.setSrcNodeId(value)
      }
    fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

     var request: com.aerospike.vector.client.proto.PutRequest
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
@kotlin.jvm.JvmSynthetic
inline fun PutProxyRequest.copy(block: com.aerospike.vector.index.PutProxyRequestKt.Dsl.() -> kotlin.Unit): PutProxyRequest =
  com.aerospike.vector.index.PutProxyRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * This returns null when hasRequest is false, so an absent request is not mistaken for an empty
 * PutRequest.
 */
val PutProxyRequestOrBuilder.requestOrNull: com.aerospike.vector.client.proto.PutRequest?
  get() = if (hasRequest()) getRequest() else null
