/*
 * Wraps an AboutRequest builder in a DSL scope; the inline builder functions create it with
 * _create, run the caller's block, then call _build.
 */
package com.aerospike.vector.client

object AboutRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.client.AboutRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.client.AboutRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the wrapped builder, so _create must run first.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.client.AboutRequest = _builder.build()
  }
}
