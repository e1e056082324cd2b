/*
 * Entry points for building a Record with RecordKt.Dsl and for reading its optional metadata.
 */
@file:kotlin.jvm.JvmName("RecordKtKt")

package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializerecord")
inline fun record(block: com.aerospike.vector.client.RecordKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Record =
  com.aerospike.vector.client.RecordKt.Dsl._create(com.aerospike.vector.client.Record.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so existing fields and list entries carry over and the original Record
 * stays as it was.
 */
inline fun com.aerospike.vector.client.Record.copy(block: com.aerospike.vector.client.RecordKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Record =
  com.aerospike.vector.client.RecordKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Null when the oneof member is unset.
 */
val com.aerospike.vector.client.RecordOrBuilder.aerospikeMetadataOrNull: com.aerospike.vector.client.AerospikeRecordMetadata?
  get() = if (hasAerospikeMetadata()) aerospikeMetadata else null
