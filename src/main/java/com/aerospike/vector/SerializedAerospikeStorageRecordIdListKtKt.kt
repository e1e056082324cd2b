/*
 * Provides the entry points for building SerializedAerospikeStorageRecordIdList messages, whose
 * ids list is edited inside the block through SerializedAerospikeStorageRecordIdListKt.Dsl; the
 * block's changes go straight into a builder that is built once the block returns.
 */
@file:JvmName("SerializedAerospikeStorageRecordIdListKtKt")

package com.aerospike.vector

import kotlin.jvm.JvmName

/**
 * Begins with no ids; copy below instead starts from toBuilder, so the original message keeps its
 * ids.
 */
@kotlin.jvm.JvmSynthetic
@JvmName("-initializeserializedAerospikeStorageRecordIdList")
public inline fun serializedAerospikeStorageRecordIdList(block: com.aerospike.vector.SerializedAerospikeStorageRecordIdListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.SerializedAerospikeStorageRecordIdList =
  com.aerospike.vector.SerializedAerospikeStorageRecordIdListKt.Dsl._create(com.aerospike.vector.SerializedAerospikeStorageRecordIdList.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `SerializedAerospikeStorageRecordIdList`
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.SerializedAerospikeStorageRecordIdList.copy(block: com.aerospike.vector.SerializedAerospikeStorageRecordIdListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.SerializedAerospikeStorageRecordIdList =
  com.aerospike.vector.SerializedAerospikeStorageRecordIdListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
