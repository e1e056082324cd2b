/*
 * Entry points for the SocketEndpoint DSL, building a new message or copying one; in a copy,
 * fields the block leaves unassigned keep their source values.
 */
package com.aerospike.vector.heartbeat

import kotlin.jvm.JvmName

@JvmName("-initializesocketEndpoint")
public inline fun socketEndpoint(block: SocketEndpointKt.Dsl.() -> kotlin.Unit): Heartbeat.SocketEndpoint =
  SocketEndpointKt.Dsl._create(Heartbeat.SocketEndpoint.newBuilder()).apply { block() }._build()
public inline fun Heartbeat.SocketEndpoint.copy(block: SocketEndpointKt.Dsl.() -> kotlin.Unit):
    Heartbeat.SocketEndpoint =
  SocketEndpointKt.Dsl._create(this.toBuilder()).apply { block() }._build()
