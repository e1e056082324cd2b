/*
 * Builds or copies a NodeCacheMetrics through its Dsl. That Dsl exposes no fields, so
 * nodeCacheMetrics { } gives a message with every field at its default.
 */
@file:JvmName("NodeCacheMetricsKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName(name = "-initializenodeCacheMetrics")
public inline fun nodeCacheMetrics(block: com.aerospike.vector.index.NodeCacheMetricsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.NodeCacheMetrics =
  com.aerospike.vector.index.NodeCacheMetricsKt.Dsl._create(com.aerospike.vector.index.NodeCacheMetrics.newBuilder()).apply { block() }._build()
/**
 * Yields the receiver's contents unchanged, because the block cannot alter the builder.
 */
public inline fun com.aerospike.vector.index.NodeCacheMetrics.copy(block: com.aerospike.vector.index.NodeCacheMetricsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.NodeCacheMetrics =
  com.aerospike.vector.index.NodeCacheMetricsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
