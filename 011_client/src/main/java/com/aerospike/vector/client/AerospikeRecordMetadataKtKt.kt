/*
 * Top-level builders for AerospikeRecordMetadata: a fresh newBuilder() or an existing message's
 * toBuilder() is handed to the Dsl, the block sets fields, and _build returns a new message.
 */
package com.aerospike.vector.client

@Suppress("NAME_SHADOWING")
@kotlin.jvm.JvmName("-initializeaerospikeRecordMetadata")
inline fun aerospikeRecordMetadata(block: com.aerospike.vector.`client`.AerospikeRecordMetadataKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.`client`.AerospikeRecordMetadata =
  com.aerospike.vector.`client`.AerospikeRecordMetadataKt.Dsl._create(com.aerospike.vector.`client`.AerospikeRecordMetadata.newBuilder()).apply { block() }._build()
/**
 * The receiver itself is not changed; the result is a separate message.
 */
inline fun com.aerospike.vector.`client`.AerospikeRecordMetadata.copy(block: com.aerospike.vector.`client`.AerospikeRecordMetadataKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.`client`.AerospikeRecordMetadata =
  com.aerospike.vector.`client`.AerospikeRecordMetadataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
