/*
 * Kotlin builder-style entry points for AerospikeAuthResponse: each wraps a protobuf builder in
 * the Dsl, runs the caller's block against it, then builds an immutable message.
 */
package com.aerospike.vector.client

@Suppress("NAME_SHADOWING")
@kotlin.jvm.JvmName("-initializeaerospikeAuthResponse")
inline fun aerospikeAuthResponse(block: com.aerospike.vector.`client`.AerospikeAuthResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.`client`.AerospikeAuthResponse =
  com.aerospike.vector.`client`.AerospikeAuthResponseKt.Dsl._create(com.aerospike.vector.`client`.AerospikeAuthResponse.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so any field the block leaves untouched keeps this message's value.
 */
inline fun com.aerospike.vector.`client`.AerospikeAuthResponse.copy(block: com.aerospike.vector.`client`.AerospikeAuthResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.`client`.AerospikeAuthResponse =
  com.aerospike.vector.`client`.AerospikeAuthResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
