/*
 * Schedules coordinator healer jobs for distributed indices, driven by the collector of a
 * CancellableFlow that acts only when the refreshed cluster snapshot reports isIndexerPrincipal.
 * Each collector run queues indices whose cron schedule has come due and starts jobs up to a
 * parallel limit. It then drops finished jobs and cancels jobs whose index definition no longer
 * matches. The job list, ready queue and per-index cycle start times are shared across these steps
 * and guarded by one mutex. Exchange events clear the cached schedules and cancel every job when
 * membership changes, while close and shutdown close the jobs and stop the flow.
 */
package com.aerospike.vector.index.healer.coordinator

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.client.proto.IndexMode
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.exchange.events.ExchangeFailed
import com.aerospike.vector.exchange.events.ExchangeSuccessful
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.parseCycleSchedule
import com.aerospike.vector.index.toIdString
import com.aerospike.vector.index.config.HealerConfig
import com.aerospike.vector.index.healer.IndexHealerJobFactory
import com.aerospike.vector.index.healer.coordinator.job.IndexHealerCoordinatorJob
import com.cronutils.descriptor.CronDescriptor
import com.cronutils.model.time.ExecutionTime
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.io.Closeable
import java.time.ZonedDateTime
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import javax.annotation.concurrent.GuardedBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class IndexHealerCoordinator @Inject constructor(
    @Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_HEALER_SCOPE")
    private val coroutineScope: CoroutineScope,
    private val indexService: IndexService,
    private val indexHealerJobFactory: IndexHealerJobFactory,
    private val errorRegistry: ErrorRegistry,
    private val healerConfig: HealerConfig,
    private val clusterStateService: ExchangeClusterStateService,
    eventBus: MBassador<Any>
) : Closeable {
    companion object {
        private val log = KotlinLogging.logger {}

        /**
         * Used only to render parsed schedules as readable text in trace logs.
         */
        private val descriptor: CronDescriptor = CronDescriptor.instance(Locale.UK)

        // cached execution time for indices. Cleared when cluster state changes.
        // Intermediate changes not cached.
        private val indexWiseExecutionTime: MutableMap<InternalIndexId, ExecutionTime> = ConcurrentHashMap()

        /**
         * Keyed by internal index id, so after the first parse later calls return the cached
         * schedule even if healerSchedule changes, until onClusterStateChange clears the cache.
         * For example, a null, "" or "  " schedule parses healerConfig.schedule instead.
         */
        fun getExecutionTime(
            internalIndexDefinition: InternalIndexDefinition,
            defaultSchedule: String
        ): ExecutionTime {
            return indexWiseExecutionTime.computeIfAbsent(internalIndexDefinition.internalIndexId) {
                // a blank index schedule falls back to the default one
                val schedule = internalIndexDefinition.healerSchedule?.takeUnless { it.isBlank() } ?: defaultSchedule
                log.trace { "using healer schedule $schedule" }
                val parseCycleSchedule = parseCycleSchedule(schedule)
                log.trace { "healer will run ${descriptor.describe(parseCycleSchedule)}" }
                ExecutionTime.forCron(parseCycleSchedule)
            }
        }
    }

    @GuardedBy("dataLock")
    private val healers: MutableList<IndexHealerCoordinatorJob> = mutableListOf()
    @GuardedBy("dataLock")
    private val readyIndexQueue: LinkedList<InternalIndexDefinition> = LinkedList()
    @GuardedBy("dataLock")
    private val healerCycleStartTime: MutableMap<InternalIndexId, ZonedDateTime> = mutableMapOf()

    /**
     * Refreshed on each collector run. Read to detect membership changes, and its indexerNodes are
     * handed to each new job.
     */
    private val clusterStateSnapshot = AtomicReference(clusterStateService.snapshot)
    /**
     * Base for the first nextExecution of an index with no recorded cycle, so a first run waits
     * for the first cron firing after this object is built.
     */
    private val systemStartTime = ZonedDateTime.now()

    private val dataLock = Mutex()

    /**
     * The three steps run in this order, each in its own try, so a failure in one still lets the
     * others run. Errors are recorded instead of propagating out of the collector.
     */
    val cancellableFlow = CancellableFlow(1000, coroutineScope = coroutineScope, collector = {
        clusterStateSnapshot.set(clusterStateService.snapshot)
        if (clusterStateSnapshot.get().isIndexerPrincipal()) {
            try {
                startJobs()
            } catch (e: Exception) {
                errorRegistry.record(Exception("failed to start jobs", e))
            }

            try {
                pruneCompletedJobs()
            } catch (e: Exception) {
                errorRegistry.record(Exception("failed to prune completed jobs", e))
            }

            try {
                pruneStaleJobs()
            } catch (e: Exception) {
                errorRegistry.record(Exception("failed to prune stale jobs", e))
            }
        }
    })

    init {
        // Needed for the @Handler methods below to receive exchange and shutdown events.
        eventBus.subscribe(this)
    }

    private suspend fun pruneStaleJobs() {
        dataLock.withLock {
            val currentIndices = indexService.getInternalIndexDefinitions()
            // Membership uses definition equality, so jobs for both deleted and changed indices
            // count as stale.
            val staleJobs = healers.filterNot { it.indexDefinition in currentIndices }
            staleJobs.forEach {
                log.info { "cancelling stale coordinator index healer job for ${it.indexId.toIdString()}" }
                it.cancel()
            }
            healers.removeAll(staleJobs)
        }
    }

    private suspend fun pruneCompletedJobs() {
        dataLock.withLock {
            // Finished jobs are dropped without cancel, which frees slots for the next startJobs.
            val completedJobs = healers.filter { it.getJobStatus().isComplete }
            completedJobs.forEach {
                log.info { "completed coordinator index healer job for ${it.indexId.toIdString()}" }
            }
            healers.removeAll(completedJobs)
        }
    }

    private suspend fun startJobs() {
        dataLock.withLock {
            // Indices that already have a job are never queued again until that job is removed.
            val healingIndices = healers.map { it.indexId }.toSet()

            val distributedIndices = indexService.getInternalIndexDefinitions()
                .filter { it.definition.mode == IndexMode.DISTRIBUTED }

            // queue appropriate distributed indices
            for (internalIndexDefinition in distributedIndices) {
                if (internalIndexDefinition.internalIndexId in healingIndices) continue
                val executionTime = getExecutionTime(internalIndexDefinition, healerConfig.schedule)

                val lastExecutionTime = healerCycleStartTime[internalIndexDefinition.internalIndexId]
                // The Optional get throws if the cron has no next firing, and the collector's try
                // records that failure.
                val nextExecutionTime =
                    executionTime.nextExecution(lastExecutionTime ?: systemStartTime).get()

                // ensure the execution cycle has crossed the expected time, it may take longer to complete.
                if (lastExecutionTime != null && ZonedDateTime.now().isBefore(nextExecutionTime)) {
                    log.trace { "waiting till ${nextExecutionTime} for ${internalIndexDefinition.idString}" }
                    continue
                }

                // Entries persist across runs while slots are full, so this prevents duplicates.
                if (internalIndexDefinition in readyIndexQueue) {
                    continue
                }

                // Example: with a last start at 10:00 and a current time of 11:05, the next
                // execution is 11:00, so the index is queued.
                if (ZonedDateTime.now().isAfter(nextExecutionTime)) {
                    readyIndexQueue.add(internalIndexDefinition)
                } else {
                    log.trace { "healer cycle will start after $nextExecutionTime, current ${ZonedDateTime.now()}" }
                }
            }

            // perform executions based on the readyIndexQueue order
            while (healers.size < healerConfig.maxParallelHealers && readyIndexQueue.isNotEmpty()) {
                val internalIndexDefinition = readyIndexQueue.remove()
                val internalIndexId = internalIndexDefinition.internalIndexId
                // skip if index has changed since queued
                if (indexService.getInternalIndexDefinition(internalIndexId) != internalIndexDefinition) {
                    continue
                }
                log.info { "starting coordinator index healer job for ${internalIndexDefinition.idString}" }
                // Records the cycle start, not its completion, as the base for the next
                // nextExecution.
                healerCycleStartTime[internalIndexId] = ZonedDateTime.now()
                healers.add(indexHealerJobFactory.createCoordinatorIndexHealerJob(
                    internalIndexDefinition,
                    clusterStateSnapshot.get().indexerNodes
                ))
            }
        }
    }

    @Handler
    private fun handleExchangeSuccessful(exchangeSuccessful: ExchangeSuccessful) {
        onClusterStateChange()
    }

    @Handler
    private fun handleExchangeFailed(exchangeFailed: ExchangeFailed) {
        onClusterStateChange()
    }

    private fun onClusterStateChange() {
        // Compares against the snapshot stored at the last collector run. runBlocking blocks the
        // event-bus thread until the lock is free.
        if (clusterStateService.snapshot.hasMembershipChanged(clusterStateSnapshot.get().clusterState)) {
            runBlocking {
                dataLock.withLock {
                    healers.forEach { it.cancel() }
                    healers.clear()
                }
            }
        }
        // Cleared on every exchange event whether or not membership changed, so edited schedules
        // are reparsed afterwards.
        indexWiseExecutionTime.clear()
    }

    override fun close() {
        runBlocking {
            dataLock.withLock {
                // Jobs are closed here rather than cancelled, and the flow is closed only after
                // the lock is released.
                healers.forEach { it.close() }
                healers.clear()
            }
            cancellableFlow.close()
        }
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        // Delegates to close, so a later explicit close finds no jobs left to close.
        close()
    }
}
