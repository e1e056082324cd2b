/*
 * Adds the clusterState builder function, a copy that starts from an existing state, and
 * epochOrNull, which yields null when no epoch is set.
 */
package com.aerospike.vector.cluster

@kotlin.jvm.JvmName("-initializeclusterState")
public inline fun clusterState(block: ClusterStateKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.ClusterState =
  ClusterStateKt.Dsl._create(com.aerospike.vector.cluster.Cluster.ClusterState.newBuilder())
    .apply { block() }
    ._build()

public inline fun com.aerospike.vector.cluster.Cluster.ClusterState.copy(block: ClusterStateKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.ClusterState =
  ClusterStateKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * A state built from an empty block gives null here but a default epoch from getEpoch.
 */
public val com.aerospike.vector.cluster.Cluster.ClusterStateOrBuilder.epochOrNull: com.aerospike.vector.cluster.Cluster.ClusterEpoch?
  get() = if (hasEpoch()) getEpoch() else null
