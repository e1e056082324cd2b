/*
 * Builds DeleteProxyRequest messages through a Kotlin DSL that holds a source node id and an inner
 * DeleteRequest. Every property and method forwards to the wrapped builder, which holds all state.
 * _create wraps the builder before the block runs, and _build produces the message afterwards.
 */
package com.aerospike.vector.index

/**
 * Protobuf type `DeleteProxyRequest`
 */
object DeleteProxyRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.DeleteProxyRequest.Builder
  ) {
    companion object {
      /**
       * PublishedApi makes this internal factory callable from the public inline functions
       * deleteProxyRequest and copy when they are inlined into other modules.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.DeleteProxyRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.DeleteProxyRequest = _builder.build()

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

     /**
      * request is a message field: clearRequest unsets it so that hasRequest returns false.
      * srcNodeId has no has-check, so clearSrcNodeId only restores its default.
      */
     var request: com.aerospike.vector.client.proto.DeleteRequest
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
