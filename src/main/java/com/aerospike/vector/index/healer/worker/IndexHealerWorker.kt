/*
 * Runs index-healer worker jobs on this node, one per index, started by heal-cycle requests and
 * torn down when cluster membership changes or an exchange fails. startIndexHealCycle accepts,
 * deduplicates or rejects each request by comparing its HLC timestamp with the running job's, and
 * replaces a job when the request is newer. A background CancellableFlow copies invalid vertices
 * and highest indexed layer counts out of successful jobs, closes finished jobs and cancels jobs
 * whose index definition is gone. The copied results then seed the next job created for the same
 * index. The job set and cycle timers are shared by the flow, the event-bus handlers and callers,
 * and are read and changed only while holding dataLock.
 */
package com.aerospike.vector.index.healer.worker

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.ClusterServiceState
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.exchange.events.ExchangeFailed
import com.aerospike.vector.exchange.events.ExchangeSuccessful
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.HealCycleStartRequest
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.healer.IndexHealerJobFactory
import com.aerospike.vector.index.healer.worker.job.IndexHealerWorkerJob
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.index.toLogString
import com.codahale.metrics.Timer
import com.google.inject.Provider
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import javax.annotation.concurrent.GuardedBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class IndexHealerWorker @Inject constructor(
    private val indexHealerJobFactory: IndexHealerJobFactory,
    private val errorRegistry: ErrorRegistry,
    @param:Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_HEALER_SCOPE") private val coroutineScope: CoroutineScope,
    private val indexMetricRegistry: IndexMetricsRegistry,
    private val clusterStateService: ExchangeClusterStateService,
    indexServiceProvider: Provider<IndexService>,
    eventBus: MBassador<Any>
) : Closeable {
    /**
     * Starts as the service snapshot and is replaced on every start request, so exchange handlers
     * judge membership changes against the state of the latest accepted or attempted heal cycle.
     */
    private val currentClusterState = AtomicReference(clusterStateService.snapshot)

    /*
     * The {@link IndexService} is resolved lazily from its provider.
     */
    private val indexService by lazy { indexServiceProvider.get() }

    /**
     * Holds at most one job per internal index id, because startIndexHealCycle removes an older
     * job before adding its replacement; completed jobs stay here until the pruning step closes
     * them.
     */
    @GuardedBy("dataLock")
    private val healerJobs = mutableSetOf<IndexHealerWorkerJob>()

    /**
     * One running heal-cycle duration timer per index; it is stopped only when a later request
     * finds no job for that index and starts a fresh timer.
     */
    @GuardedBy("dataLock")
    private val healerCycleTimers = mutableMapOf<InternalIndexId, Timer.Context>()

    /**
     * Results copied from successful jobs, kept after the job is pruned so the next job for that
     * index can start from them.
     */
    private val invalidVertices = ConcurrentHashMap<InternalIndexId, Set<HashableByteArray>>()
    private val highestIndexedLayerCount = ConcurrentHashMap<InternalIndexId, List<Long>>()
    /**
     * A coroutine Mutex, which is not reentrant, so code inside withLock must not call another
     * method that takes dataLock.
     */
    private val dataLock = Mutex()

    init {
        eventBus.subscribe(this)
    }

    /**
     * Each step has its own try/catch so a failure in one is recorded and the remaining steps
     * still run on that pass.
     */
    private val cancellableFlow = CancellableFlow(1000L, coroutineScope = coroutineScope) {
        try {
            updateHealerCycleData()
        } catch (e: Exception) {
            errorRegistry.record(Exception("error updating invalid vertices", e))
        }

        // prune complete jobs
        try {
            pruneCompletedJobs()
        } catch (e: Exception) {
            errorRegistry.record(Exception("error pruning completed worker healer jobs", e))
        }

        // cancel stale jobs
        try {
            cancelStaleJobs()
        } catch (e: Exception) {
            errorRegistry.record(Exception("error cancelling stale worker healer jobs", e))
        }
    }

    private suspend fun pruneCompletedJobs() {
        dataLock.withLock {
            // find and close completed jobs
            val completedJobs = healerJobs.filter { it.isComplete }
            // Jobs are closed before they are dropped from the set so no completed job is left
            // unclosed.
            completedJobs.forEach { it.close() }
            healerJobs.removeAll(completedJobs.toSet())
        }
    }

    /**
     * Results are gathered under the lock, but logging happens after it is released to keep the
     * lock hold short.
     */
    private suspend fun updateHealerCycleData() {
        val highestIndexedCounts = mutableMapOf<InternalIndexId, List<Long>>()
        dataLock.withLock {
            healerJobs.filter { it.isSuccessful }
                .forEach {
                    val indexId = it.indexDefinition.internalIndexId
                    // Overwritten on every pass while a job reports success, so the maps hold the
                    // latest cluster-wide values.
                    invalidVertices[indexId] = it.getClusterWideInvalidVertices()
                    highestIndexedLayerCount[indexId] = it.getClusterWideHighestIndexedLayerCount()
                    highestIndexedCounts[indexId] = it.getClusterWideHighestIndexedLayerCount()
                }
        }
        highestIndexedCounts.forEach { (index, count) ->
            log.debug { "highest indexed layer count is $count for ${index.toLogString()}" }
        }
    }

    @Handler
    private fun handleExchangeSuccessful(exchangeSuccessful: ExchangeSuccessful) {
        // Only a membership change cancels jobs; a successful exchange with the same members
        // leaves running cycles alone.
        if (clusterStateService.hasMembershipChanged(currentClusterState.get().clusterState)) {
            cancelHealerJobs()
        }
    }

    @Handler
    private fun handleExchangeFailed(exchangeFailed: ExchangeFailed) {
        cancelHealerJobs()
    }

    private fun cancelHealerJobs() {
        log.debug { "cancelling all jobs on cluster state change" }
        // Event-bus handlers are not suspend functions, so runBlocking is used to take dataLock,
        // blocking the handler thread until the lock is free.
        runBlocking {
            cancelAllJobs()
        }
    }

    private suspend fun cancelAllJobs() {
        dataLock.withLock {
            // Jobs are cancelled and cleared at once, so they never reach the pruning step.
            healerJobs.forEach { it.cancel() }
            healerJobs.clear()
        }
    }

    private suspend fun cancelStaleJobs() {
        // get the current list of indexes
        val currentIndices = indexService.getInternalIndexDefinitions()
        dataLock.withLock {
            // Staleness compares the whole definition, not just the id, so a job whose definition
            // no longer equals a current one is cancelled.
            healerJobs.filter { it.indexDefinition !in currentIndices }.forEach { it.cancel() }
        }
    }

    suspend fun startIndexHealCycle(
        request: HealCycleStartRequest,
        clusterServiceState: ClusterServiceState
    ): Boolean {
        try {
            dataLock.withLock {
                // store cluster data
                currentClusterState.set(clusterServiceState)

                // fetch the index by ID
                val internalIndexId = request.internalIndexId
                val indexDefinition = indexService.getInternalIndexDefinition(internalIndexId)
                if (indexDefinition == null) {
                    errorRegistry.record(Exception("rejected heal request $request, index missing"))
                    // Returning from inside withLock still releases the lock.
                    return false
                }

                // existing job for this index, if any
                val currentJob = healerJobs.firstOrNull { it.indexDefinition.internalIndexId == request.internalIndexId }

                // nothing to cancel, start right away
                if (currentJob == null) {
                    // clean up existing metric
                    healerCycleTimers[indexDefinition.internalIndexId]?.stop()

                    // start a timer for the heal cycle
                    healerCycleTimers[indexDefinition.internalIndexId] =
                        indexMetricRegistry.getMetricFor(indexDefinition.internalIndexId).indexHealerCycleTotalDuration.time()

                    // The new job receives any invalid vertices and layer counts carried over from
                    // earlier cycles of this index.
                    healerJobs.add(newHealerJob(request, indexDefinition, clusterServiceState))
                    return true
                }

                // For a running job at timestamp 5, a request at 5 is a duplicate and returns
                // true, at 3 it is expired and returns false, and at 7 it cancels and replaces the
                // job.
                val requestHealerCycleHlcTimestamp = HlcTimestamp(request.cycleHlcTimestamp.toULong())

                // If the timestamp is the same, then this is a duplicate request or this job already exists
                if (requestHealerCycleHlcTimestamp == currentJob.healerCycleHlcTimestamp) {
                    log.info { "received duplicate heal start request $request" }
                    return true
                }

                // If the timestamp is older than the current job, then this should be rejected.
                if (requestHealerCycleHlcTimestamp < currentJob.healerCycleHlcTimestamp) {
                    errorRegistry.record(Exception("received expired healer start job request $request"))
                    return false
                }

                // At this point, this job has a newer timestamp than the existing job
                // Cancel the existing job.
                currentJob.cancel()
                // The replacement path leaves the index's existing cycle timer running rather than
                // restarting it.
                healerJobs.remove(currentJob)
                // create the new healer job and add it to the list
                healerJobs.add(newHealerJob(request, indexDefinition, clusterServiceState))
                return true
            }
        } catch (e: Exception) {
            // Any exception inside the lock, including a missing indexer principal, is recorded
            // and reported to the caller as false.
            errorRegistry.record(Exception("failed to handle index healer start request", e))
            return false
        }
    }

    private fun newHealerJob(
        request: HealCycleStartRequest,
        indexDefinition: InternalIndexDefinition,
        clusterState: ClusterServiceState
    ): IndexHealerWorkerJob {
        val internalIndexId = indexDefinition.internalIndexId

        // The non-null assertion on indexerPrincipal throws when the state has none;
        // startIndexHealCycle catches that and returns false.
        return indexHealerJobFactory.createIndexHealerWorkerJob(
                clusterState.indexerPrincipal!!,
                clusterState.indexerNodes,
                indexDefinition,
                HlcTimestamp(request.cycleHlcTimestamp.toULong()),
            invalidVertices[internalIndexId] ?: setOf(),
            highestIndexedLayerCount[internalIndexId] ?: listOf()
            )
    }

    override fun close() {
        // Stops only the periodic flow; jobs in healerJobs are not cancelled or closed here.
        cancellableFlow.close()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        // Shutdown is handled the same way as an explicit close.
        close()
    }

    companion object {
        private val log = KotlinLogging.logger {  }
    }
}
