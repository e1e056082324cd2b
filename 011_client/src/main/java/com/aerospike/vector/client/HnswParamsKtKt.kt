@file:kotlin.jvm.JvmName("HnswParamsKtKt")
package com.aerospike.vector.client

/**
 * Construct a [com.aerospike.vector.client.HnswParams] using a [com.aerospike.vector.client.HnswParamsKt.Dsl].
 */
@kotlin.jvm.JvmName("-initializehnswParams")
public inline fun hnswParams(block: com.aerospike.vector.client.HnswParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.HnswParams =
  com.aerospike.vector.client.HnswParamsKt.Dsl._create(com.aerospike.vector.client.HnswParams.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this [com.aerospike.vector.client.HnswParams] instance and allows to modify
 * its properties using a [com.aerospike.vector.client.HnswParamsKt.Dsl].
 */
public inline fun com.aerospike.vector.client.HnswParams.copy(block: com.aerospike.vector.client.HnswParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.HnswParams =
  com.aerospike.vector.client.HnswParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when the field is unset, instead of the default instance the plain getter gives.
 * This works on both messages and builders through HnswParamsOrBuilder.
 */
public val com.aerospike.vector.client.HnswParamsOrBuilder.batchingParamsOrNull: com.aerospike.vector.client.HnswBatchingParams?
  get() = if (hasBatchingParams()) getBatchingParams() else null
