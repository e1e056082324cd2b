/*
 * Provides the entry points that run an HnswIndexUpdateKt.Dsl block and return a built message,
 * plus readers that return null for unset message fields. hnswIndexUpdate starts from an empty
 * builder, while copy starts from the receiver's fields. For example, msg.copy { maxMemQueueSize =
 * 5 } returns a new message equal to msg except for that field, and msg itself is unchanged.
 */
@file:JvmName("HnswIndexUpdateKtKt")

package com.aerospike.vector.client.proto

/**
 * The JVM name begins with a hyphen, which is not a legal Java identifier, so Java code cannot
 * call this function by name.
 */
@kotlin.jvm.JvmName("-initializehnswIndexUpdate")
inline fun hnswIndexUpdate(block: HnswIndexUpdateKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.HnswIndexUpdate =
  HnswIndexUpdateKt.Dsl._create(com.aerospike.vector.client.proto.HnswIndexUpdate.newBuilder()).apply { block() }._build()
inline fun com.aerospike.vector.client.proto.HnswIndexUpdate.copy(block: com.aerospike.vector.client.proto.HnswIndexUpdateKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.HnswIndexUpdate =
  com.aerospike.vector.client.proto.HnswIndexUpdateKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on both built messages and builders through HnswIndexUpdateOrBuilder, and returns null
 * instead of a default instance when the field is unset.
 */
public val com.aerospike.vector.client.proto.HnswIndexUpdateOrBuilder.batchingParamsOrNull: com.aerospike.vector.client.proto.HnswBatchingParams?
  get() = if (hasBatchingParams()) getBatchingParams() else null

public val com.aerospike.vector.client.proto.HnswIndexUpdateOrBuilder.indexCachingParamsOrNull: com.aerospike.vector.client.proto.HnswCachingParams?
  get() = if (hasIndexCachingParams()) getIndexCachingParams() else null

public val com.aerospike.vector.client.proto.HnswIndexUpdateOrBuilder.healerParamsOrNull: com.aerospike.vector.client.proto.HnswHealerParams?
  get() = if (hasHealerParams()) getHealerParams() else null

public val com.aerospike.vector.client.proto.HnswIndexUpdateOrBuilder.mergeParamsOrNull: com.aerospike.vector.client.proto.HnswIndexMergeParams?
  get() = if (hasMergeParams()) getMergeParams() else null

public val com.aerospike.vector.client.proto.HnswIndexUpdateOrBuilder.recordCachingParamsOrNull: com.aerospike.vector.client.proto.HnswCachingParams?
  get() = if (hasRecordCachingParams()) getRecordCachingParams() else null
