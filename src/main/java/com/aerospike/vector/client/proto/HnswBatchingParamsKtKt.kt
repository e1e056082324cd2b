/*
 * hnswBatchingParams fills a fresh builder, while copy starts from the receiver's toBuilder().
 * Fields that the block leaves alone therefore keep the receiver's values: copy { indexInterval =
 * 5 } keeps maxIndexRecords as it was.
 */
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializehnswBatchingParams")
@kotlin.jvm.JvmSynthetic
public inline fun hnswBatchingParams(block: com.aerospike.vector.client.proto.HnswBatchingParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.HnswBatchingParams =
  com.aerospike.vector.client.proto.HnswBatchingParamsKt.Dsl._create(com.aerospike.vector.client.proto.HnswBatchingParams.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.HnswBatchingParams.copy(block: com.aerospike.vector.client.proto.HnswBatchingParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.HnswBatchingParams =
  com.aerospike.vector.client.proto.HnswBatchingParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
