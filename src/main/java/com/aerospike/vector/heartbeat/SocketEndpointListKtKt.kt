/*
 * Builds a SocketEndpointList from a block, starting either empty or, through copy, from an
 * existing list's endpoints, which the block can append to or clear without changing the source.
 */
package com.aerospike.vector.heartbeat

@kotlin.jvm.JvmName("-initializesocketEndpointList")
@kotlin.jvm.JvmSynthetic
public inline fun socketEndpointList(block: com.aerospike.vector.heartbeat.SocketEndpointListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList =
  com.aerospike.vector.heartbeat.SocketEndpointListKt.Dsl._create(com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList.newBuilder()).apply { block() }._build()
public inline fun com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList.copy(block: com.aerospike.vector.heartbeat.SocketEndpointListKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList =
  com.aerospike.vector.heartbeat.SocketEndpointListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
