/*
 * Drives an IndexCacheCoordinator with no remote calls. The tracker's collector returns no
 * metrics, and node roles arrive through an exchange-successful event that the roles helper
 * publishes. Tests that pick a node publish roles first, because a node without a suitable role is
 * never chosen. A set-centroids request then gives each node a centroid, and the nearest one
 * steers queries. The last two tests call NodeFitnessCalculator directly with hand-made metrics.
 */
package com.aerospike.vector.index.cache

import com.aerospike.vector.client.proto.FloatData
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.NodeRole
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.distance.CosineVectorDistanceCpu
import com.aerospike.vector.distance.DotProductVectorDistanceCpu
import com.aerospike.vector.distance.HammingVectorDistanceCpu
import com.aerospike.vector.distance.ManhattanVectorDistanceCpu
import com.aerospike.vector.distance.SquaredEuclideanVectorDistanceCpu
import com.aerospike.vector.distance.VectorDistanceServiceCpu
import com.aerospike.vector.exchange.Exchange
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.exchange.events.InternalExchangeSuccessful
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.CentroidMap
import com.aerospike.vector.index.CentroidMapEntry
import com.aerospike.vector.index.IndexCacheCentroidRequest
import com.aerospike.vector.index.IndexMetrics
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.RequestPerformanceMetrics
import com.aerospike.vector.index.metrics.IndexMetricsCollector
import com.aerospike.vector.index.metrics.IndexMetricsTracker
import com.aerospike.vector.index.metrics.NodeFitnessCalculator
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.AerospikeStorageId
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import net.engio.mbassy.bus.MBassador
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

/**
 * The node a search or a merge is steered to: among the nodes holding the needed role, the one
 * whose cache centroid is nearest, none when no node holds the role; and the fitness that weighs
 * the nodes, which favours the less loaded one.
 */
class NodeChoiceTest {

    private val self = NodeId(0xa1)
    private val other = NodeId(0xa2)
    private val eventBus = MBassador<Any>()
    /**
     * Listens on eventBus, so the roles helper's events reach it. It is the cluster view shared by
     * the tracker and the coordinator.
     */
    private val clusterStateService = ExchangeClusterStateService(self, eventBus)
    /**
     * The collector returns an empty map for any nodes, so the tracker gets no metrics from any
     * node here.
     */
    private val tracker = IndexMetricsTracker(
        object : IndexMetricsCollector {
            override suspend fun collect(nodes: List<NodeId>) =
                emptyMap<NodeId, Pair<List<IndexMetrics>, List<com.aerospike.vector.client.proto.StandaloneIndexMetrics>>>()
        },
        clusterStateService,
        eventBus
    )
    /**
     * The distance service is given an implementation for each metric, so whatever metric the
     * index resolves to is covered.
     */
    private val coordinator = IndexCacheCoordinator(
        self,
        clusterStateService,
        tracker,
        CacheFriendlyNodeSelector(),
        VectorDistanceServiceCpu(
            SquaredEuclideanVectorDistanceCpu(),
            CosineVectorDistanceCpu(),
            DotProductVectorDistanceCpu(),
            ManhattanVectorDistanceCpu(),
            HammingVectorDistanceCpu(),
        )
    )
    /**
     * Two dimensions let the centroids and queries be read as points in a plane. No distance
     * metric is set on this definition.
     */
    private val index = InternalIndexDefinition(
        IndexDefinition.newBuilder()
            .setId(IndexId.newBuilder().setNamespace("test").setName("idx"))
            .setDimensions(2)
            .setField("vec")
            .build(),
        HlcTimestamp(1uL),
        AerospikeStorageId("test", "idx")
    )

    @AfterEach
    fun close() {
        tracker.close()
    }

    private fun vector(vararg values: Float): Vector =
        Vector.newBuilder().setFloatData(FloatData.newBuilder().addAllValue(values.toList())).build()

    /**
     * Publishes one exchange-successful event. Each node's payload carries its id as source plus
     * its roles, and INVALID_INSTANCE is passed as the cluster state.
     */
    private fun roles(vararg nodeRoles: Pair<NodeId, List<NodeRole>>) {
        eventBus.publish(
            InternalExchangeSuccessful(
                ClusterState.INVALID_INSTANCE,
                nodeRoles.associate { (node, roles) ->
                    node to Exchange.ExchangePayload.newBuilder().setSource(node.id).addAllRoles(roles).build()
                }
            )
        )
    }

    @Test
    fun `the one node holding the query role is chosen`() {
        // Only other holds INDEX_QUERY, so it is chosen even though self is the local node.
        // INDEXER alone does not qualify a node for queries.
        roles(self to listOf(NodeRole.INDEXER), other to listOf(NodeRole.INDEX_QUERY))
        assertEquals(other, runBlocking { coordinator.findBestQueryNode(index, vector(1f, 1f)) })
    }

    @Test
    fun `with no node holding the role there is no node`() {
        // Neither KV_READ nor KV_WRITE qualifies a node for queries or updates, so both lookups
        // return null instead of any node.
        roles(self to listOf(NodeRole.KV_READ), other to listOf(NodeRole.KV_WRITE))
        assertNull(runBlocking { coordinator.findBestQueryNode(index, vector(1f, 1f)) })
        assertNull(runBlocking { coordinator.findBestUpdateNode(index, vector(1f, 1f)) })
    }

    @Test
    fun `a query goes to the node whose cache centroid is nearest`() {
        roles(self to listOf(NodeRole.INDEX_QUERY), other to listOf(NodeRole.INDEX_QUERY))
        runBlocking {
            // The request comes from other and maps each node to a centroid: self at (0, 0) and
            // other at (10, 10).
            coordinator.processSetIndexCacheCentroids(
                IndexCacheCentroidRequest.newBuilder()
                    .setSrcNodeId(other.id)
                    .setInternalIndexId(index.internalIndexId)
                    .setIndexTimestamp(1)
                    .setQueryCentroids(
                        CentroidMap.newBuilder()
                            .addCentroids(CentroidMapEntry.newBuilder().setNodeId(self.id).setCentroid(vector(0f, 0f)))
                            .addCentroids(CentroidMapEntry.newBuilder().setNodeId(other.id).setCentroid(vector(10f, 10f)))
                    )
                    .build()
            )
        }
        // (9, 9) is 1 off other's centroid in each coordinate and 9 off self's, so other wins. For
        // (1, 1) the gaps are reversed, so self wins.
        assertEquals(other, runBlocking { coordinator.findBestQueryNode(index, vector(9f, 9f)) })
        assertEquals(self, runBlocking { coordinator.findBestQueryNode(index, vector(1f, 1f)) })
    }

    /**
     * The same latency and in-progress count go into both query and update metrics, so the two
     * fitnesses move together.
     */
    private fun metrics(latency: Double, inProgress: Long) = IndexMetrics.newBuilder()
        .setInternalIndexId(index.internalIndexId)
        .setQueryMetrics(RequestPerformanceMetrics.newBuilder().setLatency(latency).setInProgress(inProgress))
        .setUpdateMetrics(RequestPerformanceMetrics.newBuilder().setLatency(latency).setInProgress(inProgress))
        .build()

    @Test
    fun `the less loaded of two nodes is the fitter`() {
        // self has a tenth of other's latency (2 against 20) and of its in-progress count (1
        // against 10). The second map sets the flag of both nodes to false.
        val fitness = NodeFitnessCalculator().computeFitnessProbabilities(
            mapOf(self to listOf(metrics(2.0, 1)), other to listOf(metrics(20.0, 10))),
            mapOf(self to false, other to false)
        )
        val selfFitness = fitness.getValue(self).getValue(index.definition.id)
        val otherFitness = fitness.getValue(other).getValue(index.definition.id)
        assertTrue(selfFitness.queryFitness.probability > otherFitness.queryFitness.probability)
        assertTrue(selfFitness.updateFitness.probability > otherFitness.updateFitness.probability)
        // Being ten times as loaded makes other an outlier as well as less likely to be picked.
        assertTrue(otherFitness.queryFitness.isOutlier)
    }

    @Test
    fun `among nodes of equal load only one well above the least loaded is an outlier`() {
        // Five node ids, 0xb1 to 0xb5.
        val nodes = (1L..5L).map { NodeId(0xb0 + it) }
        // The latencies are three at 10, one at 10.01 and one at 30, all with nothing in progress.
        // A 0.01 gap over the lowest does not make an outlier, but three times the lowest does.
        val loads = listOf(10.0, 10.0, 10.0, 10.01, 30.0)
        val fitness = NodeFitnessCalculator().computeFitnessProbabilities(
            nodes.zip(loads).associate { (node, load) -> node to listOf(metrics(load, 0)) },
            nodes.associateWith { false }
        )
        val outliers = nodes.filter { fitness.getValue(it).getValue(index.definition.id).queryFitness.isOutlier }
        // Only the fifth node, the one at 30, is an outlier.
        assertEquals(listOf(nodes[4]), outliers)
    }
}
