/*
 * Offers Kotlin builder-block construction of IndexUpdateOperation messages, plus nullable views
 * of its two message fields. Both builder functions wrap a protobuf builder in the Dsl, apply the
 * caller's block to it, then build, so the block's last assignment to a field wins.
 */
@file:kotlin.jvm.JvmName("IndexUpdateOperationKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializeindexUpdateOperation")
public inline fun indexUpdateOperation(block: com.aerospike.vector.index.IndexUpdateOperationKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexUpdateOperation =
  com.aerospike.vector.index.IndexUpdateOperationKt.Dsl._create(com.aerospike.vector.index.IndexUpdateOperation.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so fields the block leaves alone keep their values and the receiver
 * itself is not altered.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.index.IndexUpdateOperation.copy(block: com.aerospike.vector.index.IndexUpdateOperationKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.IndexUpdateOperation =
  com.aerospike.vector.index.IndexUpdateOperationKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public val com.aerospike.vector.index.IndexUpdateOperationOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null

public val com.aerospike.vector.index.IndexUpdateOperationOrBuilder.hnswIndexUpdateOrNull: com.aerospike.vector.client.proto.HnswIndexUpdate?
  get() = if (hasHnswIndexUpdate()) getHnswIndexUpdate() else null
