/*
 * Immutable event pairing a ProposalId with a ClusterState, compared by value as a data class.
 */
package com.aerospike.vector.cluster.events

import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.cluster.messages.proposer.ProposalId

data class ProposalFailed(val proposalId: ProposalId, val clusterState: ClusterState)
