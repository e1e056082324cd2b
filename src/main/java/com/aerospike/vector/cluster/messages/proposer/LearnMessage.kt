/*
 * Pairs a proposal id with a cluster state and converts both to and from the gRPC learn message.
 */
package com.aerospike.vector.cluster.messages.proposer

import com.aerospike.vector.cluster.Cluster
import com.aerospike.vector.cluster.ClusterState

data class LearnMessage(val proposalId: ProposalId, val clusterState: ClusterState) {
    constructor(grpcLearnMessage: Cluster.LearnMessage): this(
        ProposalId(grpcLearnMessage.proposalId),
        ClusterState(grpcLearnMessage.clusterState)
        )
    /**
     * Each field goes through its own toGrpc before it is set on the builder.
     */
    fun toGrpc(): Cluster.LearnMessage {
        return Cluster.LearnMessage.newBuilder()
            .setProposalId(this.proposalId.toGrpc())
            .setClusterState(this.clusterState.toGrpc())
            .build()
    }
}
