/*
 * Asks the given nodes for their index metrics by sending the GetIndexMetrics RPC with an empty
 * request over the data interconnect channel, then suspends on a deferred that is handed to the
 * listener. If awaiting fails, the error is recorded and the responses the listener has collected
 * are used instead. Each node's response is then split into its index metrics list and its
 * standalone index metrics list.
 */
package com.aerospike.vector.index.metrics

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.client.proto.StandaloneIndexMetrics
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.index.IndexMetrics
import com.aerospike.vector.index.IndexMetricsResponse
import com.aerospike.vector.index.IndexServiceInternalGrpc
import com.aerospike.vector.interconnect.BlockingInterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.google.protobuf.Empty
import jakarta.inject.Inject
import jakarta.inject.Singleton
import kotlinx.coroutines.CompletableDeferred

@Singleton
class ClusterIndexMetricsCollector @Inject constructor(
    private val clusterLimits: ClusterLimits,
    private val interconnectService: InterconnectService,
    private val errorRegistry: ErrorRegistry
) : IndexMetricsCollector {

    override suspend fun collect(nodes: List<NodeId>): Map<NodeId, Pair<List<IndexMetrics>, List<StandaloneIndexMetrics>>> {
        val deferredResult = CompletableDeferred<Map<NodeId, IndexMetricsResponse>>()
        val completionListener = BlockingInterconnectListener(nodes, deferredResult)
        interconnectService.invoke(
            InterconnectChannelType.DATA,
            nodes,
            IndexServiceInternalGrpc.getGetIndexMetricsMethod(),
            Empty.getDefaultInstance(),
            clusterLimits.msgTimeout, completionListener
        )
        // Awaiting rethrows any exception the deferred was completed with; the catch turns that
        // into a partial result instead of failing the whole call.
        val result = try {
            deferredResult.await()
        } catch (e: Exception) {
            // Fall back to whatever responses arrived before the failure.
            errorRegistry.record(Exception("error refreshing index stats", e))
            completionListener.responses
        }
        // Keys are kept as they are, so a node missing from the result is also missing from the
        // returned map.
        return result.mapValues { Pair(it.value.indexMetricsList, it.value.standaloneIndexMetricsList) }
    }

}
