/*
 * Entry functions that build a ClusterPayload, or a changed copy of one, through the Dsl block,
 * plus nullable access to its cluster state.
 */
@file:JvmName("ClusterPayloadKtKt")

package com.aerospike.vector.heartbeat

import com.aerospike.vector.cluster.Cluster

@JvmName("-initializeclusterPayload")
inline fun clusterPayload(block: ClusterPayloadKt.Dsl.() -> Unit): Heartbeat.ClusterPayload =
  ClusterPayloadKt.Dsl._create(Heartbeat.ClusterPayload.newBuilder()).apply { block() }._build()
@JvmSynthetic
inline fun Heartbeat.ClusterPayload.copy(block: ClusterPayloadKt.Dsl.() -> Unit): Heartbeat.ClusterPayload =
  ClusterPayloadKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * A payload with only preferredPrincipal set yields null here, not an empty ClusterState.
 */
val Heartbeat.ClusterPayloadOrBuilder.clusterStateOrNull: Cluster.ClusterState?
  get() = if (hasClusterState()) getClusterState() else null
