/*
 * hnswHealerParams applies the block to a new builder, and copy applies it to this.toBuilder();
 * both then build. So copy { parallelism = 4 } changes parallelism and keeps the receiver's
 * schedule and its other fields.
 */
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializehnswHealerParams")
@kotlin.jvm.JvmSynthetic
public inline fun hnswHealerParams(block: com.aerospike.vector.client.proto.HnswHealerParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.HnswHealerParams =
  com.aerospike.vector.client.proto.HnswHealerParamsKt.Dsl._create(com.aerospike.vector.client.proto.HnswHealerParams.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.HnswHealerParams.copy(block: com.aerospike.vector.client.proto.HnswHealerParamsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.HnswHealerParams =
  com.aerospike.vector.client.proto.HnswHealerParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
