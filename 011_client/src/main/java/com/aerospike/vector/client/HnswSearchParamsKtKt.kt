@file:kotlin.jvm.JvmName("HnswSearchParamsKtKt")
package com.aerospike.vector.client

/**
 * Construct a [com.aerospike.vector.client.HnswSearchParams] using a [com.aerospike.vector.client.HnswSearchParamsKt.Dsl].
 */
@kotlin.jvm.JvmName("-initializehnswSearchParams")
public inline fun hnswSearchParams(block: com.aerospike.vector.client.HnswSearchParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.HnswSearchParams =
  com.aerospike.vector.client.HnswSearchParamsKt.Dsl._create(com.aerospike.vector.client.HnswSearchParams.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this [com.aerospike.vector.client.HnswSearchParams] instance and allows to modify
 * its properties using a [com.aerospike.vector.client.HnswSearchParamsKt.Dsl].
 */
public inline fun com.aerospike.vector.client.HnswSearchParams.copy(block: com.aerospike.vector.client.HnswSearchParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.HnswSearchParams =
  com.aerospike.vector.client.HnswSearchParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
