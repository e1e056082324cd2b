/*
 * Holds a cluster epoch: an id, an HlcTimestamp and an ordered member list, with conversion to and
 * from the gRPC message. An epoch is valid only with a valid id and at least one member. Otherwise
 * membership checks return false and principal returns null.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.node.NodeId

data class ClusterEpoch(
    val id: ClusterId = ClusterId.INVALID_CLUSTER_ID,
    val hlcTimestamp: HlcTimestamp = HlcTimestamp(0uL),
    val members: List<NodeId> = emptyList()
) {
    /**
     * Computed once, on the first isValid call.
     */
    private val isValidLazy by lazy { id.isValid() && members.isNotEmpty() }

    fun isValid(): Boolean = isValidLazy

    fun isOrphan(): Boolean = !isValid()

    fun isMember(nodeId: NodeId): Boolean = isValid() && members.contains(nodeId)

    /**
     * The principal is the first member. The validity check guarantees the list is non-empty, so
     * this index cannot fail.
     */
    fun principal(): NodeId? = if (isValid()) members[0] else null

    companion object {
        val INVALID_EPOCH: ClusterEpoch = ClusterEpoch()
    }

    /**
     * The signed gRPC timestamp keeps its bits as a ULong, so a negative value becomes a large
     * unsigned one.
     */
    constructor(gRPCEpoch: Cluster.ClusterEpoch) : this(
        ClusterId(gRPCEpoch.clusterId),
        HlcTimestamp(gRPCEpoch.hlcTimestamp.toULong()),
        gRPCEpoch.membersList.map { NodeId(it) },
    )

    fun toGrpc(): Cluster.ClusterEpoch = Cluster.ClusterEpoch
        .newBuilder()
        .setClusterId(id.toLong())
        .setHlcTimestamp(hlcTimestamp.timestamp.toLong())
        .addAllMembers(members.map { it.toLong() })
        .build()
}
