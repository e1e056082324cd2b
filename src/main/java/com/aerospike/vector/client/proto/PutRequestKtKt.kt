@file:kotlin.jvm.JvmName("PutRequestKtKt")

package com.aerospike.vector.client.proto

/**
 * Building a [com.aerospike.vector.client.proto.PutRequest] either by extension function or constructor is permitted.
 * ```
 * val putRequest = putRequest.copy { age = 18 }
 * val putRequest = com.aerospike.vector.client.proto.PutRequest.newBuilder().apply { age = 18 }.build()
 * ```
 */
@kotlin.jvm.JvmName("-initializeputRequest")
public inline fun putRequest(block: com.aerospike.vector.client.proto.PutRequestKt.Dsl.() -> Unit): com.aerospike.vector.client.proto.PutRequest =
  com.aerospike.vector.client.proto.PutRequestKt.Dsl._create(com.aerospike.vector.client.proto.PutRequest.newBuilder()).apply { block() }._build()

/**
 * Extension function for `copy()` which provides a Kotlin builder DSL for building
 * [com.aerospike.vector.client.proto.PutRequest] instances
 *
 * @return A copy of [com.aerospike.vector.client.proto.PutRequest] with changed fields specified by
 * [block].
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.PutRequest.copy(block: com.aerospike.vector.client.proto.PutRequestKt.Dsl.() -> Unit): com.aerospike.vector.client.proto.PutRequest =
  com.aerospike.vector.client.proto.PutRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Null when no key is set. The plain getter would instead return a default Key with every field at
 * its default value, which is easy to mistake for a real key.
 */
public val com.aerospike.vector.client.proto.PutRequestOrBuilder.keyOrNull: com.aerospike.vector.client.proto.Key?
  get() = if (hasKey()) getKey() else null
