/*
 * clusterEpoch runs block on a Dsl over a new builder, while copy runs it over the receiver's
 * builder, so the result keeps every field that block leaves alone, members included.
 */
package com.aerospike.vector.cluster

@kotlin.jvm.JvmName("-initializeclusterEpoch")
public inline fun clusterEpoch(block: ClusterEpochKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.ClusterEpoch =
  ClusterEpochKt.Dsl._create(com.aerospike.vector.cluster.Cluster.ClusterEpoch.newBuilder())
    .apply { block() }
    ._build()

public inline fun com.aerospike.vector.cluster.Cluster.ClusterEpoch.copy(block: ClusterEpochKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.cluster.Cluster.ClusterEpoch =
  ClusterEpochKt.Dsl._create(this.toBuilder()).apply { block() }._build()
