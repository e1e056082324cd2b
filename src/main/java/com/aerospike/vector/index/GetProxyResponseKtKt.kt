/*
 * Builds GetProxyResponse messages from Kotlin blocks: each builder wraps a message builder with
 * Dsl._create, runs the block on it, then calls _build.
 */
@file:JvmName("GetProxyResponseKtKt")

package com.aerospike.vector.index

/**
 * Starts from an empty builder, so a record the block never sets stays unset.
 */
@kotlin.jvm.JvmName("-initializegetProxyResponse")
public inline fun getProxyResponse(block: com.aerospike.vector.index.GetProxyResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.GetProxyResponse =
  com.aerospike.vector.index.GetProxyResponseKt.Dsl._create(com.aerospike.vector.index.GetProxyResponse.newBuilder()).apply { block() }._build()
/**
 * ```
 * The record returned by the async get request.
 * ```
 *
 * `.Record record = 1;`
 */
public val com.aerospike.vector.index.GetProxyResponseOrBuilder.recordOrNull: com.aerospike.vector.client.proto.Record?
  get() = if (hasRecord()) getRecord() else null

/**
 * Starts from toBuilder, so the receiver is left unchanged.
 */
public inline fun com.aerospike.vector.index.GetProxyResponse.copy(block: com.aerospike.vector.index.GetProxyResponseKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.GetProxyResponse =
  com.aerospike.vector.index.GetProxyResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
