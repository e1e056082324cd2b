/*
 * Cluster membership event kinds, from node addition through orphaning, with TYPE_SENTINEL last.
 */
package com.aerospike.vector.cluster

enum class QuantumFaultType {
    NODE_ADDED,
    NODE_REMOVED,
    PRINCIPAL_DEPARTED,
    PEER_ADJACENCY_CHANGED,
    JOIN_ACCEPTED,
    INBOUND_MERGE_CANDIDATE_SEEN,
    CLUSTER_MEMBER_ORPHANED,

    TYPE_SENTINEL
}
