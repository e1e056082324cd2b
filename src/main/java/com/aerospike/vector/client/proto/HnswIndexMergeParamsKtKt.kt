/*
 * hnswIndexMergeParams applies the block to a new builder, and copy applies it to
 * this.toBuilder(); each then builds a message. So copy { indexParallelism = 8 } gives
 * indexParallelism 8 and keeps the receiver's reIndexParallelism.
 */
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializehnswIndexMergeParams")
@kotlin.jvm.JvmSynthetic
public inline fun hnswIndexMergeParams(block: com.aerospike.vector.client.proto.HnswIndexMergeParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.HnswIndexMergeParams =
  com.aerospike.vector.client.proto.HnswIndexMergeParamsKt.Dsl._create(com.aerospike.vector.client.proto.HnswIndexMergeParams.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.HnswIndexMergeParams.copy(block: com.aerospike.vector.client.proto.HnswIndexMergeParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.HnswIndexMergeParams =
  com.aerospike.vector.client.proto.HnswIndexMergeParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
