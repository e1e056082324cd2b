/*
 * Gives ClusterStateAppliedMessage its builder function and copy, plus clusterStateOrNull, which
 * maps an unset clusterState to null instead of to the default instance.
 */
package com.aerospike.vector.cluster

@kotlin.jvm.JvmName("-initializeclusterStateAppliedMessage")
public inline fun clusterStateAppliedMessage(block: ClusterStateAppliedMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.ClusterStateAppliedMessage =
  ClusterStateAppliedMessageKt.Dsl._create(com.aerospike.vector.cluster.Cluster.ClusterStateAppliedMessage.newBuilder())
    .apply { block() }
    ._build()

public inline fun com.aerospike.vector.cluster.Cluster.ClusterStateAppliedMessage.copy(block: ClusterStateAppliedMessageKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.ClusterStateAppliedMessage =
  ClusterStateAppliedMessageKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Extends the OrBuilder interface, so it works on both built messages and builders still being
 * filled.
 */
public val com.aerospike.vector.cluster.Cluster.ClusterStateAppliedMessageOrBuilder.clusterStateOrNull: com.aerospike.vector.cluster.Cluster.ClusterState?
  get() = if (hasClusterState()) getClusterState() else null
