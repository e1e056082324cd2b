/*
 * Proposes moving to a principal node during a merge, carrying the sender, its HlcTimestamp, the
 * proposed principal and the sender's current cluster state. The secondary constructor decodes a
 * received Cluster.MergeMoveMessage, and toGrpc encodes one for sending.
 */
package com.aerospike.vector.cluster.messages.monitor

import com.aerospike.vector.cluster.Cluster
import com.aerospike.vector.cluster.ClusterEpoch
import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.node.NodeId

data class MergeMoveMessage(
    val src: NodeId,
    val hlcTimestamp: HlcTimestamp,
    val proposedPrincipal: NodeId,
    val currentClusterState: ClusterState
) {
    constructor(mergeMoveMessage: Cluster.MergeMoveMessage) : this(
        NodeId(mergeMoveMessage.src),
        HlcTimestamp(mergeMoveMessage.hlcTimestamp.toULong()),
        NodeId(mergeMoveMessage.proposedPrincipal),
        ClusterState(ClusterEpoch(mergeMoveMessage.currentClusterState.epoch))
    )

    fun toGrpc(): Cluster.MergeMoveMessage {
        return Cluster.MergeMoveMessage.newBuilder()
            .setSrc(src.toLong())
            .setHlcTimestamp(hlcTimestamp.timestamp.toLong())
            .setProposedPrincipal(proposedPrincipal.toLong())
            .setCurrentClusterState(currentClusterState.toGrpc())
            .build()
    }
}
