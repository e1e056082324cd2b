@file:kotlin.jvm.JvmName("HnswBatchingParamsKtKt")
package com.aerospike.vector.client

/**
 * Construct a [com.aerospike.vector.client.HnswBatchingParams] using a [com.aerospike.vector.client.HnswBatchingParamsKt.Dsl].
 */
@kotlin.jvm.JvmName("-initializehnswBatchingParams")
public inline fun hnswBatchingParams(block: com.aerospike.vector.client.HnswBatchingParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.HnswBatchingParams =
  com.aerospike.vector.client.HnswBatchingParamsKt.Dsl._create(com.aerospike.vector.client.HnswBatchingParams.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this [com.aerospike.vector.client.HnswBatchingParams] instance and allows to modify
 * its properties using a [com.aerospike.vector.client.HnswBatchingParamsKt.Dsl].
 */
public inline fun com.aerospike.vector.client.HnswBatchingParams.copy(block: com.aerospike.vector.client.HnswBatchingParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.HnswBatchingParams =
  com.aerospike.vector.client.HnswBatchingParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
