/*
 * Supplies a Dsl for DeleteRequest whose block can read, set, clear and test its message-typed key
 * field; _create wraps a builder and _build turns it into the message.
 */
package com.aerospike.vector.client

/**
 * Protobuf type `DeleteRequest`
 */
object DeleteRequestKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.DeleteRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.DeleteRequest.Builder): Dsl = Dsl(
        builder
      )
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.DeleteRequest = _builder.build()

    /**
     * `.aerospike.vector.Key key = 1;`
     */
    var key: com.aerospike.vector.client.Key
      /**
       * With key unset this returns the default Key instance instead of null, so only hasKey shows
       * whether a key was given.
       */
      @JvmName("getKey")
      get() = _builder.getKey()
      @JvmName("setKey")
      set(value) {
        _builder.setKey(value)
      }
    /**
     * `.aerospike.vector.Key key = 1;`
     */
    fun clearKey() {
      _builder.clearKey()
    }
    /**
     * `.aerospike.vector.Key key = 1;`
     * @return Whether the key field is set.
     */
    fun hasKey(): kotlin.Boolean {
      return _builder.hasKey()
    }
  }
}
