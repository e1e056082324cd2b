/*
 * Offers healCycleStartRequest { } to build from an empty builder, copy { } to derive a new
 * message through toBuilder(), and internalIndexIdOrNull, which gives null when the field is
 * unset.
 */
@file:JvmName("HealCycleStartRequestKtKt")

package com.aerospike.vector.index

@kotlin.jvm.JvmName("-initializehealCycleStartRequest")
public inline fun healCycleStartRequest(block: HealCycleStartRequestKt.Dsl.() -> Unit): HealCycleStartRequest =
  HealCycleStartRequestKt.Dsl._create(HealCycleStartRequest.newBuilder()).apply { block() }._build()

public inline fun HealCycleStartRequest.copy(block: HealCycleStartRequestKt.Dsl.() -> Unit):
    HealCycleStartRequest =
  HealCycleStartRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val HealCycleStartRequestOrBuilder.internalIndexIdOrNull: com.aerospike.vector.index.InternalIndexId?
  get() = if (hasInternalIndexId()) getInternalIndexId() else null
