/*
 * Coordinates one batch merge across the indexer nodes: it tracks which nodes have not yet
 * reported completion, and a periodic flow asks those nodes for their batch status and resends the
 * merge request to any node that does not list this batch. Completion messages come in through
 * handleBatchMergeCompleteResponse, which removes the sender from the locked in-progress set and
 * marks success once the set is empty. The next flow tick then sees the complete status and closes
 * the job. Construction subscribes the job to the event bus so a shutdown event closes it, and
 * close unsubscribes it and stops the flow.
 */
package com.aerospike.vector.index.merge.coordinator

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.index.BatchIndexMergeRequest
import com.aerospike.vector.index.BatchIndexStatusResponse
import com.aerospike.vector.index.IndexServiceInternalGrpc
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.index.NodeBatchIndexMergeComplete
import com.aerospike.vector.index.merge.BatchJob
import com.aerospike.vector.index.merge.BatchJobLauncher
import com.aerospike.vector.index.merge.readBatchIndexMetadata
import com.aerospike.vector.index.toIdString
import com.aerospike.vector.interconnect.BlockingInterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.interconnect.NoResponseInterconnectListener
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageRecordId
import com.google.inject.assistedinject.Assisted
import com.google.protobuf.Empty
import jakarta.inject.Inject
import java.io.Closeable
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import javax.annotation.concurrent.GuardedBy
import kotlin.concurrent.withLock
import kotlinx.coroutines.CompletableDeferred
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
* Asynchronous process that sends and tend batch merge requests across index nodes
*/
class CoordinatorBatchMergeJob @Inject constructor(
    @Assisted override val indexId: InternalIndexId,
    @Assisted override val batchId: String,
    @Assisted private val batchMetadataRecordId: StorageRecordId,
    private val selfNodeId: NodeId,
    private val interconnectService: InterconnectService,
    private val clusterLimits: ClusterLimits,
    private val errorRegistry: ErrorRegistry,
    private val storageKvs: StorageKvs,
    hlcClock: HlcClock,
    jobLauncher: BatchJobLauncher,
    @Assisted indexerNodes: List<NodeId>,
    private val eventBus: MBassador<Any>
): BatchJob, Closeable {

    /**
     * Mutable copy of indexerNodes, so the caller's list is never changed; nodes only leave it,
     * when their completion message arrives.
     */
    @GuardedBy("dataLock") private val inProgressNodes = indexerNodes.toMutableSet()
    private val dataLock = ReentrantLock()

    /**
     * Fixed for the job's lifetime and sent in every merge request, including resends, so
     * completion messages can be matched to this job.
     */
    val requestHlcTimestamp = hlcClock.now()

    /**
     * Starts as not complete and is replaced whole by a success or failure status, so the flow,
     * the message handler and cancel can share it without dataLock.
     */
    private val jobStatusRef = AtomicReference(JobStatus(false))
    override val jobStatus: JobStatus get() = jobStatusRef.get()

    init {
        eventBus.subscribe(this)
    }

    /**
     * Each tick either closes a finished job or tends lagging nodes; exceptions are recorded
     * inside the block, so they do not propagate out of it.
     */
    private val cancellableFlow = jobLauncher.launchInMergeScopeAsCancellableFlow(STATUS_PROBE_INTERVAL, 0L) {

        //breaks the loop and cancels this flow if all nodes have finished merging
        if (jobStatusRef.get().isComplete) {
            // This is the only place a successful job stops its own flow, because the completion
            // handler only sets the status.
            close()
            return@launchInMergeScopeAsCancellableFlow
        }

        try {
            tendFailedNodes()
        } catch (ex: Exception) {
            errorRegistry.record(Exception("failed to tend batch merge for batch=$batchId index=${indexId.toIdString()}", ex))
        }
    }

    fun cancel() {
        // The failed status is set before closing, so a later tick or completion message sees
        // isComplete and does nothing.
        jobStatusRef.set(JobStatus.newFailedStatus(Exception("job cancelled")))
        close()
    }

    fun handleBatchMergeCompleteResponse(message: NodeBatchIndexMergeComplete) {

        // The request carries the timestamp as a signed long (see sendMergeRequest), so it is
        // converted back to ULong before comparing; replies to any other request are dropped.
        if (requestHlcTimestamp.timestamp != message.request.hlcTimestamp.toULong()) {
            log.warn { "received incorrect batch complete request" }
            return //ignore
        }

        if (jobStatusRef.get().isComplete)
            return //ignore

        val srcNodeId = NodeId(message.srcNodeId)

        // Removing a node that is already gone changes nothing, so a repeated completion message
        // from the same node is harmless.
        removeInProgressNode(srcNodeId)

        if (getInProgressNodes().isEmpty()) {
            log.info { "merged batch ${message.request.batchIndexId} for index ${indexId.toIdString()}" }
            jobStatusRef.set(JobStatus.newSuccessStatus())
        }
    }

    private suspend fun tendFailedNodes() {
        // If the status fetch fails, this map is empty, so every in-progress node counts as failed
        // and gets the request again.
        val mergeStatus = getInProgressNodesMergeStatus()

        // Example: in progress {A,B,C}, A lists this batch, B lists only other batches and C does
        // not answer, so failedNodes is {B,C}.
        val failedNodes = getInProgressNodes().minus(findInProgressNodes(mergeStatus))

        if (failedNodes.isEmpty())
            return

        val metadata = try {
            readBatchIndexMetadata(batchMetadataRecordId, storageKvs)
        } catch (ex: Exception) {
            errorRegistry.record(Exception("error reading batch metadata for $batchId index=${indexId.toIdString()}", ex))
            null
        }

        // Unreadable metadata is recorded and then handled like missing metadata, so the job ends
        // as cancelled instead of retrying.
        if (metadata == null) {
            log.warn { "under process batch metadata missing from aerospike for index:${indexId.toIdString()} batch:$batchId" }
            cancel()
            return
        }

        log.info { "starting batch merge on nodes $failedNodes for batch:$batchId index: ${indexId.toIdString()}" }

        sendMergeRequest(failedNodes)
    }

    private fun findInProgressNodes(
        responses: Map<NodeId, BatchIndexStatusResponse>
    ): Set<NodeId> {
        // A node counts once even if several of its status entries match both indexId and batchId.
        val inProcess = LinkedHashSet<NodeId>()
        responses.forEach { (nodeId, response) ->
            response.batchStatusList.forEach { status ->
                if (indexId == status.internalIndexId && batchId == status.batchIndexId) {
                    inProcess.add(nodeId)
                }
            }
        }
        return inProcess
    }

    private suspend fun getInProgressNodesMergeStatus(): Map<NodeId, BatchIndexStatusResponse> {
        val deferred = CompletableDeferred<Any?>()

        val inProgressNodes = getInProgressNodes()

        // The listener completes the deferred once the given nodes have answered, and the await
        // below yields that result.
        val interconnectListener = BlockingInterconnectListener<BatchIndexStatusResponse>(inProgressNodes, deferred)

        interconnectService.invoke(
            InterconnectChannelType.CONTROL,
            inProgressNodes,
            IndexServiceInternalGrpc.getGetBatchIndexStatusMethod(),
            Empty.getDefaultInstance(),
            clusterLimits.msgTimeout,
            interconnectListener
        )

        @Suppress("UNCHECKED_CAST")
        return try {
            // Any failure in the await gives an empty map instead of failing the tick.
            deferred.await() as Map<NodeId, BatchIndexStatusResponse>
        } catch (ex: Exception) {
            errorRegistry.record(Exception("error fetching batch status message", ex))
            mapOf()
        }
    }

    /**
     * Sent without waiting for a result; send errors go only to errorRegistry, and the status
     * probe on the next tick decides whether to resend.
     */
    private fun sendMergeRequest(nodeIds: Collection<NodeId>) {
        interconnectService.invoke(
            InterconnectChannelType.CONTROL,
            nodeIds,
            IndexServiceInternalGrpc.getStartBatchIndexMergeMethod(),
            BatchIndexMergeRequest
                .newBuilder()
                .setSrcNodeId(selfNodeId.toLong())
                .setHlcTimestamp(requestHlcTimestamp.timestamp.toLong())
                .setInternalIndexId(indexId)
                .setBatchIndexId(batchId)
                .build(),
            clusterLimits.msgTimeout,
            NoResponseInterconnectListener(errorRegistry) { "error sending start batch index message for batch:$batchId index:${indexId.toIdString()}" }
        )
    }

    private fun getInProgressNodes(): Set<NodeId> {
        dataLock.withLock {
            // Returns a snapshot so callers can iterate and diff without holding the lock.
            return inProgressNodes.toSet()
        }
    }

    private fun removeInProgressNode(nodeId: NodeId) {
        dataLock.withLock {
            inProgressNodes.remove(nodeId)
        }
    }

    /**
     * Reached from a finished tick, from cancel and from a shutdown event.
     */
    override fun close() {
        eventBus.unsubscribe(this)
        cancellableFlow.close()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }

    companion object {
        private val log = KotlinLogging.logger { }
        /**
         * Interval handed to the launcher between status probes and resends.
         */
        private const val STATUS_PROBE_INTERVAL = 10_000L
    }
}
