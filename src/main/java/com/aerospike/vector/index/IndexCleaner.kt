/*
 * Cleans up indexes that have been dropped. On a fixed-rate schedule and on each IndexSyncComplete
 * event, index-log entries that carry a delete operation not yet marked as storage-cleared are
 * each handed to a coroutine. A concurrent map ensures that only one job runs per operation at a
 * time. Each job drops the index's metrics, its stored node-level metrics, its in-memory
 * references and its ongoing standalone build entry. Only on the principal node does it then clear
 * storage and, once a configured delay after the drop has passed, log the storage as cleared.
 * Until that mark is written, later triggers repeat the whole job.
 */
package com.aerospike.vector.index

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.cluster.ClusterId
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.config.IndexCleanupConfig
import com.aerospike.vector.index.events.IndexCleanup
import com.aerospike.vector.index.events.IndexSyncComplete
import com.aerospike.vector.index.events.ReSyncIndexList
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.storage.StorageFactory
import com.aerospike.vector.storage.StorageType
import com.aerospike.vector.storage.index.IndexMetaStore

import jakarta.inject.Inject
import jakarta.inject.Singleton

import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import mu.KLogger
import mu.KotlinLogging

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class IndexCleaner @Inject constructor(
    private val indexLog: IndexLog,
    private val hlcClock: HlcClock,
    private val indexCleanupConfig: IndexCleanupConfig,
    private val indexer: Indexer,
    private val errorRegistry: ErrorRegistry,
    private val indexMetricsRegistry: IndexMetricsRegistry,
    private val storageType: StorageType,
    private val storageFactory: StorageFactory,
    private val indexMetaStore: IndexMetaStore,
    private val clusterStateService: ExchangeClusterStateService,
    private val eventBus: MBassador<Any>,
    private val standaloneIndexCoordinator: StandaloneIndexCoordinator,
) : Closeable {

    /**
     * Cleanup coroutines run in parallel on a pool with one thread per available processor.
     */
    private val droppedIndexCleanupExecutor =
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).asCoroutineDispatcher()

    /**
     * The SupervisorJob keeps one failing cleanup coroutine from cancelling its siblings.
     */
    private val coroutineScope = CoroutineScope(droppedIndexCleanupExecutor + SupervisorJob())

    private val droppedIndexCleanupSchedulerExecutor = Executors.newSingleThreadScheduledExecutor()

    /**
     * Holds the delete operations that have a job in flight, matched by the operation's equality;
     * the Boolean value is never read.
     */
    private val inProcessCleanupJobs = ConcurrentHashMap<IndexDeleteOperation, Boolean>()

    init {
        // Subscribing registers the @Handler methods below for IndexSyncComplete and
        // ShutdownEvent.
        eventBus.subscribe(this)
        // The initial delay and the period both come from config, in milliseconds, and run on the
        // single scheduler thread.
        droppedIndexCleanupSchedulerExecutor.scheduleAtFixedRate(
            { triggerDroppedIndexCleanup() },
            indexCleanupConfig.droppedIndexCleanupSchedulerInitialDelay,
            indexCleanupConfig.droppedIndexCleanupSchedulerDelay,
            TimeUnit.MILLISECONDS
        )
    }

    private fun handleDroppedIndex(deleteAtWithDeleteOperation: Pair<Long, IndexDeleteOperation>) {
        // The drop timestamp is not used here; clearStorage uses it to decide when storage may be
        // marked cleared.
        val (_, indexDeleteOperation) = deleteAtWithDeleteOperation
        // putIfAbsent returns null only to the first caller, so a tick and a sync event that
        // report the same operation launch a single job.
        val isQueued = inProcessCleanupJobs.putIfAbsent(indexDeleteOperation, true)
        if (isQueued == null) {
            coroutineScope.launch {
                val internalIndexId = indexDeleteOperation.internalIndexId
                try {
                    indexMetricsRegistry.removeMetricFor(internalIndexId)

                    clearNodeLevelIndexMetricsFromStorage(internalIndexId)

                    // in-memory index unloading
                    indexer.removeFromInMemoryReferences(internalIndexId)

                    // remove ongoing indexBuild entry
                    standaloneIndexCoordinator.clearOngoingStandaloneIndexBuildEntryFromStorage(internalIndexId)

                    // On a non-principal node this returns at once, yet IndexCleanup below is
                    // still published.
                    clearStorage(deleteAtWithDeleteOperation)

                    eventBus.publishAsync(IndexCleanup(internalIndexId))
                } catch (e: Exception) {
                    // On failure nothing is marked cleared, so the entry passes the filter again
                    // and the job reruns on the next trigger.
                    log.error(e) { "error occurred while dropping index ${internalIndexId.toLogString()}" }
                } finally {
                    // Removing the key in finally lets a later trigger queue this operation again,
                    // whether the job succeeded or failed.
                    inProcessCleanupJobs.remove(indexDeleteOperation)
                }
            }
        }
    }

    internal suspend fun clearNodeLevelIndexMetricsFromStorage(internalIndexId: InternalIndexId) {
        // node-level metrics clearing
        indexMetaStore.clearSelfIndexMetric(internalIndexId, "vector-indexed")
        indexMetaStore.clearSelfIndexMetric(internalIndexId, "vector-unindexed")
        indexMetaStore.clearSelfIndexMetric(internalIndexId, "vertex-valid")
        indexMetaStore.clearSelfIndexMetric(internalIndexId, "vertex-invalid")
    }

    internal suspend fun clearStorage(deleteAtWithDeleteOperation: Pair<Long, IndexDeleteOperation>) {
        // Only the principal clears storage and appends to the index log; other nodes do just the
        // local steps in handleDroppedIndex.
        if (!clusterStateService.isPrincipal()) {
            return
        }
        // storage clearing
        val storageTypeName = deleteAtWithDeleteOperation.second.storageType
        // If fromString cannot resolve the recorded name, the node's configured storage type is
        // used.
        val deletedStorageType = StorageType.fromString(storageTypeName) ?: storageType
        val indexDeletedAt = deleteAtWithDeleteOperation.first

        val indexCleaner = storageFactory.storageIndexCleaner(deletedStorageType)
        // setupCleanup is called before each clearStorage on the cleaner returned by the factory.
        indexCleaner.setupCleanup()

        indexCleaner.clearStorage(deleteAtWithDeleteOperation.second, indexDeletedAt)
        // Marking is reached only if clearStorage returned without throwing.
        markStorageCleared(indexDeletedAt, deleteAtWithDeleteOperation.second)
    }

    private fun markStorageCleared(
        indexDeletedAt: Long,
        indexDeleteOperation: IndexDeleteOperation,
    ) {
        val internalIndexId = indexDeleteOperation.internalIndexId
        val storageTypeName = indexDeleteOperation.storageType
        val deletedStorageType = StorageType.fromString(storageTypeName) ?: storageType
        val storage = indexDeleteOperation.storage
        try {
            val nowPhysical = hlcClock.now().physicalTs()
            // For example, with a drop physical time of 1000 and markDroppedIndexCleanAfter of
            // 500, the mark is written only once the current physical time exceeds 1500. Before
            // then nothing is appended, and the next trigger repeats the cleanup.
            val waitTill = HlcTimestamp(indexDeletedAt.toULong()).physicalTs() +
                    indexCleanupConfig.markDroppedIndexCleanAfter.toULong()

            if (nowPhysical > waitTill) {
                indexLog.appendDeleteOperation(
                    internalIndexId = internalIndexId,
                    storageType = deletedStorageType,
                    storage = storage,
                    clearedStorage = true
                )
                // Each time, a resync is published with a newly random ClusterId.
                eventBus.publishAsync(ReSyncIndexList(ClusterId(Random.nextLong())))
                log.info { "marked storage cleared for index ${internalIndexId.toLogString()}" }
            }
        } catch (e: Exception) {
            // This catch logs the error and does not rethrow it, so the calling job still
            // publishes IndexCleanup.
            log.error(e) { "error occurred while marking storage cleared for ${internalIndexId.toLogString()}" }
        }
    }

    @Handler
    private fun handleIndexSyncComplete(indexSyncComplete: IndexSyncComplete) {
        log.debug { "received IndexSyncComplete for clusterId ${indexSyncComplete.clusterEpoch.id}" }
        // KLogger evaluates the lambda only when debug is enabled, so the sort runs only then.
        log.debug { "index-log entries of IndexSyncComplete for clusterId ${indexSyncComplete.clusterEpoch.id} ${indexSyncComplete.entriesList.sortedBy { it.hlcTimestamp }}" }

        triggerDroppedIndexCleanup(indexSyncComplete.entriesList)
    }

    /**
     * Without entries, the current index log is read, inside the try, on each scheduled tick. A
     * sync event passes its own entries instead.
     */
    private fun triggerDroppedIndexCleanup(entriesList: List<IndexLogEntry>? = null) {
        try {
            (entriesList ?: indexLog.get().entriesList).filter { it.hasDeleteOperation() && !it.deleteOperation.clearedStorage }
                .forEach {
                    handleDroppedIndex(
                        Pair(
                            it.hlcTimestamp,
                            it.deleteOperation
                        )
                    )
                }
        } catch (e: Exception) {
            // Catching here also stops an exception from escaping the scheduled task, which would
            // suppress all of its later runs.
            errorRegistry.record(Exception("error handling failed index drop cleanup", e))
        }
    }

    override fun close() {
        // The scope is cancelled before its dispatcher's executor is closed, and the scheduler is
        // stopped last.
        coroutineScope.cancel()
        droppedIndexCleanupExecutor.close()
        droppedIndexCleanupSchedulerExecutor.shutdown()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }

    companion object {
        val log: KLogger = KotlinLogging.logger { }
    }
}
