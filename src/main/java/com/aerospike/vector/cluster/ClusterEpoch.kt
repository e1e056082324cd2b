/*
 * Immutable record of one cluster formation (its id, HlcTimestamp and ordered members) that
 * converts to and from its gRPC message.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.node.NodeId

data class ClusterEpoch(
    val id: ClusterId = ClusterId.INVALID_CLUSTER_ID,
    val hlcTimestamp: HlcTimestamp = HlcTimestamp(0u),
    val members: List<NodeId> = emptyList()) {

    companion object {
        val INVALID_EPOCH = ClusterEpoch()
    }

    val isValid by lazy {
        id.isValid && members.isNotEmpty()
    }

    fun isOrphan() : Boolean = !isValid

    fun isMember(nodeId: NodeId) : Boolean = isValid && members.contains(nodeId)

    /**
     * The first member is taken as principal, so member order matters; an invalid epoch, with a
     * zero id or no members, has none.
     */
    fun principal() = if (isValid) members[0] else null

    fun toGrpc() : Cluster.ClusterEpoch {
        return Cluster.ClusterEpoch.newBuilder()
            .setClusterId(id.toLong())
            .setHlcTimestamp(hlcTimestamp.timestamp.toLong())
            .addAllMembers(members.map { it.toLong() })
            .build()
    }
    /**
     * Reverses toGrpc, rebuilding each value type from its raw long.
     */
    constructor(gRPCEpoch: Cluster.ClusterEpoch)
        : this(ClusterId(gRPCEpoch.clusterId), HlcTimestamp(gRPCEpoch.hlcTimestamp.toULong()), gRPCEpoch.membersList.map { NodeId(it) })

}
