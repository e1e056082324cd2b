/*
 * Builds a new HnswSearchParams, or a changed copy of one, by running a block on the Dsl over a
 * fresh or copied builder.
 */
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializehnswSearchParams")
public inline fun hnswSearchParams(block: com.aerospike.vector.client.proto.HnswSearchParamsKt.Dsl.() -> kotlin.Unit):
  com.aerospike.vector.client.proto.HnswSearchParams =
  com.aerospike.vector.client.proto.HnswSearchParamsKt.Dsl._create(com.aerospike.vector.client.proto.HnswSearchParams.newBuilder()).apply { block() }._build()
/**
 * Leaves the receiver unchanged, because the block edits a builder filled from it.
 */
public inline fun com.aerospike.vector.client.proto.HnswSearchParams.copy(block: com.aerospike.vector.client.proto.HnswSearchParamsKt.Dsl.() -> kotlin.Unit):
  com.aerospike.vector.client.proto.HnswSearchParams =
  com.aerospike.vector.client.proto.HnswSearchParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
