/*
 * Wraps a protobuf builder in OwnedPartitionsKt.Dsl, runs the caller's block on it, then builds an
 * immutable OwnedPartitions.
 */
package com.aerospike.vector.client

/**
 * Construct a [com.aerospike.vector.client.OwnedPartitions]
 */
@kotlin.jvm.JvmName("-initializeownedPartitions")
inline fun ownedPartitions(block: com.aerospike.vector.client.OwnedPartitionsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.OwnedPartitions =
  com.aerospike.vector.client.OwnedPartitionsKt.Dsl._create(com.aerospike.vector.client.OwnedPartitions.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so partitions already in the receiver stay unless the block clears them.
 */
inline fun com.aerospike.vector.client.OwnedPartitions.copy(block: com.aerospike.vector.client.OwnedPartitionsKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.OwnedPartitions =
  com.aerospike.vector.client.OwnedPartitionsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
