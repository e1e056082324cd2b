/*
 * Immutable event pairing an accepted ClusterState with a ProposalId, compared by value.
 */
package com.aerospike.vector.cluster.events

import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.cluster.messages.proposer.ProposalId

data class ClusterChangeAccepted(
    val clusterState: ClusterState,
    val proposalId: ProposalId
)
