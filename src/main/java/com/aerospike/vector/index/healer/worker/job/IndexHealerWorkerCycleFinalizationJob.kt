/*
 * Runs one node's part in finishing a healing cycle. After startSendingCycleFinalization hands in
 * the locally scanned invalid vertices and per-layer counts, the CancellableFlow collector sends
 * them to each indexer node that has not yet acknowledged. Meanwhile an event bus handler merges
 * the requests that arrive from other indexer nodes into cluster wide totals. All shared sets and
 * counts are guarded by one coroutine Mutex, dataLock. Success is set only once every indexer node
 * has both acknowledged this node's request and sent its own; cancel, close or a ShutdownEvent
 * unsubscribes from the bus and closes the flow.
 */
package com.aerospike.vector.index.healer.worker.job

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.HealCycleFinalizationRequest
import com.aerospike.vector.index.IndexServiceInternalGrpc
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.InvalidVertices
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.index.hnsw.Hnsw
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.google.inject.assistedinject.Assisted
import com.google.protobuf.ByteString
import com.google.protobuf.Empty
import jakarta.inject.Inject
import jakarta.inject.Named
import java.io.Closeable
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.annotation.concurrent.GuardedBy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Final stage of the index healer node local worker job: exchanges the node local invalid vertices and
 * highest indexed layer counts with the indexer nodes of a healing cycle and collects the cluster wide totals.
 */
class IndexHealerWorkerCycleFinalizationJob @Inject constructor(
    private val selfNodeId: NodeId,
    @Assisted private val indexId: InternalIndexId,
    @Assisted private val indexerNodes: List<NodeId>,
    @Assisted private val healerCycleHlcTimestamp: HlcTimestamp,
    @Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_HEALER_SCOPE") private val coroutineScope: CoroutineScope,
    private val clusterLimits: ClusterLimits,
    private val interconnectService: InterconnectService,
    private val errorRegistry: ErrorRegistry,
    private val eventBus: MBassador<Any>
) : IndexHealerWorkerJob.Job, Closeable {
    /**
     * Null until startSendingCycleFinalization runs; the collector skips each round while this or
     * the layer counts are null.
     */
    @GuardedBy("dataLock")
    private var nodeScannedInvalidVertices: Set<HashableByteArray>? = null

    /**
     * Filled only by handleFinalizeIndexHealCycle, from accepted indexer node requests for this
     * index and cycle.
     */
    @GuardedBy("dataLock")
    private val clusterWideInvalidVertices = mutableSetOf<HashableByteArray>()

    @GuardedBy("dataLock")
    private var nodeScannedHighestIndexedLayerCount: List<Long>? = null

    /**
     * One AtomicLong per layer from 0 to REASONABLE_MAX_LAYER; e.g. requests [5, 2] and [3] leave
     * slot 0 at 8 and slot 1 at 2.
     */
    @GuardedBy("dataLock")
    private val clusterWideHighestIndexedLayerCount = List(Hnsw.REASONABLE_MAX_LAYER + 1) { AtomicLong() }

    /**
     * Nodes whose finalization call completed; only indexerNodes minus this set are targeted, so
     * an acknowledged node is not sent to again.
     */
    @GuardedBy("dataLock")
    private val sentNodes = mutableSetOf<NodeId>()

    /**
     * add returns false for a repeat sender, which keeps its counts from being summed twice.
     */
    @GuardedBy("dataLock")
    private val receivedNodes = mutableSetOf<NodeId>()

    /**
     * Starts incomplete; the collector sets success and cancel sets failure, and jobStatus reads
     * it without taking dataLock.
     */
    private val jobStatusRef = AtomicReference(JobStatus(false))

    /**
     * Mutex is not reentrant; each method here takes it in separate, non-nested blocks.
     */
    private val dataLock = Mutex(false)

    init {
        // Subscribing at construction lets peer requests be merged even before local results are
        // handed in, since the handler does not check them.
        eventBus.subscribe(this)
    }

    /**
     * The !! requires startSendingCycleFinalization to have run; each id is copied into a protobuf
     * ByteString under the lock.
     */
    private suspend fun toGrpcInvalidVertices(): InvalidVertices {
        val list = dataLock.withLock {
            nodeScannedInvalidVertices!!.map {
                ByteString.copyFrom(it.exactByteArray())
            }
        }
        return InvalidVertices.newBuilder().addAllVertexStorageSpecificRecordIds(list).build()
    }

    /**
     * Built on first use and reused for every later send; runBlocking lets the lazy initializer
     * take the suspending lock.
     */
    private val grpcInvalidVertices: InvalidVertices by lazy { runBlocking { toGrpcInvalidVertices() } }

    /**
     * A second call fails the require with IllegalArgumentException, so the local inputs stay
     * fixed for the life of the job.
     */
    suspend fun startSendingCycleFinalization(invalidVertices: Set<HashableByteArray>, highestIndexedLayerCount: List<Long>) {
        dataLock.withLock {
            require(nodeScannedInvalidVertices == null) { "invalid vertices can be set only once" }
            nodeScannedInvalidVertices = invalidVertices
            nodeScannedHighestIndexedLayerCount = highestIndexedLayerCount
        }
    }

    /**
     * Each round returns early when complete or when local data is missing, marks success once
     * both node sets cover indexerNodes, and otherwise sends; a send failure is recorded and the
     * next round tries again.
     */
    private val cancellableFlow = CancellableFlow(1000L, coroutineScope = coroutineScope, collector = {
        if (jobStatus.isComplete) {
            return@CancellableFlow
        }
        dataLock.withLock {
            if (nodeScannedInvalidVertices == null || nodeScannedHighestIndexedLayerCount == null) {
                return@CancellableFlow
            }
        }
        dataLock.withLock {
            // Both directions are needed: with indexers A and B both acknowledged but only A's
            // request received, rounds continue and send nothing because no node is missing.
            if (sentNodes.containsAll(indexerNodes) && receivedNodes.containsAll(indexerNodes)) {
                // done
                jobStatusRef.set(JobStatus.newSuccessStatus())
                // we don't need to keep any events now
                eventBus.unsubscribe(this@IndexHealerWorkerCycleFinalizationJob)
                return@CancellableFlow
            }
        }
        try {
            sendCycleFinalizationRequests()
        } catch (e: Exception) {
            errorRegistry.record(Exception("failed to send cycle finalization requests", e))
        }
    })

    /**
     * Sends one request to all unacknowledged nodes, waits for each reply, and rethrows a failure
     * only after all have settled.
     */
    private suspend fun sendCycleFinalizationRequests() {
        val missingNodes = dataLock.withLock {
            indexerNodes - sentNodes
        }
        if (missingNodes.isEmpty()) {
            return
        }
        val deferredJobs = missingNodes.associateWith {
            CompletableDeferred<NodeId>()
        }
        val grpcHighestIndexedLayerCount = dataLock.withLock {
            // Copied under the lock so the request is built from a snapshot outside it.
            nodeScannedHighestIndexedLayerCount!!.toList()
        }
        val finalizeIndexHealCycleMethod = IndexServiceInternalGrpc.getFinalizeIndexHealCycleMethod()

        interconnectService.invoke(
            InterconnectChannelType.DATA,
            missingNodes,
            finalizeIndexHealCycleMethod,
            HealCycleFinalizationRequest.newBuilder()
                .setSrcNodeId(selfNodeId.toLong())
                .setCycleHlcTimestamp(healerCycleHlcTimestamp.timestamp.toLong())
                .setInternalIndexId(
                    InternalIndexId.newBuilder()
                        .setIndexId(indexId.indexId)
                        .setIndexCreatedTimestamp(indexId.indexCreatedTimestamp)
                        .build()
                )
                .setInvalidVertices(grpcInvalidVertices)
                .addAllHighestIndexedLayerCount(grpcHighestIndexedLayerCount)
                .build(),
            clusterLimits.msgTimeout,
            object : InterconnectListener<Empty> {
                override fun onNext(nodeId: NodeId, response: Empty) {
                    log.debug { "received cycle finalization ack from $nodeId" }
                }

                override fun onCompleted(nodeId: NodeId) {
                    // The !! lookup relies on callbacks naming only nodes from missingNodes.
                    deferredJobs[nodeId]!!.complete(nodeId)
                }

                override fun onError(nodeId: NodeId, exception: Throwable) {
                    errorRegistry.record(Exception("failed to send healer cycle finalization to $nodeId", exception))
                    deferredJobs[nodeId]!!.completeExceptionally(exception)
                }
            }
        )
        // Every deferred is awaited before rethrowing, so nodes that succeeded still enter
        // sentNodes when another fails; only the last failure is thrown.
        var lastError: Exception? = null
        deferredJobs.values.forEach {
            try {
                val nodeId = it.await()
                dataLock.withLock {
                    sentNodes.add(nodeId)
                }
            } catch (e: Exception) {
                lastError = e
            }
        }
        lastError?.let { throw it }
    }

    /**
     * The set is complete only after jobStatus reports success, which requires every indexer
     * node's request to have been merged.
     */
    suspend fun getClusterWideInvalidVertices(): Set<HashableByteArray> {
        return dataLock.withLock {
            clusterWideInvalidVertices
        }
    }

    suspend fun getClusterWideHighestIndexedLayerCount(): List<Long> {
        return dataLock.withLock {
            // Reads each AtomicLong into a plain List<Long> snapshot.
            clusterWideHighestIndexedLayerCount.map {
                it.get()
            }
        }
    }

    /**
     * Called by MBassador for each published HealCycleFinalizationRequest; requests for another
     * index are dropped without a log line.
     */
    @Handler
    private fun handleFinalizeIndexHealCycle(request: HealCycleFinalizationRequest) {
        val requestNodeId = NodeId(request.srcNodeId)
        if (indexId != request.internalIndexId) {
            return
        }
        // Sender must be an indexer of this job and its cycle timestamp, read as ULong, must equal
        // this job's; other requests are only logged.
        if (requestNodeId in indexerNodes && HlcTimestamp(request.cycleHlcTimestamp.toULong()) == healerCycleHlcTimestamp) {
            log.debug {
                "received index heal finalize request $request"
            }
            val invalidVertices = request.invalidVertices.vertexStorageSpecificRecordIdsList.map {
                HashableByteArray(it.toByteArray())
            }
            // Blocks the bus delivery thread until dataLock is free.
            runBlocking {
                dataLock.withLock {
                    clusterWideInvalidVertices.addAll(invalidVertices)
                    // Counts are summed per layer index. A list longer than the 11 slots throws
                    // IndexOutOfBoundsException. A node that sends its request twice has its
                    // counts added only once, as receivedNodes keeps it once.
                    if (receivedNodes.add(requestNodeId)) {
                        request.highestIndexedLayerCountList.forEachIndexed { index, value ->
                            clusterWideHighestIndexedLayerCount[index].addAndGet(value)
                        }
                    }
                }
            }
        } else {
            log.debug { "invalid finalize request $request" }
        }
    }

    override val jobStatus: JobStatus
        get() = jobStatusRef.get()

    /**
     * The failure status is set before closing, so jobStatus reads as failed once the flow has
     * stopped.
     */
    override fun cancel() {
        jobStatusRef.set(JobStatus.newFailedStatus(Exception("job cancelled")))
        close()
    }

    /**
     * Reached from cancel, onShutdown or a direct call; it leaves jobStatus unchanged.
     */
    override fun close() {
        eventBus.unsubscribe(this)
        cancellableFlow.close()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        // On shutdown the job stops without setting a status, so jobStatus keeps whatever it held.
        close()
    }

    companion object {

        private val log: KLogger = KotlinLogging.logger {}
    }
}
