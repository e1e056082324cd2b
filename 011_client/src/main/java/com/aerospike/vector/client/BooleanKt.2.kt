/*
 * Builds Boolean messages by running a caller block against a Dsl wrapper around a protobuf
 * builder.
 */
package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializeboolean")
inline fun boolean(block: com.aerospike.vector.client.BooleanKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Boolean =
  com.aerospike.vector.client.BooleanKt.Dsl._create(com.aerospike.vector.client.Boolean.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder(), so fields the block leaves alone keep this message's values.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.Boolean.copy(block: com.aerospike.vector.client.BooleanKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.Boolean =
  com.aerospike.vector.client.BooleanKt.Dsl._create(this.toBuilder()).apply { block() }._build()
