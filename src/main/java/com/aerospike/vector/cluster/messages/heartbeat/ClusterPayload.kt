/*
 * Carries a node's cluster state and preferred principal inside a heartbeat, converting between
 * this Kotlin form and the generated Heartbeat.ClusterPayload message in both directions. The
 * secondary constructor decodes a received message, and toGrpc builds one for sending.
 */
package com.aerospike.vector.cluster.messages.heartbeat

import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.heartbeat.Heartbeat
import com.aerospike.vector.node.NodeId

data class ClusterPayload(
    val clusterState: ClusterState,
    val preferredPrincipal: NodeId
) {
    constructor(input: Heartbeat.ClusterPayload) : this(
        ClusterState(input.clusterState),
        NodeId(input.preferredPrincipal)
    )

    fun toGrpc(): Heartbeat.ClusterPayload {
        return Heartbeat.ClusterPayload.newBuilder()
            .setClusterState(clusterState.toGrpc())
            .setPreferredPrincipal(preferredPrincipal.toLong())
            .build()
    }
}
