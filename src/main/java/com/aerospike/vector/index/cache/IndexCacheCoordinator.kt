package com.aerospike.vector.index.cache

import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.distance.VectorDistanceService
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.index.CentroidMap
import com.aerospike.vector.index.IndexCacheCentroidRequest
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.metrics.Fitness
import com.aerospike.vector.index.metrics.IndexMetricsTracker
import com.aerospike.vector.node.NodeId
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.util.concurrent.ConcurrentHashMap
import mu.KotlinLogging

/**
 * Steers index queries and index updates to a node holding the needed role. The nodes' index cache
 * centroids (set through [processSetIndexCacheCentroids]) give each candidate's distance to the
 * vector, and the bound [NodeSelector] weighs those distances with the nodes' fitness.
 */
@Singleton
class IndexCacheCoordinator @Inject constructor(
    private val selfNodeId: NodeId,
    private val clusterStateService: ExchangeClusterStateService,
    private val indexMetricsTracker: IndexMetricsTracker,
    private val nodeSelector: NodeSelector,
    @Named("com.aerospike.vector.index.hnsw.vector.distance.VectorDistanceServiceCpu")
    private val vectorDistanceService: VectorDistanceService,
) {

    /**
     * The centroids last set for an index, with the index timestamp they were computed at.
     */
    private data class IndexCentroids(
        val indexTimestamp: Long,
        val queryCentroids: Map<NodeId, Vector>,
        val updateCentroids: Map<NodeId, Vector>,
    )

    /**
     * Holds one entry per index, replaced only by centroids with an equal or newer timestamp.
     */
    private val centroids = ConcurrentHashMap<InternalIndexId, IndexCentroids>()

    /**
     * Returns the node to merge [vector] into [index] on, or null when no node is an indexer.
     */
    suspend fun findBestUpdateNode(index: InternalIndexDefinition, vector: Vector): NodeId? {
        /**
         * The candidate list is read once and shared with the fitness lambda, so distances and
         * fitness refer to the same nodes.
         */
        val candidates = clusterStateService.indexerNodes
        /**
         * Fitness is passed as a lambda so that it is fetched only when the selector actually
         * runs.
         */
        return findBestNode(index, vector, candidates, centroids[index.internalIndexId]?.updateCentroids) {
            indexMetricsTracker.getUpdateFitnessProbabilities(candidates, index.definition.id)
        }
    }

    /**
     * Returns the node to search [indexDefinition] for [queryVector] on, or null when no node has
     * the index query role.
     */
    suspend fun findBestQueryNode(indexDefinition: InternalIndexDefinition, queryVector: Vector): NodeId? {
        val candidates = clusterStateService.indexQueryNodes
        return findBestNode(indexDefinition, queryVector, candidates, centroids[indexDefinition.internalIndexId]?.queryCentroids) {
            indexMetricsTracker.getQueryFitnessProbabilities(candidates, indexDefinition.definition.id)
        }
    }

    /**
     * Keeps the centroids of the request unless newer ones are already held for the index.
     */
    suspend fun processSetIndexCacheCentroids(request: IndexCacheCentroidRequest) {
        val received = IndexCentroids(
            request.indexTimestamp,
            request.queryCentroids.toNodeMap(),
            request.indexUpdateCentroids.toNodeMap()
        )
        // The merge is atomic per key. An equal timestamp replaces the held centroids, while an
        // older one is dropped, so a held timestamp of 5 survives a request at 4.
        centroids.merge(request.internalIndexId, received) { current, new ->
            if (new.indexTimestamp >= current.indexTimestamp) new else current
        }
        log.debug { "node ${request.srcNodeId} set index cache centroids for ${request.internalIndexId}" }
    }

    private suspend fun findBestNode(
        index: InternalIndexDefinition,
        vector: Vector,
        candidates: List<NodeId>,
        nodeCentroids: Map<NodeId, Vector>?,
        fitness: () -> List<Fitness>,
    ): NodeId? {
        if (candidates.isEmpty()) {
            return null
        }
        // A missing centroid map counts as empty, and centroids of nodes that are not current
        // candidates are ignored.
        val distances = nodeCentroids.orEmpty()
            .filterKeys { it in candidates }
            .mapValues { (_, centroid) ->
                vectorDistanceService.distance(vector, centroid, index.definition.vectorDistanceMetric).toDouble()
            }
        // Without a centroid to go by, a node holding the role serves the request itself.
        if (distances.isEmpty() && selfNodeId in candidates) {
            return selfNodeId
        }
        // A single candidate is returned without fetching fitness.
        if (candidates.size == 1) {
            return candidates.first()
        }
        return nodeSelector.select(candidates, fitness(), distances)
    }

    /**
     * If a node appears twice in the list, associate keeps its last centroid.
     */
    private fun CentroidMap.toNodeMap(): Map<NodeId, Vector> =
        centroidsList.associate { NodeId(it.nodeId) to it.centroid }

    companion object {
        private val log = KotlinLogging.logger {}
    }
}
