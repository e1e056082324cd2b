/*
 * Top-level entry points for the BatchIndexMergeStatus DSL: each wraps a protobuf builder in
 * BatchIndexMergeStatusKt.Dsl, runs the caller's block on it, then builds the message.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializebatchIndexMergeStatus")
inline fun batchIndexMergeStatus(block: com.aerospike.vector.index.BatchIndexMergeStatusKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.BatchIndexMergeStatus =
  com.aerospike.vector.index.BatchIndexMergeStatusKt.Dsl._create(com.aerospike.vector.index.BatchIndexMergeStatus.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder(), so fields the block leaves alone keep the receiver's values, and the
 * receiver is not changed.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.index.BatchIndexMergeStatus.copy(block: com.aerospike.vector.index.BatchIndexMergeStatusKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.BatchIndexMergeStatus =
  com.aerospike.vector.index.BatchIndexMergeStatusKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Gives null when hasInternalIndexId() is false, rather than the default instance the plain getter
 * returns.
 */
val com.aerospike.vector.index.BatchIndexMergeStatusOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null
