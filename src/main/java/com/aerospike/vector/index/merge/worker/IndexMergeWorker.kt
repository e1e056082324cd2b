/*
 * Tracks the batch merge jobs this node runs for the indexer principal and drives them through
 * their lifecycle. processMergeRequest admits a request only from the current principal while this
 * node is an indexer, and keeps at most one job per index. A tend loop on indexMergerScope acks
 * finished jobs back to the requesting node, then drops acked and failed jobs. Both job lists are
 * guarded by dataLock, which the blocking entry points take through runBlocking. A failed cluster
 * exchange cancels and clears every job, and shutdown stops the tend loop.
 */
package com.aerospike.vector.index.merge.worker

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.exchange.events.ExchangeFailed
import com.aerospike.vector.index.BatchIndexMergeRequest
import com.aerospike.vector.index.BatchIndexMergeStatus
import com.aerospike.vector.index.BatchIndexStatusResponse
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.IndexServiceInternalGrpc
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.NodeBatchIndexMergeComplete
import com.aerospike.vector.index.merge.factory.BatchJobFactory
import com.aerospike.vector.index.toIdString
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.partitions.PartitionService
import com.google.protobuf.Empty
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.io.Closeable
import java.time.Duration
import javax.annotation.concurrent.GuardedBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class IndexMergeWorker @Inject constructor(
    private val selfNodeId: NodeId,
    private val clusterStateService: ExchangeClusterStateService,
    private val indexService: IndexService,
    private val interconnectService: InterconnectService,
    private val clusterLimits: ClusterLimits,
    private val errorRegistry: ErrorRegistry,
    private val partitionService: PartitionService,
    private val batchJobFactory: BatchJobFactory,
    @Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_WORKER_MERGE_SCOPE") private val indexMergerScope: CoroutineScope,
    eventBus: MBassador<Any>
) : Closeable {

    companion object {
        private val log = KotlinLogging.logger {  }
    }

    /**
     * Jobs are added only when no job for the same index exists or after the old one is removed,
     * so there is at most one job per internal index id.
     */
    @GuardedBy("dataLock")
    private val mergeJobs: MutableList<WorkerBatchMergeJob> = ArrayList()

    /**
     * Jobs whose completion notice the source node accepted; filled from interconnect callbacks
     * and matched against mergeJobs by mergeRequest equality, not by object identity.
     */
    @GuardedBy("dataLock")
    internal val ackedMergeJobs: MutableList<WorkerBatchMergeJob> = ArrayList()

    internal val dataLock = Mutex()

    init {
        eventBus.subscribe(this)
    }

    /**
     * The tend block runs on indexMergerScope at a one second spacing (the first argument, in
     * milliseconds), in a fixed order: ack, prune successful, prune failed.
     */
    private val cancellableFlow = CancellableFlow(Duration.ofSeconds(1).toMillis(), 0L, indexMergerScope) {
        // each tend step catches and records its own errors so that one
        // failing step does not prevent the others from running; anything
        // escaping those handlers is recorded for the whole tend

        try {
            try {
                ackSuccessfulMergeJobs()
            } catch (e: java.lang.Exception) {
                errorRegistry.record(java.lang.Exception("error processing successful merge jobs", e));
            }

            try {
                pruneSuccessfulMergeJobs()
            } catch (e: java.lang.Exception) {
                errorRegistry.record(java.lang.Exception("error pruning successfully merged jobs", e));
            }

            try {
                pruneFailedMergeJobs()
            } catch (e: java.lang.Exception) {
                errorRegistry.record(java.lang.Exception("error pruning failed merged jobs", e));
            }
        } catch (t: Throwable) {
            errorRegistry.record(java.lang.Exception("failed to tend merge jobs", t));
        }
    }

    /**
     * The successful jobs are copied under the lock and the network calls are made after it is
     * released, so a slow peer never holds dataLock. A job stays in mergeJobs until pruned, so
     * each tick may send its completion notice again and the source node can see duplicates.
     */
    private suspend fun ackSuccessfulMergeJobs() {
        val successfulJobs = dataLock.withLock {
            mergeJobs.filter { job -> job.isSuccessful }
        }
        successfulJobs.forEach { mergeJob ->
            val request = mergeJob.mergeRequest
            interconnectService.invoke(
                InterconnectChannelType.CONTROL,
                NodeId(request.srcNodeId),
                IndexServiceInternalGrpc.getHandleBatchIndexMergeCompleteMethod(),
                NodeBatchIndexMergeComplete.newBuilder()
                    .setSrcNodeId(selfNodeId.toLong())
                    .setRequest(request)
                    .build(),
                clusterLimits.msgTimeout,
                object : InterconnectListener<Empty> {
                    override fun onNext(
                        nodeId: NodeId,
                        response: Empty
                    ) {
                    }

                    override fun onCompleted(nodeId: NodeId) {
                        // Listener callbacks are not suspending, so the mutex is taken with
                        // runBlocking, blocking the callback thread until the lock is free.
                        runBlocking {
                            dataLock.withLock {
                                ackedMergeJobs.add(mergeJob)
                            }
                        }

                    }

                    override fun onError(
                        nodeId: NodeId,
                        exception: Throwable
                    ) {
                        // Only logged; the job stays successful and unacked, so the next tick
                        // sends the notice again.
                        log.error(exception) { "ack send failed for batch=${mergeJob.batchId} index=${mergeJob.indexId.toIdString()}" }
                    }
                }
            )
        }
    }

    /**
     * remove merge jobs that have completed successfully and that
     * have been acked back to the caller
     */
    private suspend fun pruneSuccessfulMergeJobs() {
        // Example: mergeJobs holds A (successful) and B (running), ackedMergeJobs holds A and a
        // stale C; afterwards mergeJobs holds only B and ackedMergeJobs is empty. An ack that has
        // not yet completed leaves its job here for a later tick.
        dataLock.withLock {
            // successful merge jobs that have been acked back to the caller
            val mergedAndAckedJobs = mergeJobs.filter { job ->
                job.isSuccessful
                        && ackedMergeJobs.any { it.mergeRequest == job.mergeRequest }
            }

            // remove those jobs from the merge job list and the acked job list
            mergedAndAckedJobs.forEach { job ->
                mergeJobs.removeIf { it.mergeRequest == job.mergeRequest }
                // Duplicate acks for the same request are all removed here.
                ackedMergeJobs.removeIf { it.mergeRequest == job.mergeRequest }
            }

            // drop acked entries that no longer have a matching merge job
            ackedMergeJobs.removeIf { job ->
                mergeJobs.none { it.mergeRequest == job.mergeRequest }
            }
        }
    }

    private suspend fun pruneFailedMergeJobs() {
        dataLock.withLock {
            val failedMerges = mergeJobs.filter { it.isFailed }
            // Each failure is recorded only once, because the failed jobs are removed in the same
            // locked section.
            failedMerges.forEach { mergeJob ->
                log.debug(mergeJob.failureCause()) { "failed - ${mergeJob.failureCause()?.stackTraceToString()}" }
                errorRegistry.record(Exception("error merging batch into main index for batch:${mergeJob.batchId} index:${mergeJob.indexId.toIdString()}", mergeJob.failureCause()) )
            }
            this@IndexMergeWorker.mergeJobs.removeIf { it.isFailed }
        }
    }

    /**
     * Requests for an index that already has a job with the same indexer node set are ignored and
     * the running job continues. If the set changed, for example {1,2} to {1,2,3}, the old job is
     * cancelled and replaced.
     */
    fun processMergeRequest(request: BatchIndexMergeRequest) = runBlocking {
        dataLock.withLock {
            // One snapshot serves both checks so they see the same cluster view.
            val clusterStateSnapshot = clusterStateService.snapshot
            val sendingPrincipal = NodeId(request.srcNodeId)
            // The principal check comes first, so a request from a non-principal is rejected even
            // on an indexer node.
            if (sendingPrincipal != clusterStateSnapshot.indexerPrincipal) {
                log.warn { "received start batch form node $sendingPrincipal which is not current principal batch: ${request.batchIndexId} index: ${request.internalIndexId.toIdString()}" }
                return@withLock
            }
            if (!clusterStateSnapshot.isIndexerNode()) {
                log.warn { "not an indexer node - received start batch form node $sendingPrincipal  for batch ${request.batchIndexId} index: ${request.internalIndexId.toIdString()}" }
                return@withLock
            }

            val exists = mergeJobs.any { batch ->
                batch.indexId == request.internalIndexId
            }
            if (exists) {
                val batchMerger = mergeJobs.first { batch ->
                    batch.indexId == request.internalIndexId
                }
                if (batchMerger.clusterServiceState.indexerNodes != clusterStateSnapshot.indexerNodes) {
                    log.info { "cancelling merge request batch=${batchMerger.batchId} index=${batchMerger.indexId.toIdString()}" }
                    batchMerger.cancel()
                    mergeJobs.removeIf { it.indexId == request.internalIndexId }
                    unsafeMergeGraph(request)
                }
            } else {
                unsafeMergeGraph(request)
            }
        }
    }

    /**
     * Adds to mergeJobs without locking, so the caller must hold dataLock.
     */
    private fun unsafeMergeGraph(request: BatchIndexMergeRequest) {
        val index: InternalIndexDefinition? = indexService.getInternalIndexDefinition(request.internalIndexId)

        // An unknown index is recorded as an error and no job is created, so no status is ever
        // reported for this request.
        if (index == null) {
            errorRegistry.record(
                Exception("unknown index ${request.internalIndexId.toIdString()} for merge")
            )
            return
        }

        // The indexer master partitions are read when the job is created and passed to it, so
        // later partition changes are not seen by it.
        val indexerMasterPartitions = partitionService.getIndexerMasterPartitions()

        val mergeJob = batchJobFactory.createWorkerBatchMergeJob(
            index = index,
            mergeRequest = request,
            clusterStateSnapshot = clusterStateService.snapshot,
            indexerMasterPartitions = indexerMasterPartitions
        )

        mergeJobs.add(mergeJob)
    }

    /**
     * One status entry per job held, including successful or failed jobs not yet pruned by the
     * tend loop.
     */
    fun getBatchIndexStatus(): BatchIndexStatusResponse {
        val batchIndexMergeStatuses = runBlocking {
            dataLock.withLock {
                mergeJobs.map {
                    BatchIndexMergeStatus.newBuilder().setInternalIndexId(it.indexId).setBatchIndexId(it.batchId)
                        .build()
                }
            }
        }
        return BatchIndexStatusResponse.newBuilder()
            .setSrcNodeId(selfNodeId.toLong())
            .addAllBatchStatus(batchIndexMergeStatuses)
            .build()
    }

    /**
     * Cancels and forgets every job and pending ack, so successful but unacked jobs are never
     * reported. An ack callback arriving later re-adds its job to ackedMergeJobs, and the next
     * pruneSuccessfulMergeJobs drops it because no matching job remains.
     */
    @Handler
    private fun handleExchangeFailed(exchangeFailed: ExchangeFailed) = runBlocking {
        dataLock.withLock {
            mergeJobs.forEach {
                it.cancel()
            }
            mergeJobs.clear()
            ackedMergeJobs.clear()
        }
    }

    /**
     * Stops only the tend loop; jobs still held are not cancelled here.
     */
    override fun close() {
        cancellableFlow.close()
    }

    /**
     * Called from the event bus, so shutdown stops the tend loop without an explicit close from
     * the owner.
     */
    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }
}
