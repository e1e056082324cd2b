package com.aerospike.vector.index.healer.worker.job

import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.index.healer.IndexHealerJobFactory
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.partitions.PartitionService
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject
import jakarta.inject.Named
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.annotation.concurrent.GuardedBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Worker side of the index healing cycle for a given index ID.
 * It runs the index scan jobs, then the cycle finalization with the other indexer nodes, then the healer marker job,
 * and finally acknowledges the completed healing cycle to the principal node.
 */
class IndexHealerWorkerJob @Inject constructor(
    @param:Assisted private val indexerPrincipalNodeId: NodeId,
    @param:Assisted private val indexerNodes: List<NodeId>,
    @param:Assisted public val indexDefinition: InternalIndexDefinition,
    @param:Assisted public val healerCycleHlcTimestamp: HlcTimestamp,
    @param:Assisted private val previousHealingCycleInvalidVertices: Set<HashableByteArray>,
    @param:Assisted private val previousHealingCycleHighestIndexedLayerCount: List<Long>,
    @param:Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_HEALER_SCOPE") private val coroutineScope: CoroutineScope,
    private val indexHealerJobFactory: IndexHealerJobFactory,
    private val partitionService: PartitionService,
    indexMetricsRegistry: IndexMetricsRegistry,
    hlcClock: HlcClock,
    private val eventBus: MBassador<Any>
) : Closeable {

    /**
     * Each step of the cycle implements this, so updateJobs can check completion and close() can
     * cancel whichever step is current.
     */
    interface Job {
        val jobStatus: JobStatus
        fun cancel()
    }

    companion object {
        private val log = KotlinLogging.logger {}
    }

    /**
     * Starts as not complete and is only set here, after the ack to success or to the failure of
     * a step, or to failure by cancel().
     */
    private val jobStatus: AtomicReference<JobStatus> = AtomicReference(JobStatus(false))
    /**
     * The first step that failed; the cycle still runs to the ack, since the other indexer nodes
     * and the principal wait for this node's finalization and ack.
     */
    @GuardedBy("dataLock")
    private var failedStepStatus: JobStatus? = null
    @GuardedBy("dataLock")
    private lateinit var currentJob: Job

    /**
     * Created once and kept in a field, outside currentJob, so the cluster-wide getters keep
     * answering after the state machine has moved on to the marker and ack jobs.
     */
    private val cycleFinalizationJob = newCycleFinalizationJob()

    private val dataLock = Mutex()

    private val indexId: InternalIndexId = indexDefinition.internalIndexId

    private lateinit var currentHealingCycleInvalidVertices: Set<HashableByteArray>

    /**
     * Timer for the full round-trip index healing cycle.
     */
    private val indexHealingCycleTimer = indexMetricsRegistry.getMetricFor(indexId).indexHealerCycleDuration.time()
    private val isHealerTimerClosed = AtomicBoolean(false)

    private val cancellableFlow: CancellableFlow

    /**
     * The initial job is assigned under the lock before the flow starts, so updateJobs never reads
     * an uninitialized currentJob.
     */
    init {
        // listen for shutdown events, the listener is removed again in close()
        eventBus.subscribe(this)
        // update the HLC with the healer cycle timestamp
        hlcClock.update(healerCycleHlcTimestamp)
        // start a new job to scan the indexes
        runBlocking {
            dataLock.withLock {
                currentJob = newWorkerIndexHealerScanJobs()
            }
        }
        // Polls updateJobs every tick until the overall status is complete, either on success
        // after the ack or because cancel() set a failed status.
        cancellableFlow = CancellableFlow(1000, coroutineScope = coroutineScope) {
            // nothing left to do once the job hits a complete state
            if(!getJobStatus().isComplete) {
                updateJobs()
            }
        }
    }

    /**
     * Advances the cycle one step per call: scan, cycle finalization, marker, ack. Each branch
     * returns early until its job completes, so a tick moves at most one stage forward.
     */
    private suspend fun updateJobs() {
        dataLock.withLock {
            if (failedStepStatus == null && currentJob.jobStatus.isFailed()) {
                failedStepStatus = currentJob.jobStatus
            }
            when(val job = currentJob) {
                is IndexHealerWorkerScanJobs -> {
                    if(!job.jobStatus.isComplete) {
                        // job is not over yet
                        return
                    }
                    // Must be set before moving on, because the marker job created in the next
                    // state reads this lateinit field.
                    currentHealingCycleInvalidVertices = job.getInvalidVertices()

                    log.debug {
                        "starting cycle finalization for ${indexDefinition.idString} " +
                                "with ${currentHealingCycleInvalidVertices.size} invalid vertices"
                    }
                    cycleFinalizationJob.startSendingCycleFinalization(
                        currentHealingCycleInvalidVertices, job.getHighestIndexedLayerCount()
                    )
                    currentJob = cycleFinalizationJob
                }
                is IndexHealerWorkerCycleFinalizationJob -> {
                    if(!job.jobStatus.isComplete) {
                        // job is not over yet
                        return
                    }
                    log.debug { "starting index healer marker for ${indexDefinition.idString}" }
                    currentJob = newIndexHealerMarkerJob()
                }
                is IndexHealerWorkerMarkerJob -> {
                    if(!job.jobStatus.isComplete) {
                        // job is not over yet
                        return
                    }
                    log.debug { "starting index healer ack for ${indexDefinition.idString}" }
                    currentJob = newAckHealingCycleCompleted()
                }
                is IndexHealerWorkerAckJob -> {
                    if(!job.jobStatus.isComplete) {
                        // job is not over yet
                        return
                    }
                    log.debug { "index healing cycle completed for ${indexDefinition.idString}" }
                    // final step of the index healing cycle, so we stop the index healing cycle timer
                    closeIndexHealerTimer()
                    // Only here does the worker report its outcome: success, or the failure of the
                    // first step that failed.
                    jobStatus.set(failedStepStatus ?: JobStatus.newSuccessStatus())
                }
                else -> {
                    // Every job assigned to currentJob is one of the four handled types, so
                    // reaching this branch means the state machine was broken.
                    throw Exception("unknown job type $job")
                }
            }
        }
    }

    private fun newIndexHealerMarkerJob(): IndexHealerWorkerMarkerJob {
        return indexHealerJobFactory.createIndexHealerWorkerMarkerJob(
            indexDefinition.storageId, currentHealingCycleInvalidVertices
        )
    }

    private fun newWorkerIndexHealerScanJobs(): IndexHealerWorkerScanJobs {
        return indexHealerJobFactory.createIndexHealerWorkerScanJobs(
            indexerNodes = indexerNodes,
            indexDefinition = indexDefinition,
            previousHealingCycleInvalidVertices = previousHealingCycleInvalidVertices,
            previousHealingHighestIndexedLayerCount = previousHealingCycleHighestIndexedLayerCount,
            indexerMasterPartitions = partitionService.getIndexerMasterPartitions(),
            healerCycleHlcTimestamp = healerCycleHlcTimestamp
        )
    }

    private fun newCycleFinalizationJob(): IndexHealerWorkerCycleFinalizationJob {
        return indexHealerJobFactory.createIndexHealerWorkerCycleFinalizationJob(
            indexDefinition.internalIndexId, indexerNodes, healerCycleHlcTimestamp
        )
    }

    private fun newAckHealingCycleCompleted(): IndexHealerWorkerAckJob {
        return indexHealerJobFactory.createIndexHealerWorkerAckJob(
            indexerPrincipalNodeId = indexerPrincipalNodeId, indexId = indexId, healerCycleHlcTimestamp = healerCycleHlcTimestamp
        )
    }

    suspend fun getClusterWideInvalidVertices(): Set<HashableByteArray> {
        return cycleFinalizationJob.getClusterWideInvalidVertices()
    }

    suspend fun getClusterWideHighestIndexedLayerCount(): List<Long> {
        return cycleFinalizationJob.getClusterWideHighestIndexedLayerCount()
    }

    fun getJobStatus(): JobStatus {
        return jobStatus.get()
    }

    /**
     * The failed status is set before closing so the flow stops advancing jobs and callers see the
     * failure.
     */
    fun cancel() {
        jobStatus.set(JobStatus.newFailedStatus(Exception("job cancelled")))
        close()
    }

    /**
     * Called from both the ack step and close(), so the flag makes sure the timer is stopped and
     * recorded only once.
     */
    private fun closeIndexHealerTimer() {
        if(isHealerTimerClosed.getAndSet(true)) {
            return
        }

        indexHealingCycleTimer.stop()
    }

    val isComplete: Boolean get() = getJobStatus().isComplete

    val isSuccessful: Boolean get() = getJobStatus().isSuccessful()

    val isFailed: Boolean get() = getJobStatus().isFailed()

    /**
     * Unsubscribes first so a later shutdown event cannot call close() again. The flow is closed
     * before the current job is cancelled, so no tick can swap in a new job after the cancel.
     */
    override fun close() {
        eventBus.unsubscribe(this)
        cancellableFlow.close()
        runBlocking {
            dataLock.withLock {
                currentJob.cancel()
            }
        }
        // Cancelled separately because currentJob may already point at a later stage while the
        // finalization job is still running.
        cycleFinalizationJob.cancel()
        closeIndexHealerTimer()
    }

    /**
     * Also reached from a shutdown event, so close() can run more than once, for example after
     * cancel().
     */
    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }
}
