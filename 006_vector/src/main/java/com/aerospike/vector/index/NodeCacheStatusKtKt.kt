/*
 * Provides top-level functions that build or copy NodeCacheStatus values through the Dsl scope,
 * plus nullable views of its message fields.
 */
@file:JvmName("NodeCacheStatusKtKt")

package com.aerospike.vector.index

/**
 * The JvmName starts with a hyphen, which Java source cannot name, so Java callers must go through
 * newBuilder.
 */
@kotlin.jvm.JvmName(name = "-initializenodeCacheStatus")
public inline fun nodeCacheStatus(block: com.aerospike.vector.index.NodeCacheStatusKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.NodeCacheStatus =
  com.aerospike.vector.index.NodeCacheStatusKt.Dsl._create(com.aerospike.vector.index.NodeCacheStatus.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so fields the block leaves alone keep their values and the receiver is
 * unchanged.
 */
public inline fun com.aerospike.vector.index.NodeCacheStatus.copy(block: com.aerospike.vector.index.NodeCacheStatusKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.NodeCacheStatus =
  com.aerospike.vector.index.NodeCacheStatusKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Defined on the OrBuilder interface, so it works on messages and builders alike and gives null
 * for an unset field.
 */
public val com.aerospike.vector.index.NodeCacheStatusOrBuilder.indexIdOrNull: com.aerospike.vector.client.IndexId?
  get() = if (hasIndexId()) getIndexId() else null

public val com.aerospike.vector.index.NodeCacheStatusOrBuilder.centroidOrNull: com.aerospike.vector.client.Vector?
  get() = if (hasCentroid()) getCentroid() else null

public val com.aerospike.vector.index.NodeCacheStatusOrBuilder.metricsOrNull: com.aerospike.vector.index.NodeCacheMetrics?
  get() = if (hasMetrics()) getMetrics() else null
