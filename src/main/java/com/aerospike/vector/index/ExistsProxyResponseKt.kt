/*
 * Builds ExistsProxyResponse messages through a Kotlin DSL with a single exists property that
 * forwards to a wrapped builder. _create wraps the builder before a block runs, and _build
 * produces the message afterwards. Clearing the field and checking it both act on that same
 * builder.
 */
package com.aerospike.vector.index

/**
 * Protobuf type `ExistsProxyResponse`
 */
object ExistsProxyResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.ExistsProxyResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.ExistsProxyResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.ExistsProxyResponse = _builder.build()

     /**
      * exists has the message type com.aerospike.vector.client.proto.Boolean, not kotlin.Boolean.
      * That gives it presence: hasExists tells an unset field apart from a set one, and
      * clearExists returns it to unset.
      */
     var exists: com.aerospike.vector.client.proto.Boolean
      @JvmName("getExists")
      get() = _builder.getExists()
      @JvmName("setExists")
      set(value) {
        _builder.setExists(value)
      }
    fun clearExists() {
      _builder.clearExists()
    }
    /**
     * @return Whether the exists field is set.
     */
    fun hasExists(): kotlin.Boolean {
      return _builder.hasExists()
    }
  }
}
