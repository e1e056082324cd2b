/*
 * Wraps a single ClusterEpoch and passes validity, orphan, membership and principal queries
 * straight to it. Converts to and from the gRPC message by nesting the epoch's own conversion.
 * Jackson skips unknown JSON properties when reading it.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.node.NodeId
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ClusterState(
    val epoch: ClusterEpoch = ClusterEpoch.INVALID_EPOCH
) {
    private val isValidLazy by lazy { epoch.isValid() }

    fun isValid(): Boolean = isValidLazy

    fun isOrphan(): Boolean = epoch.isOrphan()

    fun isMember(nodeId: NodeId): Boolean = epoch.isMember(nodeId)

    fun principal(): NodeId? = epoch.principal()

    companion object {
        val INVALID_INSTANCE: ClusterState = ClusterState()
    }

    constructor(gRPCClusterState: Cluster.ClusterState) : this(
        ClusterEpoch(gRPCClusterState.epoch)
    )

    fun toGrpc(): Cluster.ClusterState = Cluster.ClusterState
        .newBuilder()
        .setEpoch(epoch.toGrpc())
        .build()
}
