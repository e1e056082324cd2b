package com.aerospike.vector.cluster.events

/**
 * Enum indicating the type of transition from the prior operating state.
 */
enum class StateChangeQualifier {
    /**
     * NOMINAL is the default qualifier used by ClusterStateChanged.
     */
    NOMINAL, MEMBERSHIP_LOST, ATTEMPTING_MERGE
}
