/*
 * Bundles a source node id, an HLC timestamp and a cluster state, and converts them to and from
 * the gRPC cluster state applied message.
 */
package com.aerospike.vector.cluster.messages.register

import com.aerospike.vector.cluster.Cluster
import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.node.NodeId

data class ClusterStateApplied(
    val src: NodeId,
    val hlcTimestamp: HlcTimestamp,
    val clusterState: ClusterState
) {
    /**
     * The wire timestamp is a signed long and is reinterpreted as unsigned, so -1 becomes
     * ULong.MAX_VALUE rather than failing.
     */
    constructor(grpcClusterStateApplied: Cluster.ClusterStateAppliedMessage): this(
        src = NodeId(grpcClusterStateApplied.src),
        hlcTimestamp = HlcTimestamp(grpcClusterStateApplied.hlcTimestamp.toULong()),
        clusterState = ClusterState(grpcClusterStateApplied.clusterState)
    )

    /**
     * The unsigned timestamp goes back to a signed long bit for bit, so values above
     * Long.MAX_VALUE come out negative.
     */
    fun toGrpc(): Cluster.ClusterStateAppliedMessage {
        return Cluster.ClusterStateAppliedMessage.newBuilder()
            .setSrc(this.src.toLong())
            .setHlcTimestamp(this.hlcTimestamp.timestamp.toLong())
            .setClusterState(this.clusterState.toGrpc())
            .build()
    }
}
