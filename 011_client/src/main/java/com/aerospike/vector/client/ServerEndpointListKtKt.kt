/*
 * Top-level builders for ServerEndpointList messages over ServerEndpointListKt.Dsl.
 */
@file:kotlin.jvm.JvmName("ServerEndpointListKtKt")

package com.aerospike.vector.client

/**
 * For example, serverEndpointList { endpoints += serverEndpoint { port = 5000 } } gives a list
 * with one endpoint.
 */
@kotlin.jvm.JvmName("-initializeserverEndpointList")
inline fun serverEndpointList(block: com.aerospike.vector.client.ServerEndpointListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ServerEndpointList =
  com.aerospike.vector.client.ServerEndpointListKt.Dsl._create(com.aerospike.vector.client.ServerEndpointList.newBuilder()).apply { block() }._build()
/**
 * Existing endpoints carry over from toBuilder, and new ones are appended after them.
 */
inline fun com.aerospike.vector.client.ServerEndpointList.copy(block: com.aerospike.vector.client.ServerEndpointListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.ServerEndpointList =
  com.aerospike.vector.client.ServerEndpointListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
