/*
 * Provides the entry point that builds a DeleteRequest from a DSL block, plus a nullable view of
 * its key.
 */
@file:kotlin.jvm.JvmName("DeleteRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.aerospike.vector.client

@kotlin.jvm.JvmName("-initializedeleteRequest")
public inline fun deleteRequest(block: com.aerospike.vector.client.DeleteRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.DeleteRequest =
  com.aerospike.vector.client.DeleteRequestKt.Dsl._create(com.aerospike.vector.client.DeleteRequest.newBuilder()).apply { block() }._build()

/**
 * Returns null when key is unset, because getKey alone would return the default Key.
 */
public val com.aerospike.vector.client.DeleteRequestOrBuilder.keyOrNull: com.aerospike.vector.client.Key?
  get() = if (hasKey()) getKey() else null
