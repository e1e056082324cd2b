/*
 * Builds EndpointsQuery messages through the Dsl block.
 */
@file:JvmName("EndpointsQueryKtKt")

package com.aerospike.vector.heartbeat

@JvmName("-initializeendpointsQuery")
inline fun endpointsQuery(block: EndpointsQueryKt.Dsl.() -> Unit): Heartbeat.EndpointsQuery =
  EndpointsQueryKt.Dsl._create(Heartbeat.EndpointsQuery.newBuilder()).apply { block() }._build()
/**
 * Starts from this message's node ids, so adds in block append after them; the receiver itself is
 * unchanged.
 */
@JvmSynthetic
inline fun Heartbeat.EndpointsQuery.copy(block: EndpointsQueryKt.Dsl.() -> Unit): Heartbeat.EndpointsQuery =
  EndpointsQueryKt.Dsl._create(this.toBuilder()).apply { block() }._build()
