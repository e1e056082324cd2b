/*
 * Immutable event wrapping a single ClusterState, compared by value as a data class.
 */
package com.aerospike.vector.cluster.events

import com.aerospike.vector.cluster.ClusterState

data class RegisterChanged(val clusterState: ClusterState)
