/*
 * Holds the top-level builders for BatchIndexMergeProxyRequest. One runs a block on a fresh
 * builder, and copy runs it on a builder seeded from an existing message. An accessor yields
 * internalIndexId, or null when it is unset.
 */
package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializebatchIndexMergeProxyRequest")
@kotlin.jvm.JvmSynthetic
public inline fun batchIndexMergeProxyRequest(block: com.aerospike.vector.index.BatchIndexMergeProxyRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.BatchIndexMergeProxyRequest =
  com.aerospike.vector.index.BatchIndexMergeProxyRequestKt.Dsl._create(com.aerospike.vector.index.BatchIndexMergeProxyRequest.newBuilder()).apply { block() }._build()
/**
 * The receiver is left untouched, and graphVertexIds starts with the receiver's ids, so += appends
 * to them.
 */
public inline fun com.aerospike.vector.index.BatchIndexMergeProxyRequest.copy(block: com.aerospike.vector.index.BatchIndexMergeProxyRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.BatchIndexMergeProxyRequest =
  com.aerospike.vector.index.BatchIndexMergeProxyRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public val com.aerospike.vector.index.BatchIndexMergeProxyRequestOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null
