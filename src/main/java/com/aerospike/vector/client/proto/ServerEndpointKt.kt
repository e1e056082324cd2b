/*
 * Wraps a ServerEndpoint.Builder in a scoped DSL so the address, port and TLS flag can be read,
 * assigned or cleared as properties. Every accessor forwards straight to the builder, and _build
 * turns the builder's current state into the message.
 */
package com.aerospike.vector.client.proto

object ServerEndpointKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.proto.ServerEndpoint.Builder
  ) {
    /**
     * The factory is internal but published, so the inline builder functions in ServerEndpointKtKt
     * can call it from caller code.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.proto.ServerEndpoint.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.proto.ServerEndpoint = _builder.build()

    /**
     * <code>string address = 1;</code>
     */
    var address: kotlin.String
      @JvmName("getAddress")
      get() = _builder.getAddress()
      @JvmName("setAddress")
      set(value) {
        _builder.setAddress(value)
      }
    /**
     * <code>string address = 1;</code>
     */
    fun clearAddress() {
      _builder.clearAddress()
    }

    /**
     * <code>int32 port = 2;</code>
     */
    var port: kotlin.Int
      @JvmName("getPort")
      get() = _builder.getPort()
      @JvmName("setPort")
      set(value) {
        _builder.setPort(value)
      }
    /**
     * <code>int32 port = 2;</code>
     */
    fun clearPort() {
      // Clearing resets port to 0, the proto3 default, which reads the same as never setting it.
      _builder.clearPort()
    }

    /**
     * <code>bool is_tls = 3;</code>
     */
    var isTls: kotlin.Boolean
      @JvmName("getIsTls")
      get() = _builder.getIsTls()
      @JvmName("setIsTls")
      set(value) {
        _builder.setIsTls(value)
      }
    /**
     * <code>bool is_tls = 3;</code>
     */
    fun clearIsTls() {
      // A cleared flag reads as false, so cleared and unset TLS look the same.
      _builder.clearIsTls()
    }

  }
}
