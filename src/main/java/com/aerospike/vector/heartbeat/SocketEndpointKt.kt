/*
 * Wraps a Heartbeat.SocketEndpoint.Builder in a Kotlin builder DSL, where each property getter and
 * setter goes straight to the wrapped builder and each clear function resets that field on it.
 * Instances come only from _create and end with _build, both published so inline functions
 * elsewhere can call them.
 */
package com.aerospike.vector.heartbeat

import com.google.protobuf.kotlin.ProtoDslMarker
import kotlin.PublishedApi
import kotlin.jvm.JvmName

public object SocketEndpointKt {
  /**
   * The DSL marker stops a nested block from implicitly using receivers of an enclosing DSL block.
   */
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Heartbeat.SocketEndpoint.Builder
  ) {
    public companion object {
      @PublishedApi
      internal fun _create(builder: Heartbeat.SocketEndpoint.Builder): Dsl = Dsl(builder)
    }

    @PublishedApi
    internal fun _build(): Heartbeat.SocketEndpoint = _builder.build()

    public var address: kotlin.String
      @JvmName("getAddress")
      get() = _builder.getAddress()
      @JvmName("setAddress")
      set(value) {
        _builder.setAddress(value)
      }
    public fun clearAddress() {
      _builder.clearAddress()
    }

    public var port: kotlin.Int
      @JvmName("getPort")
      get() = _builder.getPort()
      @JvmName("setPort")
      set(value) {
        _builder.setPort(value)
      }
    public fun clearPort() {
      _builder.clearPort()
    }

    public var isTls: kotlin.Boolean
      @JvmName("getIsTls")
      get() = _builder.getIsTls()
      @JvmName("setIsTls")
      set(value) {
        _builder.setIsTls(value)
      }
    public fun clearIsTls() {
      _builder.clearIsTls()
    }
  }
}
