/*
 * Runs batch index processing on the node that is indexer principal. A periodic flow refreshes
 * per-index batch gauges, then moves each pending batch through copy, merge and clean jobs held in
 * three lists guarded by one mutex. A finished copy marks the batch record as copied and becomes
 * that index's single merge job. A successful merge marks the record as merged and creates a clean
 * job, and failed jobs are recorded and dropped. Exchange events cancel merge jobs, and also drop
 * copy and clean jobs once this node is no longer principal. Merge-complete messages from other
 * nodes are checked against the active merge job before it receives them.
 */
package com.aerospike.vector.index.merge.coordinator

import com.aerospike.client.policy.WritePolicy
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.VectorDbStatus
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.exchange.events.ExchangeFailed
import com.aerospike.vector.exchange.events.ExchangeSuccessful
import com.aerospike.vector.index.BatchIndexMetadata
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.Indexer
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.NodeBatchIndexMergeComplete
import com.aerospike.vector.index.merge.BatchJob
import com.aerospike.vector.index.merge.coordinator.config.IndexBatchMergeConfig
import com.aerospike.vector.index.merge.factory.BatchJobFactory
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.index.toIdString
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.github.benmanes.caffeine.cache.Caffeine
import com.github.benmanes.caffeine.cache.LoadingCache
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.io.Closeable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.annotation.concurrent.GuardedBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class IndexMergeCoordinator @Inject constructor(
    private val kvs: StorageKvs,
    private val indexService: IndexService,
    private val indexer: Indexer,
    private val errorRegistry: ErrorRegistry,
    @Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_COORDINATOR_MERGE_SCOPE") private val indexMergerScope: CoroutineScope,
    private val batchJobFactory: BatchJobFactory,
    private val indexMetricsRegistry: IndexMetricsRegistry,
    private val clusterStateService: ExchangeClusterStateService,
    indexBatchMergeConfig: IndexBatchMergeConfig,
    eventBus: MBassador<Any>,
) : Closeable {

    companion object {
        private val log = KotlinLogging.logger {}
        /**
         * Caps concurrent copy jobs per index; with batches b1, b2 and b3 pending for one index,
         * b3 waits until b1 or b2 leaves the copy list.
         */
        private const val MAX_COPY_JOBS_PER_INDEX = 2
        /**
         * Milliseconds, so gauges and the public getters can see a pending list up to one second
         * old.
         */
        private const val PENDING_BATCH_LIST_EXPIRY = 1000L
    }

    // Short-lived cache of the pending batch metadata, reloaded from storage after expiry
    private val currentPendingBatches: LoadingCache<Unit, List<BatchIndexMetadata>> =
        Caffeine.newBuilder().expireAfterWrite(PENDING_BATCH_LIST_EXPIRY, TimeUnit.MILLISECONDS)
            .build { _ ->
                runBlocking {
                    // The loader blocks the calling thread, so the first read after expiry does
                    // the storage scan synchronously.
                    fetchPendingBatchesMetadata()
                }
            }

    /**
     * These three lists are only read or changed inside dataLock.withLock.
     */
    @GuardedBy("dataLock")
    private val mergeJobs = mutableListOf<CoordinatorBatchMergeJob>()

    @GuardedBy("dataLock")
    private val copyJobs = mutableListOf<CoordinatorBatchCopyJob>()

    @GuardedBy("dataLock")
    private val cleanJobs = mutableListOf<CoordinatorBatchCleanJob>()

    /**
     * A kotlinx Mutex is not reentrant, so helpers called while it is held (markBatchAsCopied,
     * markBatchAsMerged, createCoordinatorBatchCleanJob) must not lock it again.
     */
    private val dataLock = Mutex()

    /**
     * Holds the snapshot last seen by the flow; the exchange handler compares membership against
     * it and new merge jobs take their indexer nodes from it.
     */
    private val currentClusterState = AtomicReference(clusterStateService.snapshot)

    /**
     * An Aerospike expiration of -2 leaves the record's existing TTL unchanged when it is written.
     */
    private val batchMetadataRecordStorageOptions = StorageOptions(
        storageSpecificOptions = WritePolicy().apply { expiration = -2 }
    )

    init {
        eventBus.subscribe(this)
    }

    /**
     * Runs the body on the merge scope after the configured initial delay, then repeatedly with
     * the configured delay.
     */
    private val cancellableFlow = CancellableFlow(
        indexBatchMergeConfig.mergeExecutorDelay,
        indexBatchMergeConfig.mergeExecutorInitialDelay,
        indexMergerScope
    ) {
        // Gauges are refreshed on every node, before the principal check.
        updateBatchCountGauges()
        val currentState = clusterStateService.snapshot.also {
            currentClusterState.set(it)
        }

        // Only the indexer principal schedules jobs; other nodes stop after updating gauges.
        if (!currentState.isIndexerPrincipal()) {
            return@CancellableFlow
        }

        // Order matters: copies first, merges next because they consume completed copies, cleans
        // last because they consume successful merges. Each step has its own catch so one failure
        // does not skip the rest.
        try {
            val indices = indexService.getInternalIndexDefinitions()
            try {
                scheduleBatchCopyJobs(indices)
            } catch (e: Exception) {
                errorRegistry.record(Exception("error scheduling batch copies", e))
            }
            try {
                scheduleBatchMergeJobs(indices)
            } catch (e: Exception) {
                errorRegistry.record(Exception("error scheduling batch merges", e))
            }
            try {
                scheduleBatchCleanJobs()
            } catch (e: Exception) {
                errorRegistry.record(Exception("error scheduling batch clean", e))
            }

            // A failed copy is removed here; if its batch is still pending, the next tick
            // schedules a new copy for it.
            pruneFailedJobs()
            pruneSuccessfulCleanJobs()
        } catch (t: Throwable) {
            errorRegistry.record(Exception("failed to start batch index merges", t))
        }
    }

    /**
     * Reads the cached pending list, so no extra storage scan per tick.
     */
    private fun updateBatchCountGauges() {
        val internalIndexIdToBatchMetadata = currentPendingBatches
            .get(Unit)
            .groupBy { it.internalIndexId }

        internalIndexIdToBatchMetadata.forEach { (internalIndexId, metadataList) ->
            val reindexBatchCount = metadataList.count { it.batchTotalRecordCount == it.batchReindexRecordCount }
            val indexBatchCount = metadataList.count() - reindexBatchCount
            updateGaugeValues(internalIndexId, indexBatchCount, reindexBatchCount)
        }

        // Capture cases where there are no active batches
        // This will update those indices gauge's to have zero active batches
        indexService.getInternalIndexDefinitions()
            .filter { !internalIndexIdToBatchMetadata.keys.contains(it.internalIndexId) }
            .forEach {
                updateGaugeValues(it.internalIndexId, 0, 0)
            }
    }

    private fun updateGaugeValues(
        internalIndexId: InternalIndexId,
        indexBatchCount: Int,
        reindexBatchCount: Int
    ) {
        val indexMetrics = indexMetricsRegistry.getMetricFor(internalIndexId)
        indexMetrics.indexActiveBatchTotal.setValue(indexBatchCount.toLong())
        indexMetrics.reindexActiveBatchTotal.setValue(reindexBatchCount.toLong())
    }

    private suspend fun pruneFailedJobs() {
        pruneFailedJobs(copyJobs) {
            "error copying to main index"
        }
        pruneFailedJobs(mergeJobs) {
            "error merging to main index"
        }
        pruneFailedJobs(cleanJobs) {
            "error cleaning batch index"
        }
    }

    /**
     * Records one error per failed job, with the job's failure cause, then removes those jobs,
     * both under the same lock.
     */
    private suspend fun <T : BatchJob> pruneFailedJobs(
        jobs: MutableList<T>,
        exceptionMessage: () -> String,
    ) {
        dataLock.withLock {
            jobs.filter { it.isFailed }
                .forEach {
                    errorRegistry.record(
                        Exception(
                            "${exceptionMessage()} for batch:${it.batchId} index:${it.indexId.toIdString()}",
                            it.failureCause()
                        )
                    )
                }

            jobs.removeIf {
                it.isFailed
            }
        }
    }

    /**
     * Only clean jobs are dropped on success here; successful copy and merge jobs leave their
     * lists when the next stage is scheduled.
     */
    private suspend fun pruneSuccessfulCleanJobs() {
        dataLock.withLock {
            cleanJobs.filter { it.isSuccessful }
                .forEach {
                    log.debug {
                        "finished batch clean for batch:${it.batchId} index:${it.indexId.toIdString()}"
                    }
                }

            cleanJobs.removeIf {
                it.isSuccessful
            }
        }
    }

    /**
     * Reads storage directly, not the cache. The list comes back sorted by batch id, so within an
     * index the lowest ids get copy slots first.
     */
    private suspend fun scheduleBatchCopyJobs(indices: Set<InternalIndexDefinition>) {
        val pendingBatches = fetchPendingBatchesMetadata()
            .groupBy { it.internalIndexId }
        indices.forEach { index ->
            pendingBatches[index.internalIndexId]?.forEach { batchMetadata ->
                scheduleBatchCopy(index, batchMetadata)
            }
        }
    }

    private suspend fun scheduleBatchCopy(
        index: InternalIndexDefinition,
        batchMetadata: BatchIndexMetadata
    ) = dataLock.withLock {
        val indexId = index.internalIndexId

        // This batch is already being copied.
        if (copyJobs.any { it.indexId == indexId && it.batchId == batchMetadata.batchId }) {
            return@withLock
        }

        // The index already has the maximum number of copy jobs.
        if (copyJobs.count { it.indexId == indexId } >= MAX_COPY_JOBS_PER_INDEX) {
            return@withLock
        }

        // This batch has already moved on to a merge job.
        if (mergeJobs.any { it.indexId == indexId && it.batchId == batchMetadata.batchId }) {
            return@withLock
        }

        val copyJob = batchJobFactory.createCoordinatorBatchCopyJob(
            index,
            batchMetadata.batchId,
            indexer.getBatchIndexMetadataRecordId(indexId, batchMetadata.batchId),
        )
        copyJobs.add(copyJob)
    }

    private suspend fun scheduleBatchMergeJobs(indices: Set<InternalIndexDefinition>) {
        indices.forEach {
            scheduleMerge(it)
        }
    }

    /**
     * Allows one merge job per index. The copy taken is the first one in the list for the index,
     * which is the oldest one still there.
     */
    private suspend fun scheduleMerge(
        internalIndexDefinition: InternalIndexDefinition,
    ) = dataLock.withLock {
        val indexId = internalIndexDefinition.internalIndexId

        // Already scheduled, nothing to do
        if (mergeJobs.any { it.indexId == indexId }) return@withLock

        // No copy job for this index, so nothing to merge
        val copyIndex = copyJobs.firstOrNull { it.indexId == indexId }
            ?: return@withLock

        // Copy hasn't finished yet
        if (!copyIndex.isComplete) return@withLock

        // Copy failed, nothing to do
        if (copyIndex.isFailed) return@withLock

        // Storage errors are caught inside, so the merge is still scheduled even if the copied
        // flag is not written.
        markBatchAsCopied(copyIndex.indexId, copyIndex.batchId)

        //clean copy job
        copyJobs.removeIf { it.indexId == copyIndex.indexId && it.batchId == copyIndex.batchId }

        val mergeJob = batchJobFactory.createCoordinatorBatchMergeJob(
            indexId,
            copyIndex.batchId,
            indexer.getBatchIndexMetadataRecordId(indexId, copyIndex.batchId),
            currentClusterState.get().indexerNodes
        )
        mergeJobs += mergeJob
    }

    private suspend fun markBatchAsCopied(indexId: InternalIndexId, batchId: String) {
        val batchIndexMetadataKey = indexer.getBatchIndexMetadataRecordId(
            indexId,
            batchId
        )

        // Failures are recorded, not rethrown, so the caller keeps going.
        try {
            kvs.patch(
                listOf(batchIndexMetadataKey to mapOf("batch-copied" to true)),
                batchMetadataRecordStorageOptions.copy(
                    createOnly = true
                )
            )
        } catch (e: Exception) {
            errorRegistry.record(
                Exception(
                    "mark batch as merge failed for missing batch=$batchId index=${indexId.toIdString()}",
                    e
                )
            )
        }
    }

    private suspend fun scheduleBatchCleanJobs() {
        // Fetched fresh from storage before taking the lock.
        val pendingBatches = fetchPendingBatchesMetadata()

        dataLock.withLock {

            // Only successful merges whose batch is still pending get a clean job here.
            val successfullyMerged = mergeJobs.filter { job ->
                job.isSuccessful && pendingBatches.any { batch ->
                    batch.internalIndexId == job.indexId
                            && batch.batchId == job.batchId
                }
            }

            // Marks run concurrently on the merge scope and are all awaited while the lock is
            // held; markBatchAsMerged catches storage errors, so they do not surface here.
            successfullyMerged.map { mergeJob ->
                indexMergerScope.async {
                    markBatchAsMerged(mergeJob.indexId, mergeJob.batchId)
                }
            }.forEach {
                it.await()
            }

            // Every definition is resolved before any clean job is added. A missing index throws,
            // leaving mergeJobs untouched, and the flow's catch records it.
            val mergedIndices = successfullyMerged.map {
                indexService.getInternalIndexDefinition(it.indexId)
                    ?: throw Exception("index not found for ${it.indexId.toIdString()}")
            }
            successfullyMerged.zip(mergedIndices).forEach { (mergeJob, index) ->
                val cleanJob = createCoordinatorBatchCleanJob(index, mergeJob.batchId)
                cleanJobs += cleanJob
            }
            // Removes every successful merge, including those whose batch was no longer pending
            // and so got no clean job.
            mergeJobs.removeIf { job -> job.isSuccessful }
        }

        // Called after the lock is released, because that path locks per batch.
        scheduleOlderBatchesPendingCleanup()
    }

    internal suspend fun markBatchAsMerged(indexId: InternalIndexId, batchId: String) {
        val batchIndexMetadataKey = indexer.getBatchIndexMetadataRecordId(
            indexId,
            batchId
        )

        try {
            kvs.patch(
                listOf(batchIndexMetadataKey to mapOf("batch-merged" to true)),
                batchMetadataRecordStorageOptions
            )
        } catch (e: Exception) {
            errorRegistry.record(
                Exception(
                    "mark batch as merge failed for batch=$batchId index=${indexId.toIdString()}",
                    e
                )
            )
        }
    }

    /**
     * Resets only when membership differs from the snapshot stored by the flow; runBlocking holds
     * the event bus thread until the lock is acquired.
     */
    @Handler
    private fun handleExchangeSuccessful(exchangeSuccessful: ExchangeSuccessful) {
        // Check if membership changed after exchange
        if (clusterStateService.hasMembershipChanged(
                currentClusterState.get().clusterState
            )
        )
            runBlocking {
                resetOnClusterMembershipChange()
            }
    }

    /**
     * Any failed exchange resets jobs, with no membership check.
     */
    @Handler
    private fun handleExchangeFailed(@Suppress("UNUSED_PARAMETER") exchangeFailed: ExchangeFailed) {
        // cluster exchange failed cancel jobs
        runBlocking {
            resetOnClusterMembershipChange()
        }
    }

    private suspend fun resetOnClusterMembershipChange() {
        dataLock.withLock {
            // Merge jobs are always cancelled, since their indexer node list may be out of date.
            mergeJobs.forEach { it.cancel() }
            mergeJobs.clear()

            // Copy and clean jobs survive only while this node is still principal; clean jobs are
            // cleared without being cancelled.
            if (!clusterStateService.isIndexerPrincipal) {
                copyJobs.forEach { it.cancel() }
                copyJobs.clear()
                cleanJobs.clear()
            }
        }
    }

    private suspend fun scheduleOlderBatchesPendingCleanup() {
        // Uses the cache, so it can be up to a second behind. It picks up batches already flagged
        // as merged in storage, even those with no merge job on this node.
        val batchesPendingCleanup = currentPendingBatches.get(Unit)
            .filter { it.isBatchMerged }
            .toSet()

        scheduleBatchCleanJobs(batchesPendingCleanup)
    }

    private suspend fun scheduleBatchCleanJobs(batchesPendingCleanup: Set<BatchIndexMetadata>) {
        val currentIndices = indexService.getInternalIndexDefinitions()
            .associateBy { it.internalIndexId }

        batchesPendingCleanup.forEach { batchIndexMetadata ->
            val internalIndexDefinition = currentIndices[batchIndexMetadata.internalIndexId]

            if (internalIndexDefinition != null) {
                // Takes the lock once per batch, not once for the whole set.
                dataLock.withLock {
                    // Skips batches that already have a clean job, so repeated ticks do not
                    // duplicate them.
                    if (cleanJobs.none {
                            it.indexId == batchIndexMetadata.internalIndexId && it.batchId == batchIndexMetadata.batchId
                        }) {
                        val cleaner = createCoordinatorBatchCleanJob(
                            internalIndexDefinition,
                            batchIndexMetadata.batchId
                        )
                        cleanJobs.add(cleaner)
                    }
                }
            } else {
                // Metadata whose index no longer exists is only logged and gets no clean job.
                log.warn {
                    "batch-id ${batchIndexMetadata.batchId} for ${batchIndexMetadata.internalIndexId.toIdString()}" +
                            " doesn't belong to any of the current indices"
                }
            }
        }
    }

    private fun createCoordinatorBatchCleanJob(
        internalIndexDefinition: InternalIndexDefinition,
        batchId: String,
    ): CoordinatorBatchCleanJob {
        return batchJobFactory.createCoordinatorBatchCleanJob(
            internalIndexDefinition,
            batchId,
            indexer.getBatchIndexMetadataRecordId(
                internalIndexDefinition.internalIndexId,
                batchId
            )
        )
    }

    internal suspend fun fetchPendingBatchesMetadata(): List<BatchIndexMetadata> {
        // Before the database reports started, callers and the cache see an empty list.
        if (!VectorDbStatus.started.get()) {
            return emptyList()
        }

        val pendingBatches = mutableListOf<BatchIndexMetadata>()

        indexer.getBatchIndexMetadata(false)
            .map {
                BatchIndexMetadata.fromStorageRecord(it)
            }.also {
                pendingBatches.addAll(it)
            }

        if (pendingBatches.size > 1) {
            // Sorting is by string order of batch id, so "b10" comes before "b9"; lists of zero or
            // one entry are left as they are.
            pendingBatches.sortBy { it.batchId }
        }

        return pendingBatches
    }

    /**
     * Served from the short-lived cache.
     */
    fun getPendingBatchesMetadata(): List<BatchIndexMetadata> = currentPendingBatches[Unit]

    fun getPendingBatchesMetadata(indexId: IndexId): List<BatchIndexMetadata> = getPendingBatchesMetadata()
        .filter { it.internalIndexId.indexId == indexId }

    /**
     * A message is passed on only if this node is principal, the index is known, a merge job
     * exists for it, and the batch id and HLC timestamp both match that job. Any mismatch is
     * recorded or logged and the message is dropped.
     */
    fun handleBatchIndexMergeComplete(message: NodeBatchIndexMergeComplete) {
        val srcNodeId = NodeId(message.srcNodeId)
        if (!clusterStateService.isIndexerPrincipal) {
            errorRegistry.record(Exception("non indexer principal received batch merge complete from $srcNodeId"))
            return
        }

        val internalIndexId = message.request.internalIndexId
        val index = indexService.getInternalIndexDefinition(internalIndexId)
        if (index == null) {
            errorRegistry.record(
                Exception(
                    "unknown index ${message.request.internalIndexId.toIdString()} reported by $srcNodeId"
                )
            )
            return
        }

        // There is at most one merge job per index, so the first match is the active one. The lock
        // is held only for the lookup, and the response is handled outside it.
        val batchMerger = runBlocking {
            dataLock.withLock {
                mergeJobs.firstOrNull { it.indexId == index.internalIndexId }
            }
        }

        if (batchMerger == null) {
            log.debug { "duplicate batch complete message for index ${index.idString} reported by $srcNodeId" }
            return
        }

        if (batchMerger.batchId != message.request.batchIndexId) {
            log.warn {
                "received incorrect batch complete request for " +
                        "unknown batch=${message.request.batchIndexId}, while merge is in progress for " +
                        "batch=${batchMerger.batchId} on index=${index.idString}"
            }
            return
        }

        val batchHLC = batchMerger.requestHlcTimestamp.timestamp
        // The message timestamp is converted to ULong before comparing it with the job's request
        // timestamp.
        if (batchHLC != message.request.hlcTimestamp.toULong()) {
            log.warn {
                "received batch complete request with incorrect timestamp for batch=${batchMerger.batchId} on index" +
                        "=${index.idString}"
            }
            return
        }

        batchMerger.handleBatchMergeCompleteResponse(message)
    }

    override fun close() {
        // Stops the periodic flow; jobs already in the lists are not cancelled here.
        cancellableFlow.close()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        // Shutdown goes through the same path as close.
        close()
    }
}
