/*
 * Immutable event carrying a ClusterState plus a qualifier that defaults to NOMINAL when omitted.
 */
package com.aerospike.vector.cluster.events

import com.aerospike.vector.cluster.ClusterState

data class ClusterStateChanged(
    val stateChangeQualifier: StateChangeQualifier = StateChangeQualifier.NOMINAL,
    val clusterState: ClusterState
)
