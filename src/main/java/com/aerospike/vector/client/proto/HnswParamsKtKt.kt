/*
 * Lets Kotlin code build or change an HnswParams message by running a block against a Dsl wrapper,
 * and read its message fields as nullable values. Both builder functions wrap a protobuf builder,
 * run the block on it, then build once.
 */
package com.aerospike.vector.client.proto

import kotlin.Unit

@JvmName("-initializehnswParams")
inline fun hnswParams(block: HnswParamsKt.Dsl.() -> Unit): HnswParams =
  HnswParamsKt.Dsl._create(HnswParams.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so any field the block leaves alone keeps its value from this message,
 * and the receiver itself stays unchanged.
 */
public inline fun HnswParams.copy(block: HnswParamsKt.Dsl.() -> Unit): HnswParams =
  HnswParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Checks the has method first, so an unset field reads as null rather than as its default
 * instance.
 */
val HnswParamsOrBuilder.batchingParamsOrNull: com.aerospike.vector.client.proto.HnswBatchingParams?
  get() = if (hasBatchingParams()) getBatchingParams() else null

val HnswParamsOrBuilder.indexCachingParamsOrNull: com.aerospike.vector.client.proto.HnswCachingParams?
  get() = if (hasIndexCachingParams()) getIndexCachingParams() else null

val HnswParamsOrBuilder.healerParamsOrNull: com.aerospike.vector.client.proto.HnswHealerParams?
  get() = if (hasHealerParams()) getHealerParams() else null

val HnswParamsOrBuilder.mergeParamsOrNull: com.aerospike.vector.client.proto.HnswIndexMergeParams?
  get() = if (hasMergeParams()) getMergeParams() else null

val HnswParamsOrBuilder.recordCachingParamsOrNull: com.aerospike.vector.client.proto.HnswCachingParams?
  get() = if (hasRecordCachingParams()) getRecordCachingParams() else null
