/*
 * Merges one batch of HNSW graph vertices into the main index on a worker node. Construction
 * starts a coroutine that reads the batch metadata and fetches the batch vertices for this node's
 * master partitions. It groups them by record and merges each group locally through the indexer or
 * forwards their ids to the node the cache coordinator picks. The atomic job status is both the
 * job's result and its cancellation flag: cancel() marks it failed, and each step checks
 * isComplete before doing work. A token channel bounds parallel merges, and per-vector failures
 * are counted and raised as one exception that fails the job.
 */
package com.aerospike.vector.index.merge.worker

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.exchange.ClusterServiceState
import com.aerospike.vector.index.BatchBucketStore
import com.aerospike.vector.index.BatchIndexMergeProxyRequest
import com.aerospike.vector.index.BatchIndexMergeRequest
import com.aerospike.vector.index.BatchIndexMetadata
import com.aerospike.vector.index.IndexServiceInternalGrpc
import com.aerospike.vector.index.Indexer
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.index.cache.IndexCacheCoordinator
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.index.hnsw.store.GraphStoreFactory
import com.aerospike.vector.index.hnsw.store.HnswGraphStore
import com.aerospike.vector.index.merge.BatchJob
import com.aerospike.vector.index.merge.BatchJobLauncher
import com.aerospike.vector.index.merge.coordinator.config.IndexBatchMergeConfig
import com.aerospike.vector.index.merge.event.BatchMergeUseCacheEvent
import com.aerospike.vector.index.merge.readBatchIndexMetadata
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.index.toIdString
import com.aerospike.vector.interconnect.BlockingInterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.StorageKvs
import com.google.inject.assistedinject.Assisted
import com.google.protobuf.ByteString
import com.google.protobuf.Empty
import jakarta.inject.Inject
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.LongAdder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador

class WorkerBatchMergeJob @Inject constructor(
    private val storageKvs: StorageKvs,
    private val indexer: Indexer,
    private val errorRegistry: ErrorRegistry,
    private val batchBucketStore: BatchBucketStore,
    @Assisted private val index: InternalIndexDefinition,
    @Assisted val mergeRequest: BatchIndexMergeRequest,
    @Assisted val clusterServiceState: ClusterServiceState,
    @Assisted private val indexerMasterPartitions: List<Int>,
    private val interconnectService: InterconnectService,
    private val indexCacheCoordinator: IndexCacheCoordinator,
    private val selfNodeId: NodeId,
    private val graphStoreFactory: GraphStoreFactory,
    private val jobLauncher: BatchJobLauncher,
    private val indexBatchMergeConfig: IndexBatchMergeConfig,
    private val eventBus: MBassador<Any>,
    indexMetricsRegistry: IndexMetricsRegistry,
) : BatchJob {

    companion object {
        private val log = KotlinLogging.logger {  }
    }

    /**
     * Starts incomplete; once a complete status is set, the success path keeps it rather than
     * overwriting it.
     */
    private val jobStatusRef = AtomicReference(JobStatus(false))

    override val batchId: String = mergeRequest.batchIndexId

    override val indexId: InternalIndexId = index.internalIndexId

    override val jobStatus: JobStatus
        get() = jobStatusRef.get()

    private val metrics = indexMetricsRegistry.getMetricFor(indexId)

    /**
     * Counts successful vector merges across all coroutines of this job; it drives the cache
     * warm-up threshold.
     */
    private val mergedCount = LongAdder()

    private val batchMergeUseCacheEventPublished = AtomicBoolean(false)

    /**
     * Work begins as soon as the job is constructed; there is no separate start call.
     */
    init {
        jobLauncher.launchInWorkerMergeScope {
            // Both timers start, but only the one matching the batch kind is stopped; if metadata
            // is null (cancelled or missing), neither is stopped.
            val indexTimer = metrics.indexBatchMergeTime.time()
            val reindexTimer = metrics.reindexBatchMergeTime.time()
            var batchMetadata: BatchIndexMetadata? = null
            try {
                val batchVectorStore = graphStoreFactory.createAerospikeGraphStore(index, useBatch = false)
                batchMetadata = mergeGraph(batchVectorStore)
                // updateAndGet keeps a cancel status set during the merge, so a cancelled job is
                // not reported as successful; a null result from mergeGraph still counts as
                // success.
                jobStatusRef.updateAndGet { if (it.isComplete) it else JobStatus.newSuccessStatus() }
            } catch (e: Exception) {
                // An exception after cancellation leaves the cancel status in place instead of
                // replacing it.
                if (!jobStatusRef.get().isComplete) {
                    jobStatusRef.set(JobStatus.newFailedStatus(e))
                }
            } finally {
                if (batchMetadata != null) {
                    if (isReindexBatch(batchMetadata))
                        reindexTimer.stop()
                    else
                        indexTimer.stop()
                }
            }
        }
    }

    fun cancel() {
        jobStatusRef.set(JobStatus.newFailedStatus(Exception("job cancelled")))
    }

    /**
     * Returns null without merging when the job is already complete or the metadata record is
     * absent.
     */
    private suspend fun mergeGraph(batchGraphStore: HnswGraphStore): BatchIndexMetadata? {
        if (jobStatusRef.get().isComplete) {
            log.info { "cancelled processing of batch=$batchId merge for index=${indexId.toIdString()}" }
            return null
        }
        log.debug { "processing merge for batch=$batchId index=${indexId.toIdString()}" }
        val batchIndexMetadataRecordId = indexer.getBatchIndexMetadataRecordId(indexId, batchId)
        val batchMetadata = readBatchIndexMetadata(batchIndexMetadataRecordId, storageKvs)
        if (batchMetadata == null) {
            log.warn { "missing batch metadata for batch=$batchId index=${indexId.toIdString()}" }
            return null
        }
        // Only vertices in partitions this node is master for are fetched, so each node merges a
        // disjoint share of the batch.
        val batchGraphVertices = batchBucketStore.fetchBatchVerticesInMainIndex(batchGraphStore, batchMetadata, index, indexerMasterPartitions.toSet())
        // Reindex batches and normal batches take their parallelism limits from separate merge
        // parameters.
        val maxParallel = if (isReindexBatch(batchMetadata))
            index.definition.hnswParams.mergeParams.reIndexParallelism
        else
            index.definition.hnswParams.mergeParams.indexParallelism
        mergeBatchGraphVertices(batchGraphVertices, maxParallel)
        return batchMetadata
    }

    private fun isReindexBatch(batchMetadata: BatchIndexMetadata): Boolean {
        // A batch with no index records is treated as a reindex batch, e.g. numIndexRecords() == 0
        // gives true.
        return batchMetadata.numIndexRecords() == 0
    }

    private suspend fun mergeBatchGraphVertices(batchGraphVertices: List<GraphVertex>, maxParallel: Int) {
        // One vector entity can have vertices on several levels; grouping by record id merges them
        // together as one unit.
        val vectorGraphVertices = batchGraphVertices.groupBy { it.serializedRecordId }
        // The channel acts as a semaphore. It is pre-filled with maxParallel tokens, each job
        // takes one before working and returns it in finally. With maxParallel 4 and 100 groups,
        // all 100 coroutines launch but only 4 merge at once.
        val tokenChannel = Channel<Unit>(maxParallel)
        repeat(maxParallel) {
            tokenChannel.send(Unit)
        }
        // launch a job for each vector entity. A vector entity may consist of multiple vertices
        // to be merged if its level is greater than 0.
        val failedMergeCount = LongAdder()
        val jobs = vectorGraphVertices.values.map { graphVertices ->
            val timer = metrics.updateTotal.time()
            jobLauncher.launchInWorkerMergeScope {
                tokenChannel.receive()
                try {
                    // Once the job is cancelled, the remaining groups are skipped and counted as
                    // neither success nor failure, but they still return their token.
                    if (!jobStatusRef.get().isComplete) {
                        publishBatchMergeUseCacheEvent()
                        // The first vertex's vector is used for routing because every vertex in
                        // the group belongs to the same record.
                        val vector = graphVertices.first().vector
                        // A null node becomes an exception, so it is counted as a failed merge
                        // instead of being dropped.
                        val steerToNode = indexCacheCoordinator.findBestUpdateNode(index, vector)
                            ?: throw Exception("no node with indexer role found")
                        if (steerToNode == selfNodeId) {
                            mergeLocally(graphVertices, vector)
                        } else {
                            proxyMergeOnVertex(graphVertices, steerToNode)
                        }
                        mergedCount.increment()
                        metrics.updateSuccesses.inc()
                    }
                } catch (e: Exception) {
                    failedMergeCount.increment()
                    metrics.updateErrors.inc()
                    errorRegistry.record(Exception("failed to merge vertex for batch=$batchId", e))
                } finally {
                    tokenChannel.send(Unit)
                    timer.stop()
                }
            }
        }
        // All groups finish before the outcome is decided. A single failure fails the whole batch,
        // but only after every other merge has run.
        jobs.forEach { it.join() }
        if (failedMergeCount.sum() == 0L) {
            log.info { "merged ${vectorGraphVertices.size} vectors for batch=$batchId index=${indexId.toIdString()}" }
        } else {
            throw Exception("merge failed on ${failedMergeCount.sum()} vertices for batch=$batchId index=${indexId.toIdString()}")
        }
    }

    // Publishes the cache usage event once, after more vertices than the warm-up count have been merged.
    private fun publishBatchMergeUseCacheEvent() {
        // The plain get skips the atomic swap in the common case, and getAndSet lets only one
        // thread publish. With a warm-up count of 1000, the first check after the 1001st merge
        // publishes, because the comparison is strictly greater.
        if (!batchMergeUseCacheEventPublished.get() && mergedCount.sum() > indexBatchMergeConfig.cacheWarmupMergeCount && !batchMergeUseCacheEventPublished.getAndSet(true)) {
            eventBus.publishAsync(BatchMergeUseCacheEvent(index.internalIndexId))
        }
    }

    private suspend fun proxyMergeOnVertex(
        graphVertices: List<GraphVertex>,
        steerToNode: NodeId,
    ) {
        // use stops the timer on both paths, and the rethrow lets the caller count the failure.
        metrics.updateProxyOutTotal.time().use {
            try {
                delegateMergeToProxy(graphVertices, steerToNode)
                metrics.updateProxyOutSuccesses.inc()
            } catch (e: Throwable) {
                metrics.updateProxyOutErrors.inc()
                throw e
            }
        }
    }

    private suspend fun mergeLocally(
        graphVertices: List<GraphVertex>,
        vector: Vector,
    ) {
        // The queued gauge rises before the merge and falls in both the success and error
        // branches, so it returns to its prior value.
        metrics.updateLocalQueued.inc()
        metrics.updateLocalTotal.time().use {
            try {
                indexer.mergeGraphVertices(index, graphVertices, vector)
                metrics.updateLocalSuccesses.inc()
                metrics.updateLocalQueued.dec()
            } catch (e: Throwable) {
                metrics.updateLocalErrors.inc()
                metrics.updateLocalQueued.dec()
                throw e
            }
        }
    }

    private suspend fun delegateMergeToProxy(graphVertices: List<GraphVertex>, steerToNode: NodeId) {
        // One minute expressed in milliseconds as an Int, the form the interconnect call takes.
        val timeout = Duration.ofMinutes(1).toMillis().toInt()
        // Only the storage-specific vertex ids are sent, tagged with the source node, index id and
        // batch id, not the vertex data.
        val proxyRequest = BatchIndexMergeProxyRequest.newBuilder()
            .setSrcNodeId(selfNodeId.toLong())
            .setInternalIndexId(indexId)
            .setBatchIndexId(batchId)
            .addAllGraphVertexIds(graphVertices.map { ByteString.copyFrom(it.storageSpecificVertexId.exactByteArray()) })
            .build()

        // The listener for the single target node completes this deferred when the proxy call
        // finishes, and await suspends this coroutine until then.
        val deferred = CompletableDeferred<Unit>()
        val interconnectResponseListener = BlockingInterconnectListener<Empty>(
            nodes = listOf(steerToNode),
            deferred = deferred
        )

        interconnectService.invoke(InterconnectChannelType.DATA, steerToNode, IndexServiceInternalGrpc.getIndexProxyMethod(), proxyRequest, timeout, interconnectResponseListener)

        deferred.await()
    }

}
