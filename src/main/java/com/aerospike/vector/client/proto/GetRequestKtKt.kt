/*
 * Builds GetRequest messages from a Kotlin lambda by wrapping a new builder in the Dsl, running
 * the block on it and building the result. Two extensions read the key and projection as null when
 * they are not set.
 */
@file:kotlin.jvm.JvmName("GetRequestKtKt")
package com.aerospike.vector.client.proto

/**
 * Get a record from the database.
 */
@kotlin.jvm.JvmName("-initializegetRequest")
public inline fun getRequest(block: com.aerospike.vector.client.proto.GetRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.GetRequest =
  com.aerospike.vector.client.proto.GetRequestKt.Dsl._create(com.aerospike.vector.client.proto.GetRequest.newBuilder()).apply { block() }._build()
/**
 * Edits a builder taken from the receiver, so the original request is left as it was.
 */
public inline fun com.aerospike.vector.client.proto.GetRequest.copy(block: com.aerospike.vector.client.proto.GetRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.GetRequest =
  com.aerospike.vector.client.proto.GetRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Checks hasKey first, so an unset key comes back as null rather than a default Key.
 */
public val com.aerospike.vector.client.proto.GetRequestOrBuilder.keyOrNull: com.aerospike.vector.client.proto.Key?
  get() = if (hasKey()) getKey() else null
/**
 * Checks hasProjection first, so an unset projection reads as null.
 */
public val com.aerospike.vector.client.proto.GetRequestOrBuilder.projectionOrNull: com.aerospike.vector.client.proto.ProjectionSpec?
  get() = if (hasProjection()) getProjection() else null
