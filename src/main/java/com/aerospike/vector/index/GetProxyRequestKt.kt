package com.aerospike.vector.index

/**
 * ```
 * proxy an async get request
 * ```
 *
 * Protobuf type `io.grpc.proxy.GetProxyRequest`
 */
public object GetProxyRequestKt {
  /**
   * Wraps one mutable builder; every property and call below reads or writes that builder
   * directly, so the DSL holds no state of its own.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.GetProxyRequest.Builder
  ) {
    /**
     * Only _create can construct a Dsl, which keeps each instance tied to a builder the caller
     * supplies.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.GetProxyRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the wrapped builder; protobuf build() snapshots the current field values into an
     * immutable message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.GetProxyRequest = _builder.build()

    /**
     * `fixed64 src_node_id = 1;`
     */
    public var srcNodeId: kotlin.Long
      @JvmName("getSrcNodeId")
      get() = _builder.getSrcNodeId()
      @JvmName("setSrcNodeId")
      set(value) {
        // A fixed64 field always takes 8 bytes on the wire whatever the value, and Kotlin Long
        // carries the 64 bits signed.
        _builder.setSrcNodeId(value)
      }
    /**
     * `fixed64 src_node_id = 1;`
     */
    public fun clearSrcNodeId() {
      _builder.clearSrcNodeId()
    }

    /**
     * ```
     * The request that is proxied within this request.
     * ```
     *
     * `.GetRequest request = 2;`
     */
    public var request: com.aerospike.vector.client.proto.GetRequest
      @JvmName("getRequest")
      get() = _builder.getRequest()
      @JvmName("setRequest")
      set(value) {
        // Stores the nested GetRequest as a message field, so hasRequest() reports true
        // afterwards.
        _builder.setRequest(value)
      }
    /**
     * ```
     * The request that is proxied within this request.
     * ```
     *
     * `.GetRequest request = 2;`
     */
    public fun clearRequest() {
      _builder.clearRequest()
    }
    /**
     * ```
     * The request that is proxied within this request.
     * ```
     *
     * `.GetRequest request = 2;`
     */
    public fun hasRequest(): kotlin.Boolean {
      // Separates an unset message field from one set to the default instance, which getRequest()
      // cannot do.
      return _builder.hasRequest()
    }
  }
}
