/*
 * Immutable event that pairs a cluster epoch with a list of index log entries.
 */
package com.aerospike.vector.index.events

import com.aerospike.vector.cluster.ClusterEpoch
import com.aerospike.vector.index.IndexLogEntry

data class IndexSyncComplete(
    val clusterEpoch: ClusterEpoch,
    val entriesList: List<IndexLogEntry>)
