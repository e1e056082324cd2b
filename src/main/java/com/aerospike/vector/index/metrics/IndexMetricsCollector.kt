/*
 * Contract for fetching, per node, the lists of index metrics and standalone index metrics.
 */
package com.aerospike.vector.index.metrics

import com.aerospike.vector.client.proto.StandaloneIndexMetrics
import com.aerospike.vector.index.IndexMetrics
import com.aerospike.vector.node.NodeId

interface IndexMetricsCollector {

    suspend fun collect(nodes: List<NodeId>): Map<NodeId, Pair<List<IndexMetrics>, List<StandaloneIndexMetrics>>>

}
