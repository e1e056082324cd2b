/*
 * Wraps a ServerEndpoint.Builder so that address, port and isTls can be set as plain Kotlin
 * properties. Each read and write goes straight to that builder until _build creates the message.
 */
package com.aerospike.vector.client

object ServerEndpointKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.ServerEndpoint.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.ServerEndpoint.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.ServerEndpoint = _builder.build()

     var address: kotlin.String
      @JvmName("getAddress")
      get() = _builder.getAddress()
      @JvmName("setAddress")
      set(value) {
        _builder.setAddress(value)
      }
     fun clearAddress() {
      _builder.clearAddress()
    }

     /**
      * These fields have no presence check, so a cleared port reads as 0, the same as an explicit
      * 0. Likewise, a cleared address reads as empty and a cleared isTls reads as false.
      */
     var port: kotlin.Int
      @JvmName("getPort")
      get() = _builder.getPort()
      @JvmName("setPort")
      set(value) {
        _builder.setPort(value)
      }
     fun clearPort() {
      _builder.clearPort()
    }

     var isTls: kotlin.Boolean
      @JvmName("getIsTls")
      get() = _builder.getIsTls()
      @JvmName("setIsTls")
      set(value) {
        _builder.setIsTls(value)
      }
     fun clearIsTls() {
      _builder.clearIsTls()
    }
  }
}
