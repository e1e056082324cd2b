/*
 * Creates ServerEndpointList messages: serverEndpointList starts from an empty builder, copy
 * starts from this message's toBuilder, and both run the block on a Dsl before calling _build, so
 * the source message is left unchanged.
 */
@file:kotlin.jvm.JvmName("ServerEndpointListKtKt")
package com.aerospike.vector.client.proto

@kotlin.jvm.JvmName("-initializeserverEndpointList")
public inline fun serverEndpointList(block: com.aerospike.vector.client.proto.ServerEndpointListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.ServerEndpointList =
  com.aerospike.vector.client.proto.ServerEndpointListKt.Dsl._create(com.aerospike.vector.client.proto.ServerEndpointList.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun com.aerospike.vector.client.proto.ServerEndpointList.copy(block: com.aerospike.vector.client.proto.ServerEndpointListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.ServerEndpointList =
  com.aerospike.vector.client.proto.ServerEndpointListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
