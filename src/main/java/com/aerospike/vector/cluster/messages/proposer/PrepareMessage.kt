/*
 * Holds a proposal id for the prepare step and maps it to and from the gRPC prepare message.
 */
package com.aerospike.vector.cluster.messages.proposer

import com.aerospike.vector.cluster.Cluster

data class PrepareMessage(val proposalId: ProposalId) {
    constructor(grpcPrepareMessage: Cluster.PrepareMessage): this(proposalId = ProposalId(grpcPrepareMessage.proposalId))
    fun toGrpc(): Cluster.PrepareMessage {
        return Cluster.PrepareMessage.newBuilder()
            .setProposalId(this.proposalId.toGrpc())
            .build()
    }
}
