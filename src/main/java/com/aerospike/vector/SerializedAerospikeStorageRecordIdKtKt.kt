/*
 * Provides the entry points for building SerializedAerospikeStorageRecordId messages: each
 * function hands a builder to SerializedAerospikeStorageRecordIdKt.Dsl, runs the caller's block on
 * it and then builds the message.
 */
@file:JvmName("SerializedAerospikeStorageRecordIdKtKt")

package com.aerospike.vector

import kotlin.jvm.JvmName

/**
 * Starts from an empty builder, whereas copy below starts from toBuilder and leaves the receiver
 * unchanged.
 */
@kotlin.jvm.JvmSynthetic
@JvmName("-initializeserializedAerospikeStorageRecordId")
public inline fun serializedAerospikeStorageRecordId(block: com.aerospike.vector.SerializedAerospikeStorageRecordIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.SerializedAerospikeStorageRecordId =
  com.aerospike.vector.SerializedAerospikeStorageRecordIdKt.Dsl._create(com.aerospike.vector.SerializedAerospikeStorageRecordId.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `SerializedAerospikeStorageRecordId`
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.SerializedAerospikeStorageRecordId.copy(block: com.aerospike.vector.SerializedAerospikeStorageRecordIdKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.SerializedAerospikeStorageRecordId =
  com.aerospike.vector.SerializedAerospikeStorageRecordIdKt.Dsl._create(this.toBuilder()).apply { block() }._build()
