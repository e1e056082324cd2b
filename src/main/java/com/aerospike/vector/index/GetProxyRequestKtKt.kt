/*
 * Builds GetProxyRequest messages from Kotlin blocks: each builder wraps a message builder with
 * Dsl._create, runs the block on it, then calls _build.
 */
@file:JvmName("GetProxyRequestKtKt")

package com.aerospike.vector.index

/**
 * Starts from an empty builder, so fields the block skips keep their proto defaults.
 */
@kotlin.jvm.JvmName("-initializegetProxyRequest")
public inline fun getProxyRequest(block: com.aerospike.vector.index.GetProxyRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.GetProxyRequest =
  com.aerospike.vector.index.GetProxyRequestKt.Dsl._create(com.aerospike.vector.index.GetProxyRequest.newBuilder()).apply { block() }._build()

/**
 * ```
 * The request that is proxied within this request.
 * ```
 *
 * `.GetRequest request = 2;`
 */
public val com.aerospike.vector.index.GetProxyRequestOrBuilder.requestOrNull: com.aerospike.vector.client.proto.GetRequest?
  get() = if (hasRequest()) getRequest() else null

/**
 * Starts from toBuilder, so the receiver is left unchanged.
 */
public inline fun com.aerospike.vector.index.GetProxyRequest.copy(block: com.aerospike.vector.index.GetProxyRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.index.GetProxyRequest =
  com.aerospike.vector.index.GetProxyRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
