/*
 * Provides the indexMetricsResponse builder function and copy. Both wrap a builder in the DSL, run
 * the block, then build the message.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeindexMetricsResponse")
inline fun indexMetricsResponse(block: com.aerospike.vector.index.IndexMetricsResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexMetricsResponse =
  com.aerospike.vector.index.IndexMetricsResponseKt.Dsl._create(com.aerospike.vector.index.IndexMetricsResponse.newBuilder()).apply { block() }._build()
/**
 * The receiver stays unchanged. The block edits a builder created from it, and the built result is
 * a separate message.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.IndexMetricsResponse.copy(block: com.aerospike.vector.index.IndexMetricsResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexMetricsResponse =
  com.aerospike.vector.index.IndexMetricsResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
