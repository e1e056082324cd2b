/*
 * Top-level entry points for the BatchIndexStatusResponse DSL: each runs a block over a builder
 * wrapped in BatchIndexStatusResponseKt.Dsl and builds the result.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializebatchIndexStatusResponse")
inline fun batchIndexStatusResponse(block: com.aerospike.vector.index.BatchIndexStatusResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.BatchIndexStatusResponse =
  com.aerospike.vector.index.BatchIndexStatusResponseKt.Dsl._create(com.aerospike.vector.index.BatchIndexStatusResponse.newBuilder()).apply { block() }._build()

/**
 * Begins from toBuilder(), so existing batchStatus entries stay in place and += inside the block
 * appends after them.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.BatchIndexStatusResponse.copy(block: com.aerospike.vector.index.BatchIndexStatusResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.BatchIndexStatusResponse =
  com.aerospike.vector.index.BatchIndexStatusResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
