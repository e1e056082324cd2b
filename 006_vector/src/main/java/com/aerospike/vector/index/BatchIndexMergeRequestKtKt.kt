/*
 * Holds the entry points that run a block against the request Dsl. One builds from an empty
 * builder and the other from a copy of an existing message. Two read-only extensions return the
 * epoch or index message only when it is set, and null otherwise.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializebatchIndexMergeRequest")
@kotlin.jvm.JvmSynthetic
public inline fun batchIndexMergeRequest(block: com.aerospike.vector.index.BatchIndexMergeRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.BatchIndexMergeRequest =
  com.aerospike.vector.index.BatchIndexMergeRequestKt.Dsl._create(com.aerospike.vector.index.BatchIndexMergeRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so copy { srcNodeId = 7 } keeps every other field and leaves the receiver
 * unchanged.
 */
public inline fun com.aerospike.vector.index.BatchIndexMergeRequest.copy(block: com.aerospike.vector.index.BatchIndexMergeRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.BatchIndexMergeRequest =
  com.aerospike.vector.index.BatchIndexMergeRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public val com.aerospike.vector.index.BatchIndexMergeRequestOrBuilder.epochOrNull: com.aerospike.vector.cluster.Cluster.ClusterEpoch?
  get() = if (hasEpoch()) getEpoch() else null

public val com.aerospike.vector.index.BatchIndexMergeRequestOrBuilder.indexOrNull: com.aerospike.vector.client.IndexDefinition?
  get() = if (hasIndex()) getIndex() else null
