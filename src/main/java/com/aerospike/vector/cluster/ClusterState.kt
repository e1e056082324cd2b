/*
 * Wraps a ClusterEpoch as the state carried in ClusterStateChanged events, delegating validity,
 * orphan, membership and principal queries to it and converting to and from gRPC.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.node.NodeId
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON fields are skipped when Jackson reads this class, so extra input fields do not make
 * the read fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ClusterState(
    val epoch: ClusterEpoch = ClusterEpoch.INVALID_EPOCH
) {
    companion object {
        val INVALID_INSTANCE = ClusterState()
    }

    val isValid : Boolean by lazy {
        epoch.isValid
    }

    fun isOrphan(): Boolean = epoch.isOrphan()

    fun isMember(nodeId: NodeId): Boolean = epoch.isMember(nodeId)

    fun principal(): NodeId? = epoch.principal()

    fun toGrpc() : Cluster.ClusterState {
        return Cluster.ClusterState.newBuilder()
            .setEpoch(epoch.toGrpc())
            .build()
    }
    constructor(gRPCClusterState: Cluster.ClusterState) : this(ClusterEpoch(gRPCClusterState.epoch))
}
