/*
 * Top-level builders for ServerEndpoint messages over ServerEndpointKt.Dsl.
 */
@file:kotlin.jvm.JvmName("ServerEndpointKtKt")

package com.aerospike.vector.client

/**
 * For example, serverEndpoint { address = host; port = 5000 } yields an endpoint with isTls left
 * false.
 */
@kotlin.jvm.JvmName("-initializeserverEndpoint")
inline fun serverEndpoint(block: com.aerospike.vector.client.ServerEndpointKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ServerEndpoint =
  com.aerospike.vector.client.ServerEndpointKt.Dsl._create(com.aerospike.vector.client.ServerEndpoint.newBuilder()).apply { block() }._build()
/**
 * Works on a builder copy, so the receiver is left as it was.
 */
inline fun com.aerospike.vector.client.ServerEndpoint.copy(block: com.aerospike.vector.client.ServerEndpointKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ServerEndpoint =
  com.aerospike.vector.client.ServerEndpointKt.Dsl._create(this.toBuilder()).apply { block() }._build()
