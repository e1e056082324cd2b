/*
 * heartbeatMessage starts from an empty Builder and copy from an existing message's fields; both
 * run the block on a Dsl, then build.
 */
@file:JvmName("HeartbeatMessageKtKt")
package com.aerospike.vector.heartbeat

import kotlin.jvm.JvmName

@kotlin.jvm.JvmName("-initializeheartbeatMessage")
public inline fun heartbeatMessage(block: HeartbeatMessageKt.Dsl.() -> Unit): Heartbeat.HeartbeatMessage =
  HeartbeatMessageKt.Dsl._create(Heartbeat.HeartbeatMessage.newBuilder()).apply { block() }._build()
public inline fun Heartbeat.HeartbeatMessage.copy(block: HeartbeatMessageKt.Dsl.() -> kotlin.Unit): Heartbeat.HeartbeatMessage =
  HeartbeatMessageKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null instead of the default instance when the payload is unset.
 */
public val Heartbeat.HeartbeatMessageOrBuilder.clusterPayloadOrNull: Heartbeat.ClusterPayload?
  get() = if (hasClusterPayload()) getClusterPayload() else null
