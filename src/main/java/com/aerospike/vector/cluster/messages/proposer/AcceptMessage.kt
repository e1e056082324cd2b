/*
 * Carries only a proposal id and converts it to and from the gRPC accept message.
 */
package com.aerospike.vector.cluster.messages.proposer

import com.aerospike.vector.cluster.Cluster

data class AcceptMessage(val proposalId: ProposalId) {
    /**
     * Builds the wrapper from a received gRPC message by converting its proposal id.
     */
    constructor(gRPCAcceptMessage: Cluster.AcceptMessage): this(ProposalId(gRPCAcceptMessage.proposalId))
    fun toGrpc(): Cluster.AcceptMessage {
        return Cluster.AcceptMessage.newBuilder()
            .setProposalId(this.proposalId.toGrpc())
            .build()
    }
}
