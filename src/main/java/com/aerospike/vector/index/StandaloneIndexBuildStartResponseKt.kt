/*
 * Builds StandaloneIndexBuildStartResponse messages through a Kotlin DSL: the top-level function
 * and copy each pass a builder to Dsl._create, run the caller's block against that Dsl, then call
 * _build to produce the message. The Dsl exposes no fields, so a block cannot change anything. The
 * factory therefore yields an empty response and copy yields a response equal to its source.
 */
package com.aerospike.vector.index

/**
 * Builds a `StandaloneIndexBuildStartResponse` by applying [block] to a fresh builder DSL.
 */
@kotlin.jvm.JvmName("-initializestandaloneIndexBuildStartResponse")
inline fun standaloneIndexBuildStartResponse(block: StandaloneIndexBuildStartResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildStartResponse =
  StandaloneIndexBuildStartResponseKt.Dsl._create(com.aerospike.vector.index.StandaloneIndexBuildStartResponse.newBuilder()).apply { block() }._build()
object StandaloneIndexBuildStartResponseKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.StandaloneIndexBuildStartResponse.Builder
  ) {
    companion object {
      /**
       * Internal but PublishedApi so the public inline functions, whose bodies are inlined at call
       * sites, may still reference it; JvmSynthetic keeps it out of Java's view.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.StandaloneIndexBuildStartResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.StandaloneIndexBuildStartResponse = _builder.build()
  }
}
/**
 * Returns a copy of this response with [block] applied to its builder DSL.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.StandaloneIndexBuildStartResponse.copy(block: com.aerospike.vector.index.StandaloneIndexBuildStartResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexBuildStartResponse =
  com.aerospike.vector.index.StandaloneIndexBuildStartResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
