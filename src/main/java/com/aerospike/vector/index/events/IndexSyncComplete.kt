/*
 * Immutable event bundling a cluster epoch, an ordered list of index log entries and a set of
 * index definitions.
 */
package com.aerospike.vector.index.events

import com.aerospike.vector.cluster.ClusterEpoch
import com.aerospike.vector.index.IndexLogEntry
import com.aerospike.vector.index.InternalIndexDefinition

data class IndexSyncComplete(
    val clusterEpoch: ClusterEpoch,
    val entriesList: List<IndexLogEntry>,
    val currentIndices: Set<InternalIndexDefinition>,
)
