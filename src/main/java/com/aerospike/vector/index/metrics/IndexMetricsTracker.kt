/*
 * Every second, fetches index metrics from each member of a valid cluster and caches them per
 * node. It also keeps a short rolling history per node and the query and update fitness values
 * derived from both. All three caches drop a node's entry ten refresh intervals after its last
 * write. Aggregate readers combine the latest snapshot across the current epoch's members, and
 * fitness lookups read only the precomputed cache. `close` stops the refresh flow, then cancels
 * the scope, then closes the executor; a `ShutdownEvent` on the event bus triggers the same path.
 */
package com.aerospike.vector.index.metrics

import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.StandaloneIndexMetrics
import com.aerospike.vector.client.proto.StandaloneIndexState
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.index.IndexMetrics
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.node.NodeId
import com.github.benmanes.caffeine.cache.Cache
import com.github.benmanes.caffeine.cache.Caffeine
import io.grpc.Status
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.io.Closeable
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.Triple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler
import org.apache.commons.collections4.QueueUtils
import org.apache.commons.collections4.queue.CircularFifoQueue
import java.util.Queue

@Singleton
class IndexMetricsTracker @Inject constructor(
    private val indexMetricsCollector: IndexMetricsCollector,
    private val clusterStateService: ExchangeClusterStateService,
    eventBus: MBassador<Any>
) : Closeable {

    companion object {
        val log = KotlinLogging.logger {}

        /**
         * 1000 ms between refreshes; `STATS_EXPIRY` is ten times this (10000 ms), so a node must
         * miss about ten refreshes before its entries expire.
         */
        val REFRESH_INTERVAL = TimeUnit.SECONDS.toMillis(1)
        const val METRIC_HISTORY_RECORD_COUNT = 5
        /**
         * With a history capacity of 5, a node holding fewer than 3 snapshots (its first two
         * refreshes) is treated as new.
         */
        const val OLD_HISTORY_RECORD_COUNT_THRESHOLD = 3
        private val STATS_EXPIRY = REFRESH_INTERVAL.times(10)
    }

    /**
     * Latest pair per node from the collector: general index metrics first, standalone index
     * metrics second.
     */
    private val clusterIndexMetrics: Cache<NodeId, Pair<List<IndexMetrics>, List<StandaloneIndexMetrics>>> =
        Caffeine.newBuilder()
            .expireAfterWrite(STATS_EXPIRY, TimeUnit.MILLISECONDS)
            .build()
    /**
     * Each `CircularFifoQueue` evicts its oldest entry when full, so a node keeps at most
     * `METRIC_HISTORY_RECORD_COUNT` snapshots.
     */
    private val clusterHistoryIndexMetrics: Cache<NodeId, Queue<List<IndexMetrics>>> =
        Caffeine.newBuilder()
            .expireAfterWrite(STATS_EXPIRY, TimeUnit.MILLISECONDS)
            .build()
    private val clusterFitnessProbabilities: Cache<NodeId, Map<IndexId, NodeFitnessProbabilities>> =
        Caffeine.newBuilder()
            .expireAfterWrite(STATS_EXPIRY, TimeUnit.MILLISECONDS)
            .build()

    /**
     * A single thread runs the refresh bodies one after another, so cache updates from different
     * ticks never interleave.
     */
    private val executor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())
    private val nodeFitnessCalculator = NodeFitnessCalculator()
    /**
     * While the cluster state is invalid the tick does nothing, so cached data ages out instead of
     * being refreshed.
     */
    private val refreshClusterMetricsFlow = CancellableFlow(REFRESH_INTERVAL,
        coroutineScope = coroutineScope) {
        val clusterState = clusterStateService.clusterState
        if (clusterState.isValid) {
            val clusterStats = indexMetricsCollector.collect(clusterState.epoch.members)
            clusterStats.forEach { (nodeId: NodeId, stats) ->
                clusterIndexMetrics.put(nodeId, stats)
                // Adding to a queue that is already cached does not count as a cache write, so the
                // queue is put back each tick to restart its expiry timer.
                clusterHistoryIndexMetrics.asMap()
                    .computeIfAbsent(nodeId) {
                        QueueUtils.synchronizedQueue(CircularFifoQueue(METRIC_HISTORY_RECORD_COUNT))
                    }
                    .also { clusterHistoryIndexMetrics.put(nodeId, it) }
                    .add(stats.first)
            }

            // Runs only after every node's snapshot and history are stored, so fitness is computed
            // from this tick's data.
            computeFitnessProbabilities()
        }
    }

    /**
     * Registers `onShutdown` with the bus.
     */
    init {
        eventBus.subscribe(this)
    }

    /**
     * All three cluster sums throw `UNAVAILABLE` unless every current member has a cached
     * snapshot.
     */
    fun getClusterInMemoryIndexingQueueSize(indexId: InternalIndexId): Int =
        getClusterMemberMetricsForIndex(indexId)
            .sumOf { it.inMemoryIndexingQueueSize }

    fun getClusterIndexedVectorRecords(indexId: InternalIndexId): Long =
        getClusterMemberMetricsForIndex(indexId)
            .sumOf { it.indexedVectorRecords }

    fun getClusterValidVertices(indexId: InternalIndexId) =
        getClusterMemberMetricsForIndex(indexId)
            .sumOf { it.verticesValid }

    /**
     * Unlike the sums, this works from whichever members have reported and skips zero latencies.
     * For example, latencies 0, 10 and 20 average the last two; it returns null when no positive
     * latency remains.
     */
    fun getIndexBatchMergeMeanTime(internalIndexId: InternalIndexId): Duration? {
        val clusterMembers = clusterStateService.clusterState.epoch.members
        val statsSnapshot = clusterIndexMetrics.asMap()
        val batchMergeLatencies = statsSnapshot.filterKeys { it in clusterMembers }
            .values.flatMap { it.first }
            .filter { internalIndexId == it.internalIndexId && it.batchMergeLatency > 0 }
            .map { it.batchMergeLatency }
        return if (batchMergeLatencies.isEmpty()) {
            null
        } else Duration.ofMillis((batchMergeLatencies.sum() / batchMergeLatencies.size).toLong())
    }

    /**
     * Returns the state and the scanned and indexed counts from the first matching standalone
     * entry found among members, or null if no member reports this index.
     */
    fun getStandaloneIndexState(
        internalIndexId: InternalIndexId
    ): Triple<StandaloneIndexState, Long, Long>? {
        val clusterMembers = clusterStateService.clusterState.epoch.members
        val statsSnapshot = clusterIndexMetrics.asMap()
        val standaloneIndexMetrics = statsSnapshot.filterKeys { it in clusterMembers }
            .values.flatMap { it.second }
            .firstOrNull { internalIndexId.indexId == it.indexId } ?: return null

        return Triple(
            standaloneIndexMetrics.state,
            standaloneIndexMetrics.scannedVectorRecordCount,
            standaloneIndexMetrics.indexedVectorRecordCount
        )
    }

    fun getQueryFitnessProbabilities(nodeIds: List<NodeId>, indexId: IndexId): List<Fitness> =
        getFitnessProbability(nodeIds, indexId, true)

    fun getUpdateFitnessProbabilities(nodeIds: List<NodeId>, indexId: IndexId): List<Fitness> =
        getFitnessProbability(nodeIds, indexId, false)

    /**
     * A partial view is never summed. An invalid state, or any member without a cached snapshot,
     * raises `UNAVAILABLE`.
     */
    private fun getClusterMemberMetricsForIndex(internalIndexId: InternalIndexId): List<IndexMetrics> {
        val clusterState = clusterStateService.clusterState
        if (!clusterState.isValid) {
            throw Status.UNAVAILABLE.asException()
        }
        val statsSnapshot = clusterIndexMetrics.asMap()
        if (statsSnapshot.keys.containsAll(clusterState.epoch.members)) {
            return statsSnapshot.filterKeys { it in clusterState.epoch.members }
                .values.flatMap { it.first }
                .filter { internalIndexId == it.internalIndexId }
        }
        throw Status.UNAVAILABLE.asException()
    }

    /**
     * Yields one `Fitness` per input node in input order. A node or index missing from the cache
     * gets `Fitness(0.0, true)`.
     */
    private fun getFitnessProbability(
        nodeIds: Collection<NodeId>,
        indexId: IndexId,
        isQuery: Boolean
    ) =
        nodeIds.map { nodeId ->
            clusterFitnessProbabilities.getIfPresent(nodeId)?.get(indexId)?.let {
                if (isQuery) {
                    it.queryFitness
                } else {
                    it.updateFitness
                }
            } ?: Fitness(0.0, true)
        }

    /**
     * The flow is stopped before the scope is cancelled, and the executor is closed last, once
     * nothing can schedule work on it.
     */
    override fun close() {
        refreshClusterMetricsFlow.close()
        coroutineScope.cancel()
        executor.close()
    }

    @Handler
    fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }

    /**
     * `toMap` copies the live cache so the calculator sees a fixed snapshot while the caches keep
     * changing.
     */
    private fun computeFitnessProbabilities() {
        val statsSnapshot = clusterIndexMetrics.asMap().toMap()
        // Nodes with only a short metric history are treated as new.
        val isNew = clusterHistoryIndexMetrics.asMap()
            .mapValues { metricHistoryQueue -> metricHistoryQueue.value.size < OLD_HISTORY_RECORD_COUNT_THRESHOLD }
        // The calculator gets only the general metrics per node, plus the new-node flags keyed by
        // history.
        val fitnessProbabilities = nodeFitnessCalculator.computeFitnessProbabilities(
            statsSnapshot.mapValues { it.value.first }, isNew
        )
        // `putAll` only adds or replaces entries; a node the calculator omits keeps its old values
        // until they expire.
        clusterFitnessProbabilities.asMap().putAll(fitnessProbabilities)
    }
}
