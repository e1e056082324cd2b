/*
 * Wraps an IsIndexedProxyRequest builder for Kotlin blocks, carrying a source node id and an inner
 * IsIndexedRequest. The top-level functions below create a Dsl over either a new builder or a copy
 * of an existing message, apply the block and build. requestOrNull gives read access that
 * separates an unset request from a default one.
 */
package com.aerospike.vector.index

public object IsIndexedProxyRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.IsIndexedProxyRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.IsIndexedProxyRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.IsIndexedProxyRequest = _builder.build()

    /**
     * A scalar Long without a has check, so an unset source node id and an explicit 0 cannot be
     * told apart.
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

    public var request: com.aerospike.vector.client.proto.IsIndexedRequest
      @JvmName("getRequest")
      get() = _builder.getRequest()
      @JvmName("setRequest")
      set(value) {
        _builder.setRequest(value)
      }
    public fun clearRequest() {
      _builder.clearRequest()
    }
    /**
     * @return Whether the request field is set.
     */
    public fun hasRequest(): kotlin.Boolean {
      return _builder.hasRequest()    }
  }
}
@kotlin.jvm.JvmName("-initializeisIndexedProxyRequest")
inline fun isIndexedProxyRequest(block: com.aerospike.vector.index.IsIndexedProxyRequestKt.Dsl.() -> kotlin.Unit): IsIndexedProxyRequest =
  com.aerospike.vector.index.IsIndexedProxyRequestKt.Dsl._create(IsIndexedProxyRequest.newBuilder()).apply { block() }._build()
/**
 * Edits a copy taken with toBuilder; the receiver keeps its original values.
 */
@kotlin.jvm.JvmSynthetic
inline fun IsIndexedProxyRequest.copy(block: com.aerospike.vector.index.IsIndexedProxyRequestKt.Dsl.() -> kotlin.Unit): IsIndexedProxyRequest =
  com.aerospike.vector.index.IsIndexedProxyRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when no request was set, rather than a default IsIndexedRequest.
 */
val IsIndexedProxyRequestOrBuilder.requestOrNull: com.aerospike.vector.client.proto.IsIndexedRequest?
  get() = if (hasRequest()) getRequest() else null
