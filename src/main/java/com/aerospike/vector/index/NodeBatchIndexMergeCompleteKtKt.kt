/*
 * Provides functions that build a new NodeBatchIndexMergeComplete or a changed copy through the
 * Dsl scope, plus a nullable view of its request field.
 */
@file:JvmName("NodeBatchIndexMergeCompleteKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName(name = "-initializenodeBatchIndexMergeComplete")
public inline fun nodeBatchIndexMergeComplete(block: com.aerospike.vector.index.NodeBatchIndexMergeCompleteKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.NodeBatchIndexMergeComplete =
  com.aerospike.vector.index.NodeBatchIndexMergeCompleteKt.Dsl._create(com.aerospike.vector.index.NodeBatchIndexMergeComplete.newBuilder()).apply { block() }._build()
/**
 * Block edits apply to a builder from toBuilder, so the receiver keeps its values.
 */
public inline fun com.aerospike.vector.index.NodeBatchIndexMergeComplete.copy(block: com.aerospike.vector.index.NodeBatchIndexMergeCompleteKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.NodeBatchIndexMergeComplete =
  com.aerospike.vector.index.NodeBatchIndexMergeCompleteKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when no request is set, where getRequest would return a default instance.
 */
public val com.aerospike.vector.index.NodeBatchIndexMergeCompleteOrBuilder.requestOrNull: com.aerospike.vector.index.BatchIndexMergeRequest?
  get() = if (hasRequest()) getRequest() else null
