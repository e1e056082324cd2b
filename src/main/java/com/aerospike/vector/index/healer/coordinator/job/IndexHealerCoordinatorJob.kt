/*
 * Coordinates one heal cycle of an index across a fixed list of indexer nodes. On construction it
 * subscribes to the event bus and launches a coroutine that sends a start request to every indexer
 * node and waits until each has answered. The request carries a hybrid-logical-clock timestamp
 * taken at construction, and any rejection or delivery error marks the job failed. Completion
 * arrives later as HealCycleCompleteRequest events on the bus. Matching events are collected under
 * a mutex until every indexer node has reported, and then the job succeeds and unsubscribes.
 */
package com.aerospike.vector.index.healer.coordinator.job

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.HealCycleCompleteRequest
import com.aerospike.vector.index.HealCycleStartRequest
import com.aerospike.vector.index.IndexServiceInternalGrpc
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject
import jakarta.inject.Named
import java.io.Closeable
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import javax.annotation.concurrent.GuardedBy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

class IndexHealerCoordinatorJob @Inject constructor(
    @Assisted val indexDefinition: InternalIndexDefinition,
    @Assisted private val indexerNodes: List<NodeId>,
    @Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_HEALER_SCOPE") private val coroutineScope: CoroutineScope,
    private val clusterLimits: ClusterLimits,
    private val interconnectService: InterconnectService,
    internal val errorRegistry: ErrorRegistry,
    private val selfNodeId: NodeId,
    private val eventBus: MBassador<Any>,
    hlcClock: HlcClock
) : Closeable {

    companion object {
        val log = KotlinLogging.logger { }
    }

    /**
     * Starts as JobStatus(false) and is replaced atomically by a start failure, full completion or
     * cancellation, so readers see whichever was set last.
     */
    private val jobStatus = AtomicReference(JobStatus(false))
    fun getJobStatus(): JobStatus {
        return jobStatus.get()
    }

    /**
     * Identifies this cycle: it goes out in the start request, and completion requests carrying
     * any other value are ignored.
     */
    private val healerCycleHlcTimestamp = hlcClock.now()

    /**
     * Holds the nodes that have reported completion; being a set, a repeated report from one node
     * counts once.
     */
    @GuardedBy("dataLock")
    private val healingCompletedNodes = mutableSetOf<NodeId>()
    private val dataLock = Mutex()

    internal val indexId = indexDefinition.internalIndexId

    init {
        // Subscribing before the start is launched means completion events that arrive while start
        // responses are still pending still reach the handler.
        eventBus.subscribe(this)

        coroutineScope.launch {
            startHealCycle()
        }
    }

    private suspend fun startHealCycle() {
        try {
            // Rejections become one failed status that names the nodes, while an exception from
            // any node is recorded in the error registry and fails the job.
            val healStartFailedNodes = sendStartHealCycleRequest()
            if (!healStartFailedNodes.isEmpty()) {
                jobStatus.set(JobStatus.newFailedStatus(Exception("healing failed to start on $healStartFailedNodes")))
            }
        } catch (e: Exception) {
            errorRegistry.record(Exception("send start heal cycle failed", e))
            jobStatus.set(JobStatus.newFailedStatus(e))
        }
    }

    private suspend fun sendStartHealCycleRequest(): List<NodeId> {
        // Synchronized so that listener callbacks for different nodes can append without racing.
        val healCycleRejectNodes = Collections.synchronizedList(ArrayList<NodeId>(indexerNodes.size))
        // One deferred per node, finished by onCompleted or failed by onError; awaiting them all
        // below tells this method that every node is done.
        val deferredJobs = indexerNodes.associateWith { CompletableDeferred<Unit>() }

        interconnectService(
            InterconnectChannelType.DATA,
            indexerNodes,
            IndexServiceInternalGrpc.getStartIndexHealCycleMethod(),
            HealCycleStartRequest.newBuilder()
                .setSrcNodeId(selfNodeId.toLong())
                .setCycleHlcTimestamp(healerCycleHlcTimestamp.timestamp.toLong())
                .setInternalIndexId(indexId)
                .build(),
            clusterLimits.msgTimeout,
            object : InterconnectListener<com.aerospike.vector.client.proto.Boolean> {
                override fun onNext(nodeId: NodeId, response: com.aerospike.vector.client.proto.Boolean) {
                    log.debug { "index heal start response ${response.value} from $nodeId" }

                    // A false reply is collected rather than thrown, so all declining nodes are
                    // reported together.
                    if (!response.value) {
                        healCycleRejectNodes.add(nodeId)
                    }
                }

                override fun onCompleted(nodeId: NodeId) {
                    // The !! relies on callbacks naming only nodes from indexerNodes, which are
                    // the map's keys.
                    deferredJobs[nodeId]!!.complete(Unit)
                }

                override fun onError(nodeId: NodeId, exception: Throwable) {
                    errorRegistry.record(Exception("failed to send finalization to $nodeId", exception))
                    deferredJobs[nodeId]!!.completeExceptionally(exception)
                }
            }
        )

        // wait for all nodes to respond, remembering the last failure
        var error: Exception? = null
        // Every deferred is awaited even after a failure, so the method returns only after all
        // nodes have answered. For example, with three nodes where the first and third fail, the
        // third's exception is the one thrown.
        for (deferred in deferredJobs.values) {
            try {
                deferred.await()
            } catch (e: Exception) {
                error = e
            }
        }

        if (error != null) {
            throw error
        }

        return healCycleRejectNodes
    }

    @Handler
    private fun handleHealCycleCompleteRequest(request: HealCycleCompleteRequest) {
        val requestNodeId = NodeId(request.srcNodeId)

        // make sure the request is for this index
        if (indexId != request.internalIndexId) {
            return
        }

        // Reports from nodes outside this job's list, or stamped with another cycle's timestamp,
        // are dropped.
        if (!indexerNodes.contains(requestNodeId) ||
            HlcTimestamp(request.cycleHlcTimestamp.toULong()) != healerCycleHlcTimestamp
        ) {
            log.debug { "invalid index heal complete request $request" }
            return
        }

        // mark this node complete
        runBlocking {
            // runBlocking bridges this non-suspending bus handler to the coroutine mutex, and the
            // lock makes add-then-check atomic so concurrent reports cannot both miss the final
            // node.
            dataLock.withLock {
                healingCompletedNodes.add(requestNodeId)
                // With nodes A and B, a report from A only adds A; the later report from B makes
                // this true.
                if (healingCompletedNodes.containsAll(indexerNodes)) {
                    jobStatus.set(JobStatus.newSuccessStatus())
                    eventBus.unsubscribe(this@IndexHealerCoordinatorJob)
                }
            }
        }
    }

    fun cancel() {
        jobStatus.set(JobStatus.newFailedStatus(Exception("job cancelled")))
    }

    override fun close() {
        // Unsubscribing first stops further completion reports from reaching this job before it is
        // marked failed.
        eventBus.unsubscribe(this)
        cancel()
    }
}
