/*
 * Provides a Kotlin builder DSL for StandaloneIndexMetricsRequest. standaloneIndexMetricsRequest
 * starts from newBuilder(), while copy starts from toBuilder() of an existing message. Both wrap
 * that builder in Dsl, apply the block and build. Because Dsl has no settable fields, a fresh
 * request holds only defaults and a copy equals its source.
 */
package com.aerospike.vector.index

/**
 * Builds a `StandaloneIndexMetricsRequest` by applying [block] to a fresh builder DSL.
 */
@kotlin.jvm.JvmName("-initializestandaloneIndexMetricsRequest")
inline fun standaloneIndexMetricsRequest(block: StandaloneIndexMetricsRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexMetricsRequest =
  StandaloneIndexMetricsRequestKt.Dsl._create(com.aerospike.vector.index.StandaloneIndexMetricsRequest.newBuilder()).apply { block() }._build()
object StandaloneIndexMetricsRequestKt {
  // The DSL marker stops a nested DSL block from implicitly calling this outer Dsl's members.
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.aerospike.vector.index.StandaloneIndexMetricsRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.index.StandaloneIndexMetricsRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.index.StandaloneIndexMetricsRequest = _builder.build()
  }
}
/**
 * Returns a copy of this request with [block] applied to its builder DSL.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.StandaloneIndexMetricsRequest.copy(block: com.aerospike.vector.index.StandaloneIndexMetricsRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.StandaloneIndexMetricsRequest =
  com.aerospike.vector.index.StandaloneIndexMetricsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
