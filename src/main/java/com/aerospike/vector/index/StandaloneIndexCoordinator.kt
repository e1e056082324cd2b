/*
 * Coordinates the building of standalone-mode indices across the cluster. Every five seconds, and
 * only on the principal node, it reloads worker assignments from storage, asks each standalone
 * indexer node which index it is building, and sends unassigned STANDALONE indices to idle workers
 * over interconnect RPCs. Assignments live in inProcessIndices, keyed by worker node, and are
 * mirrored as storage records under batchMetadataStorageId, so a node that becomes principal later
 * can recover them. Workers that report the wrong index, report none too often, or leave the
 * cluster are aborted or dropped. Build-completed requests and IndexSyncComplete events are moved
 * onto the coordinator's single thread and handled by action classes that call back into the
 * internal methods here.
 */
package com.aerospike.vector.index

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.IndexMode
import com.aerospike.vector.client.proto.IndexUpdateRequest
import com.aerospike.vector.client.proto.StandaloneIndexMetrics
import com.aerospike.vector.client.proto.WriteType
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.index.events.IndexSyncComplete
import com.aerospike.vector.interconnect.BlockingInterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.node.NodeId.Companion.toNodeId
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecord
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.annotation.concurrent.GuardedBy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Subscribes itself to the event bus during construction. close() must be called to stop the
 * polling loop and release its dedicated thread.
 */
@Singleton
class StandaloneIndexCoordinator @Inject constructor(
    private val errorRegistry: ErrorRegistry,
    private val indexCatalog: IndexCatalog,
    private val interconnectService: InterconnectService,
    @GuardedBy("mutex") private val storageKvs: StorageKvs,
    @Named("com.aerospike.vector.batchMetadataStorageId") private val batchMetadataStorageId: StorageId,
    private val clusterLimits: ClusterLimits,
    private val clusterStateService: ExchangeClusterStateService,
    private val selfNodeId: NodeId,
    eventBus: MBassador<Any>
) : Closeable {

    /**
     * One worker's assignment: the internal index it was given, plus a failure counter that
     * handleProbeFailure increments. A new entry starts at zero, so replacing an entry resets the
     * count.
     */
    data class InProcessIndexData(
        val internalIndexId: InternalIndexId,
        val probeFailureCount: AtomicInteger = AtomicInteger()
    ) {
        companion object {
            /**
             * The entry is cleared when the count reaches this value, which is on the fifth
             * counted failure.
             */
            const val MAX_PROBE_FAILURE = 5
        }
    }

    companion object {
        private val log = KotlinLogging.logger { }
        /**
         * Storage field holding the worker node id as a string; loadInProcessIndicesFromStorage
         * reads it back with toNodeId.
         */
        const val STANDALONE_INDEX_PROCESSING_NODE_FIELD = "processingNode"
        /**
         * The record key is this prefix followed directly by the index's toIdString.
         */
        private const val STANDALONE_INDEX_STORAGE_KEY_PREFIX = "StandaloneIndex"
    }

    /**
     * Coroutines launched on coroutineScope run on this one thread, so they interleave only at
     * suspension points. SupervisorJob keeps one failed coroutine from cancelling the others.
     */
    private val executor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    // isolate the coroutine scope to StandaloneIndexCoordinator
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())

    /**
     * A mutex to ensure only one coroutine can access the critical section.
     */
    private val mutex = Mutex()

    /**
     * Stores the [InProcessIndexData] for a particular node currently handling standalone index creation
     */
    internal val inProcessIndices: MutableMap<NodeId, InProcessIndexData> = ConcurrentHashMap<NodeId, InProcessIndexData>()

    /**
     * Refreshed at the start of each pass. Probing and scheduling both read this copy, so within a
     * pass they share one view of indexer nodes and members.
     */
    private var clusterSnapshot = clusterStateService.snapshot

    /**
     * The steps run in a fixed order. Loading comes first so that assignments persisted by an
     * earlier principal are known before probing. Probing comes before scheduling so that workers
     * freed by it can take new work in the same pass. Each step has its own try, so a failure in
     * one step does not skip the later ones. The outer catch covers failures in the snapshot or
     * principal check, which go to errorRegistry.
     */
    private val cancellableFlow = CancellableFlow(
        delayMillis = 5000,
        coroutineScope = coroutineScope,
        collector = {
            try {
                clusterSnapshot = clusterStateService.snapshot
                if (clusterSnapshot.isPrincipal()) {
                    try {
                        // we can also load the contents into the inProcessIndices from persistent storage
                        loadInProcessIndicesFromStorage()
                    } catch (e: Exception) {
                        // Just log
                        log.error(e) { "failed to load in-process standalone indices from storage" }
                    }
                    try {
                        probeOngoingStandaloneIndexBuild()
                    } catch (e: Exception) {
                        // Just log and proceed. Try again in the next iteration
                        log.error(e) { "error probing ongoing standalone index build" }
                    }
                    try {
                        scheduleStandaloneIndexCreation()
                    } catch (e: Exception) {
                        // Just log and proceed. Try again in the next iteration
                        log.error(e) { "error scheduled standalone index build" }
                    }
                }
            } catch (e: Exception) {
                // Just log. Try again in the next iteration.
                errorRegistry.record(Exception("error checking standalone indexing ", e))
            }
        }
    )

    init {
        // Registration lets MBassador deliver IndexSyncComplete events to the @Handler method
        // below.
        eventBus.subscribe(this)
    }

    /**
     * Populates the [inProcessIndices] from standalone creation records written in storage
     */
    private suspend fun loadInProcessIndicesFromStorage() {
        // For each STANDALONE index, reads its record under mutex; indices without a record are
        // skipped. computeIfAbsent leaves an existing worker entry untouched, so probe counts
        // survive each reload. If two records name the same worker, the index that comes first in
        // catalog order keeps the slot.
        indexCatalog.getInternalIndexDefinitions()
            .forEach { indexDefinitionData ->
                if (indexDefinitionData.definition.mode == IndexMode.STANDALONE) {
                    val internalIndexId = indexDefinitionData.internalIndexId
                    mutex.withLock {
                        val record = storageKvs.get(getStandaloneIndexStorageRecordId(internalIndexId))
                        record?.let {
                            // The field value is the string that scheduleStandaloneIndexCreation
                            // wrote for the worker.
                            val workerNodeId = record.fields[STANDALONE_INDEX_PROCESSING_NODE_FIELD].toString().toNodeId()

                            inProcessIndices.computeIfAbsent(workerNodeId) {
                                InProcessIndexData(internalIndexId)
                            }
                        }
                    }
                }
            }
    }

    private suspend fun probeOngoingStandaloneIndexBuild() {
        // Maps each index id reported by a worker to the set of workers reporting it. After the
        // loop, every worker in a set with more than one member is sent an abort, including the
        // assigned one.
        val indexIdToWorkerNode = mutableMapOf<IndexId, MutableSet<NodeId>>()
        // Compares the expected index (from inProcessIndices) with the actual one (the first
        // metric reported). Expected A, actual A: the metrics are recorded. Expected A, actual
        // none: a failure is counted. Expected A, actual B: a failure is counted and B is aborted.
        // Expected none, actual B: B is aborted. When both are null the first branch runs and
        // records nothing.
        clusterSnapshot.standaloneIndexerNodes.forEach { workerNodeId ->
            val current = inProcessIndices[workerNodeId]
            try {
                val standaloneIndexMetrics = getStandaloneIndexMetrics(workerNodeId)
                val expectedIndexId = current?.internalIndexId?.indexId
                // Only the first metric decides the case, although every metric is recorded in the
                // matching case.
                val actualIndexId = standaloneIndexMetrics.firstOrNull()?.indexId
                if (expectedIndexId == actualIndexId) {
                    standaloneIndexMetrics.forEach { standaloneIndexMetric ->
                        // detect multiple workers per shard
                        indexIdToWorkerNode.computeIfAbsent(standaloneIndexMetric.indexId) {
                            mutableSetOf()
                        }.add(workerNodeId)
                        log.debug { "current state of ${standaloneIndexMetric.indexId.toLogString()} is ${standaloneIndexMetric.state}" }
                    }
                } else if (expectedIndexId != null && actualIndexId == null) {
                    log.debug { "worker $workerNodeId expected ${expectedIndexId.toLogString()} actual null" }
                    handleProbeFailure(workerNodeId)
                } else if (expectedIndexId != null && actualIndexId != null) {
                    log.debug { "worker $workerNodeId expected ${expectedIndexId.toLogString()} actual ${actualIndexId.toLogString()} and its metrics are ${standaloneIndexMetrics.first()}" }
                    handleProbeFailure(workerNodeId)
                    sendAbortRequest(actualIndexId, workerNodeId)
                } else if (actualIndexId != null) {
                    log.debug { "worker $workerNodeId expected null actual ${actualIndexId.toLogString()}" }
                    log.debug { "standaloneIndexMetrics: ${standaloneIndexMetrics.first()}" }
                    sendAbortRequest(actualIndexId, workerNodeId)
                }
            } catch (e: Exception) {
                // An RPC error, or a missing response that triggers the !! in
                // getStandaloneIndexMetrics, counts as a failure only when the worker has an
                // assignment.
                errorRegistry.record(Exception("error probing ongoing standalone index build", e))
                // will fail if worker node hosting the standalone index build might be dead
                current?.let {
                    handleProbeFailure(workerNodeId)
                }
            }
        }

        // abort duplicate worker per shard processing
        // should not be more than 1 worker create the same shard
        indexIdToWorkerNode.filterValues { it.size > 1 }
            .forEach { entry ->
                entry.value.forEach { workerNode ->
                    sendAbortRequest(entry.key, workerNode)
                }
            }

        // purge worker nodes that are not part of the cluster anymore
        val currentClusterMembers = clusterSnapshot.clusterState.epoch.members
        // filterKeys builds a new map, so removing entries inside forEach is fine. Clearing also
        // deletes the storage record, which lets the next scheduling step reassign the index.
        inProcessIndices.filterKeys { !currentClusterMembers.contains(it) }
            .forEach {
                log.debug { "node ${it.key} is not part of the cluster anymore. removing it from the inProcessIndices" }
                clearInProcessInfo(it.key, it.value.internalIndexId)
            }
    }

    /**
     * Sends nothing if the catalog does not know the index. Any exception, including a failed
     * await, is logged and swallowed, so the probe continues with the other workers.
     */
    private suspend fun sendAbortRequest(indexId: IndexId, workerNodeId: NodeId) {
        val message = "sending abort request to $workerNodeId for index ${indexId.toLogString()}"
        log.warn { message }
        try {
            val future = CompletableDeferred<Any>()
            val listener = BlockingInterconnectListener<StandaloneIndexBuildAbortResponse>(
                listOf(workerNodeId),
                future,
            )
            // The abort goes over the CONTROL channel. The listener waits for a reply from this
            // one worker, and clusterLimits.msgTimeout is the timeout passed to invoke.
            indexCatalog.getInternalIndexDefinition(indexId)?.internalIndexId?.let { internalIndexId ->
                interconnectService.invoke(
                    InterconnectChannelType.CONTROL,
                    workerNodeId,
                    IndexServiceInternalGrpc.getAbortStandaloneIndexBuildMethod(),
                    StandaloneIndexBuildAbortRequest.newBuilder()
                        .setSrcNodeId(selfNodeId.toLong())
                        .setInternalIndexId(internalIndexId)
                        .build(),
                    clusterLimits.msgTimeout, listener
                )
                // If the future completes exceptionally, await throws and the catalog update below
                // is skipped. Scheduling only considers indices whose mode is STANDALONE.
                future.await()
                // re-apply standalone mode to the aborted index
                indexCatalog.update(
                    IndexUpdateRequest.newBuilder()
                        .setIndexId(internalIndexId.indexId)
                        .setMode(IndexMode.STANDALONE)
                        .build()
                )
            }
        } catch (e: Exception) {
            log.error(e) { "failed $message" }
        }
    }

    /**
     * Counts a failed probe of the node and drops its in-process entry once
     * [InProcessIndexData.MAX_PROBE_FAILURE] failures are reached.
     */
    private suspend fun handleProbeFailure(nodeId: NodeId) {
        try {
            val current = inProcessIndices[nodeId]
            // With no entry the count is 0 and nothing is cleared. For example, a count of 4
            // becomes 5, which reaches MAX_PROBE_FAILURE and clears the entry.
            val probeFailureCount = current?.probeFailureCount?.incrementAndGet() ?: 0
            if (current != null && probeFailureCount >= InProcessIndexData.MAX_PROBE_FAILURE) {
                clearInProcessInfo(nodeId, current.internalIndexId)
            }
        } catch (e: Exception) {
            // Just log
            log.error(e) { "error removing from in-process indices after breaching MAX_PROBE_FAILURE" }
        }
    }

    /**
     * Removes the in-memory entry before deleting the record. If the delete throws, the next load
     * pass recreates the entry from the surviving record.
     */
    internal suspend fun clearInProcessInfo(nodeId: NodeId, indexId: InternalIndexId) {
        inProcessIndices.remove(nodeId)
        log.debug { "removed ${indexId.toLogString()} processed by $nodeId from inProcessIndices" }
        clearOngoingStandaloneIndexBuildEntryFromStorage(indexId)
    }

    /**
     * Uses the DATA channel. If the response map lacks this worker, !! throws, and the probe
     * treats that as a failure.
     */
    private suspend fun getStandaloneIndexMetrics(workerNodeId: NodeId): List<StandaloneIndexMetrics> {
        val future = CompletableDeferred<Map<NodeId, IndexMetricsResponse>>()
        val listener = BlockingInterconnectListener(
            listOf(workerNodeId),
            future,
        )
        interconnectService.invoke(
            InterconnectChannelType.DATA, workerNodeId, IndexServiceInternalGrpc.getGetStandaloneIndexMetricsMethod(),
            StandaloneIndexMetricsRequest.getDefaultInstance(), clusterLimits.msgTimeout, listener,
        )
        return future.await()[workerNodeId]!!.standaloneIndexMetricsList
    }

    /**
     * Find out what are the standalone index creations that still need to be scheduled
     * For each one, find out if you have a processing worker node that is free
     * Scheduling is really just sending a start index creation rpc to the worker node
     */
    private suspend fun scheduleStandaloneIndexCreation() {
        // Candidates are STANDALONE indices that no worker is assigned. Each one gets the first
        // indexer node without an entry, so a worker holds at most one index at a time.
        indexCatalog.getInternalIndexDefinitions()
            .filter {
                it.definition.mode == IndexMode.STANDALONE && !inProcessIndices.values.any { inProcess ->
                    inProcess.internalIndexId == it.internalIndexId
                }
            }
            .forEach { indexDefinition ->
                val internalIndexId = indexDefinition.internalIndexId
                try {
                    // The entry is added after each successful start, so the next candidate in the
                    // same pass picks a different idle node.
                    val workerNodeId = clusterSnapshot.standaloneIndexerNodes.firstOrNull {
                        !inProcessIndices.containsKey(it)
                    }
                    if (workerNodeId == null) {
                        log.debug { "there is no idle node to process standalone index ${internalIndexId.toLogString()}" }
                    } else {
                        val future = CompletableDeferred<Any>()
                        val listener = BlockingInterconnectListener<StandaloneIndexBuildStartResponse>(
                            listOf(workerNodeId),
                            future
                        )
                        interconnectService.invoke(
                            InterconnectChannelType.CONTROL,
                            workerNodeId,
                            IndexServiceInternalGrpc.getStartStandaloneIndexBuildMethod(),
                            StandaloneIndexBuildStartRequest.newBuilder()
                                .setSrcNodeId(selfNodeId.toLong())
                                .setInternalIndexId(internalIndexId)
                                .build(),
                            clusterLimits.msgTimeout,
                            listener
                        )
                        // The start reply is awaited before anything is persisted. If the later
                        // put throws, the worker has started but has no entry, and the next probe
                        // sends it an abort for that index.
                        future.await()
                        // persist the unit of work acquired by the worker node
                        val record = StorageRecord(
                            id = getStandaloneIndexStorageRecordId(indexDefinition.internalIndexId),
                            fields = mapOf(
                                STANDALONE_INDEX_PROCESSING_NODE_FIELD to workerNodeId.toString()
                            ),
                        )
                        val options = StorageOptions(
                            updateInIndex = true,
                            writeType = WriteType.INSERT_ONLY,
                        )
                        // This write does not take mutex.
                        storageKvs.put(record, options)
                        // The entry is added only after the record is stored, so any entry created
                        // here has a matching record.
                        inProcessIndices[workerNodeId] = InProcessIndexData(indexDefinition.internalIndexId)
                    }
                } catch (e: Exception) {
                    log.error(e) { "error occurred while scheduling standalone index build for index ${internalIndexId.toLogString()}" }
                }
            }
    }

    /**
     * Builds the key as the prefix followed by toIdString, inside the batch metadata storage.
     */
    private fun getStandaloneIndexStorageRecordId(indexId: InternalIndexId) =
        batchMetadataStorageId.getRecordId("$STANDALONE_INDEX_STORAGE_KEY_PREFIX${indexId.toIdString()}")

    /**
     * Order matters: stop the polling loop, cancel running actions, then release the thread they
     * run on.
     */
    override fun close() {
        cancellableFlow.close()
        coroutineScope.cancel()
        executor.close()
    }

    /**
     * Returns at once. The action runs later on the coordinator's thread, so callers never block
     * on it.
     */
    fun completedStandaloneIndexBuild(request: StandaloneIndexBuildCompletedRequest) {
        coroutineScope.launch {
            CompletedStandaloneIndexBuildAction(request, this@StandaloneIndexCoordinator).execute()
        }
    }

    /**
     * Only logs. The worker's entry and storage record are not touched here.
     */
    internal fun handleStandaloneIndexBuildSuccess(internalIndexId: InternalIndexId) {
        log.info { "successfully completed standalone index build of ${internalIndexId.toLogString()}" }
    }

    /**
     * Clears only when the reporting node is still assigned the index named in the request. A late
     * failure report from a worker that has since been reassigned is ignored.
     */
    internal suspend fun handleStandaloneIndexBuildFailure(request: StandaloneIndexBuildCompletedRequest) {
        val workerNodeId = NodeId(request.srcNodeId)
        if (inProcessIndices[workerNodeId]?.internalIndexId == request.internalIndexId) {
            inProcessIndices[workerNodeId]?.let {
                val indexId = it.internalIndexId
                log.error { "failed to create standalone index ${indexId.toLogString()}" }
                clearInProcessInfo(workerNodeId, indexId)
            }
        }
    }

    /**
     * MBassador calls this on its own thread. The work is relaunched onto the coordinator's thread
     * so it is serialized with the polling loop.
     */
    @Handler
    private fun handleIndexSyncComplete(indexSyncComplete: IndexSyncComplete) {
        coroutineScope.launch {
            IndexSyncCompleteAction(indexSyncComplete, this@StandaloneIndexCoordinator).execute()
        }
    }

    /**
     * Takes the same mutex that loadInProcessIndicesFromStorage holds while reading, so a delete
     * and a read of a record do not overlap.
     */
    suspend fun clearOngoingStandaloneIndexBuildEntryFromStorage(indexId: InternalIndexId) {
        mutex.withLock {
            storageKvs.delete(getStandaloneIndexStorageRecordId(indexId))
        }
    }
}
