/*
 * Builds and copies HealCycleFinalizationRequest messages by running a block against
 * HealCycleFinalizationRequestKt.Dsl over a builder and then building; two properties give its
 * message fields as null when unset.
 */
@file:JvmName("HealCycleFinalizationRequestKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializehealCycleFinalizationRequest")
inline fun healCycleFinalizationRequest(block: HealCycleFinalizationRequestKt.Dsl.() -> Unit): HealCycleFinalizationRequest =
  HealCycleFinalizationRequestKt.Dsl._create(HealCycleFinalizationRequest.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder(), so the receiver is left unchanged and fields the block does not assign
 * keep their values.
 */
inline fun HealCycleFinalizationRequest.copy(block: HealCycleFinalizationRequestKt.Dsl.() -> Unit):
    HealCycleFinalizationRequest =
  HealCycleFinalizationRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

val HealCycleFinalizationRequestOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null

val HealCycleFinalizationRequestOrBuilder.invalidVerticesOrNull: com.aerospike.vector.index.InvalidVertices?
  get() = if (hasInvalidVertices()) getInvalidVertices() else null
