/*
 * Wraps a DeleteProxyResponse.Builder in a Kotlin DSL that has no field properties, only the
 * _create and _build hooks. A block run on it has nothing to set, so the builder functions yield
 * an empty response or an unchanged copy.
 */
package com.aerospike.vector.index

/**
 * Protobuf type `DeleteProxyResponse`
 */
object DeleteProxyResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.DeleteProxyResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.DeleteProxyResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.DeleteProxyResponse = _builder.build()
  }
}
