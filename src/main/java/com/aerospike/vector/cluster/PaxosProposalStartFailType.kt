/*
 * Reasons a Paxos proposal could not start, carried by PaxosProposalStartException.
 */
package com.aerospike.vector.cluster

enum class PaxosProposalStartFailType {
    CLUSTER_TOO_SMALL,
    PROPOSAL_PENDING
}
