/*
 * Kotlin entry points for InvalidateCacheEntriesRequest. The builder function fills a new builder
 * through the block, and copy does the same starting from this message's fields.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeinvalidateCacheEntriesRequest")
inline fun invalidateCacheEntriesRequest(block: com.aerospike.vector.index.InvalidateCacheEntriesRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.InvalidateCacheEntriesRequest =
  com.aerospike.vector.index.InvalidateCacheEntriesRequestKt.Dsl._create(com.aerospike.vector.index.InvalidateCacheEntriesRequest.newBuilder()).apply { block() }._build()
/**
 * toBuilder starts from this message's current fields, so the block changes only a builder and the
 * receiver keeps its values.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.InvalidateCacheEntriesRequest.copy(block: com.aerospike.vector.index.InvalidateCacheEntriesRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.InvalidateCacheEntriesRequest =
  com.aerospike.vector.index.InvalidateCacheEntriesRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
