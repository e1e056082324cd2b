/*
 * Builds and copies PutRequest messages through the PutRequestKt.Dsl receiver, and reads the key
 * field with null for absence.
 */
@file:kotlin.jvm.JvmName("PutRequestKtKt")

package com.aerospike.vector.client

/**
 * Fills a fresh builder inside block, then builds it once into the finished message.
 */
@kotlin.jvm.JvmName("-initializeputRequest")
inline fun putRequest(block: com.aerospike.vector.client.PutRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.PutRequest =
  com.aerospike.vector.client.PutRequestKt.Dsl._create(com.aerospike.vector.client.PutRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so the receiver stays unchanged and block edits only the copy.
 */
inline fun com.aerospike.vector.client.PutRequest.copy(block: com.aerospike.vector.client.PutRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.PutRequest =
  com.aerospike.vector.client.PutRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
val com.aerospike.vector.client.PutRequestOrBuilder.keyOrNull: com.aerospike.vector.client.Key?
  get() = if (hasKey()) key else null
