/*
 * Builds HealCycleCompleteRequest messages from Kotlin blocks, each wrapping a builder through
 * Dsl._create, running the block, then calling _build; internalIndexIdOrNull reports an unset
 * index id as null.
 */
@file:JvmName("HealCycleCompleteRequestKtKt")

package com.aerospike.vector.index

/**
 * Starts from a fresh builder, so skipped fields stay zero or unset.
 */
@kotlin.jvm.JvmName("-initializehealCycleCompleteRequest")
public inline fun healCycleCompleteRequest(block: com.aerospike.vector.index.HealCycleCompleteRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.HealCycleCompleteRequest =
  com.aerospike.vector.index.HealCycleCompleteRequestKt.Dsl._create(com.aerospike.vector.index.HealCycleCompleteRequest.newBuilder()).apply { block() }._build()

/**
 * `.io.grpc.proxy.InternalIndexId internal_index_id = 3;`
 */
public val com.aerospike.vector.index.HealCycleCompleteRequestOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null

/**
 * Starts from toBuilder, so the receiver is unchanged and fields the block skips keep its values.
 */
public inline fun com.aerospike.vector.index.HealCycleCompleteRequest.copy(block: com.aerospike.vector.index.HealCycleCompleteRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.HealCycleCompleteRequest =
  com.aerospike.vector.index.HealCycleCompleteRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
