/*
 * Creates ExistsRequest values from a DSL block that starts from an empty builder, and exposes the
 * key as nullable.
 */
@file:kotlin.jvm.JvmName("ExistsRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializeexistsRequest")
public inline fun existsRequest(block: com.aerospike.vector.client.ExistsRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ExistsRequest =
  com.aerospike.vector.client.ExistsRequestKt.Dsl._create(com.aerospike.vector.client.ExistsRequest.newBuilder()).apply { block() }._build()

/**
 * Uses hasKey so an unset key reads as null instead of the default Key.
 */
public val com.aerospike.vector.client.ExistsRequestOrBuilder.keyOrNull: com.aerospike.vector.client.Key?
  get() = if (hasKey()) getKey() else null
