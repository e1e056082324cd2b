/*
 * Top-level entry points for creating ServerEndpoint messages with the ServerEndpointKt.Dsl block
 * syntax, either from an empty builder or from an existing message.
 */
@file:kotlin.jvm.JvmName("ServerEndpointKtKt")
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializeserverEndpoint")
inline fun serverEndpoint(block: com.aerospike.vector.client.proto.ServerEndpointKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.ServerEndpoint =
  com.aerospike.vector.client.proto.ServerEndpointKt.Dsl._create(com.aerospike.vector.client.proto.ServerEndpoint.newBuilder()).apply { block() }._build()
/**
 * Copies through toBuilder, so only fields the block touches differ from the receiver.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.aerospike.vector.client.proto.ServerEndpoint.copy(block: com.aerospike.vector.client.proto.ServerEndpointKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.ServerEndpoint =
  com.aerospike.vector.client.proto.ServerEndpointKt.Dsl._create(this.toBuilder()).apply { block() }._build()
