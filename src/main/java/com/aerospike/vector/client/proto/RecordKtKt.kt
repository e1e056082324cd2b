@file:kotlin.jvm.JvmName("RecordKtKt")
package com.aerospike.vector.client.proto

/**
 * Construct a Record
 */
@kotlin.jvm.JvmName("-initializerecord")
inline fun record(block: com.aerospike.vector.client.proto.RecordKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.Record =
  com.aerospike.vector.client.proto.RecordKt.Dsl._create(com.aerospike.vector.client.proto.Record.newBuilder()).apply { block() }._build()
/**
 * ```
 * Construct a Record
 * ```
 *
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.proto.Record.copy(block: com.aerospike.vector.client.proto.RecordKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.Record =
  com.aerospike.vector.client.proto.RecordKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * <pre>
 * Metadata that pertains to an Aerospike record
 * </pre>
 *
 * <code>.aerospike.proto.client.AerospikeRecordMetadata aerospike_metadata = 2;</code>
 */
val com.aerospike.vector.client.proto.RecordOrBuilder.aerospikeMetadataOrNull: com.aerospike.vector.client.proto.AerospikeRecordMetadata?
  get() = if (hasAerospikeMetadata()) getAerospikeMetadata() else null
