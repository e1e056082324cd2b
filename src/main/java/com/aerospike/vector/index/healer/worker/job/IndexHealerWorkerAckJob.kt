/*
 * Sends this node's "heal cycle complete" message for one index and cycle timestamp to the indexer
 * principal node until the principal finishes the call. Each time the CancellableFlow runs its
 * block, it calls sendAckToPrincipal, which issues an interconnect call and suspends until the
 * listener completes or fails. A completed call switches jobStatusRef to success, after which
 * later runs return at once. Cancellation, close and a ShutdownEvent all unsubscribe from the
 * event bus and close the flow.
 */
package com.aerospike.vector.index.healer.worker.job

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.HealCycleCompleteRequest
import com.aerospike.vector.index.IndexServiceInternalGrpc
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.google.inject.assistedinject.Assisted
import com.google.protobuf.Empty
import jakarta.inject.Inject
import jakarta.inject.Named
import java.io.Closeable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

class IndexHealerWorkerAckJob @Inject constructor(
    private val selfNodeId: NodeId,
    @Assisted private val indexerPrincipalNodeId: NodeId,
    @Assisted private val indexId: InternalIndexId,
    @Assisted private val healerCycleHlcTimestamp: HlcTimestamp,
    @param:Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_HEALER_SCOPE")
    private val coroutineScope: CoroutineScope,
    private val clusterLimits: ClusterLimits,
    private val interconnectService: InterconnectService,
    private val errorRegistry: ErrorRegistry,
    private val eventBus: MBassador<Any>
) : IndexHealerWorkerJob.Job, Closeable {

    /**
     * Starts as not complete; onCompleted sets it to success, and cancel sets it to a failed
     * status.
     */
    private val jobStatusRef = AtomicReference(JobStatus(false))

    init {
        // Subscribing lets onShutdown receive ShutdownEvent; close unsubscribes again.
        eventBus.subscribe(this)
    }

    private val cancellableFlow = CancellableFlow(
        1000L,
        coroutineScope = coroutineScope
    ) {
        // Once the principal has completed the call, later runs send nothing more.
        if (jobStatus.isComplete) { return@CancellableFlow }
        try {
            sendAckToPrincipal()
        } catch (e : Exception) {
            errorRegistry.record(Exception("send cycle index healed ack to principal $indexerPrincipalNodeId failed", e))
        }
    }

    override val jobStatus: JobStatus
        get() {
            return jobStatusRef.get()
        }

    override fun cancel() {
        // The failed status is set before closing, so callers see it even after the flow stops.
        jobStatusRef.set(JobStatus.newFailedStatus(Exception("job cancelled")))
        close()
    }

    override fun close() {
        eventBus.unsubscribe(this)
        cancellableFlow.close()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }

    private suspend fun sendAckToPrincipal() {
        val deferred = CompletableDeferred<Unit>()
        // Targets only the principal over the DATA channel, limited by the cluster message
        // timeout; the request carries this node, the cycle timestamp and the index id.
        interconnectService.invoke(
            InterconnectChannelType.DATA,
            listOf(indexerPrincipalNodeId),
            IndexServiceInternalGrpc.getCompleteIndexHealCycleMethod(),
            HealCycleCompleteRequest.newBuilder()
                .setSrcNodeId(selfNodeId.toLong())
                .setCycleHlcTimestamp(healerCycleHlcTimestamp.timestamp.toLong())
                .setInternalIndexId(
                    InternalIndexId.newBuilder()
                        .setIndexId(indexId.indexId)
                        .setIndexCreatedTimestamp(indexId.indexCreatedTimestamp)
                        .build()
                )
                .build(),
            clusterLimits.msgTimeout,
            object : InterconnectListener<Empty> {
                override fun onNext(nodeId: NodeId, response: Empty) {
                    log.debug { "acked to principal from $selfNodeId" }
                }

                // Success is marked only here, not in onNext.
                override fun onCompleted(nodeId: NodeId) {
                    jobStatusRef.set(JobStatus.newSuccessStatus())
                    deferred.complete(Unit)
                }

                override fun onError(nodeId: NodeId, exception: Throwable) {
                    errorRegistry.record(Exception("failed to send finalization to $nodeId from $selfNodeId", exception))
                    // Completing exceptionally makes the await below throw, which the flow block
                    // catches and records.
                    deferred.completeExceptionally(exception)
                }
            }
        )
        // Suspends the flow block until the listener reports completion or an error.
        deferred.await()
    }

    companion object {
        @JvmStatic
        private val log = KotlinLogging.logger {  }
    }
}
