/*
 * Exception carrying a start-failure type, whose message is that type's name.
 */
package com.aerospike.vector.cluster

class PaxosProposalStartException(val paxosProposalStartFailType: PaxosProposalStartFailType) : Exception(paxosProposalStartFailType.name) {
}
