package com.aerospike.vector.cluster.messages.proposer

import com.aerospike.vector.cluster.Cluster
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.node.NodeId

// A specific proposal identifier
// Contains the proposers NodeId and their HLC timestamp as the proposal number
// The proposalId that has the higher hlc timestamp wins out, in the case of tie, the higher proposerId
data class ProposalId(val proposerId: NodeId, val proposalNumber: HlcTimestamp) {
    /**
     * The wire carries the proposal number as a signed long; toULong keeps all 64 bits, so large
     * timestamps round-trip through toGrpc unchanged.
     */
    constructor(gRPCProposalId: Cluster.ProposalId): this(
        proposerId = NodeId(gRPCProposalId.proposerId),
        proposalNumber = HlcTimestamp(gRPCProposalId.proposalNumber.toULong())
    )

    // Higher number is greater, tie goes to proposerId, else 0
    operator fun compareTo(other: ProposalId): Int {
        if (this.proposalNumber != other.proposalNumber) {
            // Unequal timestamps decide the order outright, so the proposer id is consulted only
            // on a tie.
            return if (this.proposalNumber > other.proposalNumber) 1 else -1
        } else if (this.proposerId != other.proposerId) {
            return if (this.proposerId > other.proposerId) 1 else -1
        } else {
            // Zero only when both the timestamp and the proposer match.
            return 0
        }
    }

    override fun toString(): String {
        return "($proposerId:$proposalNumber)"
    }

    fun toGrpc(): Cluster.ProposalId {
        return Cluster.ProposalId.newBuilder()
            .setProposerId(this.proposerId.toLong())
            .setProposalNumber(this.proposalNumber.timestamp.toLong())
            .build()
    }
}
