/*
 * Holds the cluster's list of index create, update and delete entries in memory and mirrors it to
 * IndexMetaStore. Reads and writes of the list go through safeEntriesAccess, a lock on the entries
 * reference. The first access loads self and cluster entries from the store. append concatenates
 * new entries, then trimAndStore filters the list and stores it when entries were dropped. A
 * CancellableFlow flushes the full list, and close flushes once more. The companion functions turn
 * an entry list into index definitions: they group entries per index id in HLC order, remove
 * deleted incarnations and overlay updates on creates.
 */
package com.aerospike.vector.index

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.client.proto.HnswCachingParams
import com.aerospike.vector.client.proto.HnswParams
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.IndexMode
import com.aerospike.vector.client.proto.IndexStorage
import com.aerospike.vector.client.proto.IndexUpdateRequest
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.config.IndexCleanupConfig
import com.aerospike.vector.storage.AerospikeStorageId
import com.aerospike.vector.storage.StorageType
import com.aerospike.vector.storage.index.IndexMetaStore
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.io.Closeable
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class IndexLog @Inject constructor(
    private val hlcClock: HlcClock,
    private val indexMetaStore: IndexMetaStore,
    private val errorRegistry: ErrorRegistry,
    private val clusterStateService: ExchangeClusterStateService,
    private val indexCleanupConfig: IndexCleanupConfig,
    eventBus: MBassador<Any>,
) : Closeable {

    companion object {
        internal val log = KotlinLogging.logger {}

        /**
         * Create entries are keyed by their definition's id and delete entries by their internal
         * id's index id. Any other entry, including one with no operation set, is read as an
         * update.
         */
        fun IndexLogEntry.getIndexId(): IndexId {
            return when {
                this.hasCreateOperation() -> this.createOperation.definition.id
                this.hasDeleteOperation() -> this.deleteOperation.internalIndexId.indexId
                else -> this.updateOperation.internalIndexId.indexId
            }
        }

        /**
         * Rebuilds the live definitions from a raw entry list in any order. Entries are grouped
         * per index id and sorted by HLC timestamp, and the creates and updates of deleted
         * incarnations are removed. Each remaining create becomes a definition whose creation
         * timestamp is the entry's timestamp, and updates are overlaid in timestamp order. No
         * defaults are applied, and the storage id uses the definition's storage namespace and set
         * as given.
         */
        fun convertToIndices(entryList: List<IndexLogEntry>): Set<InternalIndexDefinition> {
            val idToIndexLogEntry = groupIndexLogByIndexId(entryList)
            removeDeletedIndices(idToIndexLogEntry)

            // Equal definitions collapse in the LinkedHashSet; associateBy then keeps the last
            // definition for each internal id.
            val createdIndices = idToIndexLogEntry.values.asSequence()
                .flatten()
                .filter { it.hasCreateOperation() }
                .map {
                    InternalIndexDefinition(
                        it.createOperation.definition,
                        HlcTimestamp(it.hlcTimestamp.toULong()),
                        AerospikeStorageId(
                            it.createOperation.definition.storage.namespace,
                            it.createOperation.definition.storage.set
                        )
                    )
                }
                .toCollection(LinkedHashSet())
                .associateBy { it.internalIndexId }

            val updatedIndices = mutableMapOf<InternalIndexId, InternalIndexDefinition>()

            idToIndexLogEntry.values.flatten()
                .filter { it.hasUpdateOperation() }
                .forEach {
                    val updateOperation = it.updateOperation
                    val internalIndexId = updateOperation.internalIndexId
                    // Chaining through updatedIndices applies every update for an internal id on
                    // top of the previous one, in its group's timestamp order. An update whose
                    // create is missing or was deleted is dropped.
                    val index = updatedIndices[internalIndexId] ?: createdIndices[internalIndexId]
                    if (index != null) {
                        updatedIndices[internalIndexId] = updateIndex(index, updateOperation)
                    }
                }

            val finalIndices = mutableMapOf<InternalIndexId, InternalIndexDefinition>()
            // Updated definitions replace created ones with the same key because they are put
            // second.
            finalIndices.putAll(createdIndices)
            // apply all the updates
            finalIndices.putAll(updatedIndices)

            return finalIndices.values.toSet()
        }

        /**
         * Labels in the update are merged over the existing ones, replacing equal keys and keeping
         * the others. HNSW fields and mode change only where the update sets them. Only the
         * definition is swapped in the copy, so the internal id and storage id stay as they were.
         */
        private fun updateIndex(index: InternalIndexDefinition, updateOperation: IndexUpdateOperation): InternalIndexDefinition {
            val indexDefinitionBuilder = index.definition.toBuilder()

            // update labels
            if (updateOperation.labelsMap.isNotEmpty()) indexDefinitionBuilder.putAllLabels(updateOperation.labelsMap)

            // update hnsw params
            if (updateOperation.hasHnswIndexUpdate()) updateHnswParams(indexDefinitionBuilder, updateOperation)

            // update index mode
            if (updateOperation.hasMode()) {
                // An UNRECOGNIZED mode throws, which fails the whole convertToIndices call.
                if (updateOperation.mode == IndexMode.UNRECOGNIZED)
                    throw IllegalArgumentException("invalid index mode ${updateOperation.mode}")
                indexDefinitionBuilder.mode = updateOperation.mode
            }

            // set indexDefinition to the new updated indexDefinition builder
            val indexDefinition = indexDefinitionBuilder.build()
            return index.copy(definition = indexDefinition)
        }

        private fun updateHnswParams(
            indexDefinitionBuilder: IndexDefinition.Builder,
            updateOperation: IndexUpdateOperation,
        ) {
            // Starts from the definition's current params, so fields the update does not set are
            // kept. Each update* helper changes a sub-message only when the update carries it, and
            // only in the fields it sets.
            val hnswParamsBuilder = indexDefinitionBuilder.hnswParams.toBuilder()
            updateBatchingParams(hnswParamsBuilder, updateOperation)

            if (updateOperation.hnswIndexUpdate.hasMaxMemQueueSize()) {
                hnswParamsBuilder.maxMemQueueSize = updateOperation.hnswIndexUpdate.maxMemQueueSize
            }

            if (updateOperation.hnswIndexUpdate.hasEnableVectorIntegrityCheck()) {
                hnswParamsBuilder.enableVectorIntegrityCheck = updateOperation.hnswIndexUpdate.enableVectorIntegrityCheck
            }

            updateIndexCachingParams(hnswParamsBuilder, updateOperation)
            updateRecordCachingParams(hnswParamsBuilder, updateOperation)
            updateHealerParams(hnswParamsBuilder, updateOperation)
            updateIndexMergeParams(hnswParamsBuilder, updateOperation)

            // update the hnsw params of indexDefinitionBuilder
            indexDefinitionBuilder.hnswParams = hnswParamsBuilder.build()
        }

        private fun updateRecordCachingParams(
            hnswParamsBuilder: HnswParams.Builder,
            updateOperation: IndexUpdateOperation,
        ) {
            val hnswIndexUpdate = updateOperation.hnswIndexUpdate
            if (hnswIndexUpdate.hasRecordCachingParams()) {
                val cachingParamsBuilder = hnswParamsBuilder.recordCachingParams.toBuilder()
                val cachingParams = hnswIndexUpdate.recordCachingParams
                updateCachingParams(cachingParams, cachingParamsBuilder)
                hnswParamsBuilder.recordCachingParams = cachingParamsBuilder.build()
            }
        }

        private fun updateHealerParams(
            hnswParamsBuilder: HnswParams.Builder,
            updateOperation: IndexUpdateOperation,
        ) {
            val hnswIndexUpdate = updateOperation.hnswIndexUpdate
            if (hnswIndexUpdate.hasHealerParams()) {
                val healerParamsBuilder = hnswParamsBuilder.healerParams.toBuilder()
                val healerParams = hnswIndexUpdate.healerParams

                if (healerParams.hasMaxScanRatePerNode()) {
                    healerParamsBuilder.maxScanRatePerNode = healerParams.maxScanRatePerNode
                }

                if (healerParams.hasMaxScanPageSize()) {
                    healerParamsBuilder.maxScanPageSize = healerParams.maxScanPageSize
                }

                if (healerParams.hasReindexPercent()) {
                    healerParamsBuilder.reindexPercent = healerParams.reindexPercent
                }

                if (healerParams.hasSchedule()) {
                    healerParamsBuilder.schedule = healerParams.schedule
                }

                if (healerParams.hasParallelism()) {
                    healerParamsBuilder.parallelism = healerParams.parallelism
                }

                hnswParamsBuilder.healerParams = healerParamsBuilder.build()
            }
        }

        private fun updateIndexMergeParams(
            hnswParamsBuilder: HnswParams.Builder,
            updateOperation: IndexUpdateOperation,
        ) {
            val hnswIndexUpdate = updateOperation.hnswIndexUpdate
            if (hnswIndexUpdate.hasMergeParams()) {
                val mergeParamsBuilder = hnswParamsBuilder.mergeParams.toBuilder()
                val mergeParams = hnswIndexUpdate.mergeParams

                if (mergeParams.hasIndexParallelism()) {
                    mergeParamsBuilder.indexParallelism = mergeParams.indexParallelism
                }

                if (mergeParams.hasReIndexParallelism()) {
                    mergeParamsBuilder.reIndexParallelism = mergeParams.reIndexParallelism
                }

                hnswParamsBuilder.mergeParams = mergeParamsBuilder.build()
            }
        }

        private fun updateIndexCachingParams(
            hnswParamsBuilder: HnswParams.Builder,
            updateOperation: IndexUpdateOperation,
        ) {
            val hnswIndexUpdate = updateOperation.hnswIndexUpdate
            if (hnswIndexUpdate.hasIndexCachingParams()) {
                val cachingParamsBuilder = hnswParamsBuilder.indexCachingParams.toBuilder()
                val cachingParams = hnswIndexUpdate.indexCachingParams
                updateCachingParams(cachingParams, cachingParamsBuilder)
                hnswParamsBuilder.indexCachingParams = cachingParamsBuilder.build()
            }
        }

        private fun updateCachingParams(
            cachingParams: HnswCachingParams,
            cachingParamsBuilder: HnswCachingParams.Builder,
        ) {
            if (cachingParams.hasMaxEntries()) {
                cachingParamsBuilder.maxEntries = cachingParams.maxEntries
            }

            if (cachingParams.hasExpiry()) {
                cachingParamsBuilder.expiry = cachingParams.expiry
            }
        }

        private fun updateBatchingParams(
            hnswParamsBuilder: HnswParams.Builder,
            updateOperation: IndexUpdateOperation,
        ) {
            val hnswIndexUpdate = updateOperation.hnswIndexUpdate
            if (hnswIndexUpdate.hasBatchingParams()) {
                val batchingParamsBuilder = hnswParamsBuilder.batchingParams.toBuilder()
                val batchingParams = hnswIndexUpdate.batchingParams

                if (batchingParams.hasMaxIndexRecords()) {
                    batchingParamsBuilder.maxIndexRecords = batchingParams.maxIndexRecords
                }

                if (batchingParams.hasIndexInterval()) {
                    batchingParamsBuilder.indexInterval = batchingParams.indexInterval
                }

                if (batchingParams.hasMaxReindexRecords()) {
                    batchingParamsBuilder.maxReindexRecords = batchingParams.maxReindexRecords
                }

                if (batchingParams.hasReindexInterval()) {
                    batchingParamsBuilder.reindexInterval = batchingParams.reindexInterval
                }

                hnswParamsBuilder.batchingParams = batchingParamsBuilder.build()
            }
        }

        /**
         * Groups entries by index id and sorts each group by HLC timestamp. toMutableSet keeps
         * that order, since it returns a LinkedHashSet, and drops equal entries such as the same
         * entry received from several nodes.
         */
        fun groupIndexLogByIndexId(entryList: List<IndexLogEntry>): Map<IndexId, MutableSet<IndexLogEntry>> {
            return entryList
                .groupBy { it.getIndexId() }
                .mapValues {
                    it.value
                        .sortedBy { indexLogEntry -> indexLogEntry.hlcTimestamp }
                        .toMutableSet()
                }
        }

        /**
         * Within each group, collects the creation timestamps named by delete entries. It then
         * removes the creates whose own timestamp is one of them, and the updates whose internal
         * id's creation timestamp is one of them; the delete entries themselves stay. Example: a
         * create at 10, a delete of the incarnation created at 10, and a create at 50 leave the
         * delete and the create at 50.
         */
        private fun removeDeletedIndices(idToIndexLogEntry: Map<IndexId, MutableSet<IndexLogEntry>>) {
            idToIndexLogEntry.values.forEach {
                val deletedIndexCreationTimestamps = it
                    .filter { indexLogEntry -> indexLogEntry.hasDeleteOperation() }
                    .map { indexLogEntry ->
                    indexLogEntry.deleteOperation.internalIndexId.indexCreatedTimestamp
                }.toSet()
                it.removeIf { indexLogEntry ->
                    val create = indexLogEntry.hasCreateOperation() && deletedIndexCreationTimestamps.contains(indexLogEntry.hlcTimestamp)
                    val update =
                        indexLogEntry.hasUpdateOperation() && deletedIndexCreationTimestamps.contains(indexLogEntry.updateOperation.internalIndexId.indexCreatedTimestamp)

                    create || update
                }
            }
        }
    }


    /**
     * The current list. Its reference object also serves as the lock for safeEntriesAccess, and
     * each change replaces the list rather than editing it.
     */
    @Suppress("PropertyName")
    internal var entries: AtomicReference<IndexLogEntryList> = AtomicReference(IndexLogEntryList.getDefaultInstance())
    /**
     * Set only after both self and cluster entries were read; while it is false, get and append
     * retry the load.
     */
    private var hasLoaded = AtomicBoolean(false)
    private val executor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())

    // periodically flushes the current entries to the store
    private val cancellableFlow = CancellableFlow(1000L, coroutineScope = coroutineScope) {
        // Stores the whole current list while holding the lock, so appends wait until the write
        // ends.
        flushToStore()
    }

    /**
     * The log is loaded eagerly at construction; a failed load only leaves hasLoaded false.
     */
    init {
        eventBus.subscribe(this)
        checkAndLoad()
    }

    /**
     * Blocks the calling thread until both stores finish, while it holds the lock.
     */
    private fun flushToStore() {
        safeEntriesAccess {
            runBlocking { store(entries.get()) }
        }
    }

    /**
     * Loads first when needed, so the stored entries are already in the list before the new ones
     * are added.
     */
    fun append(entryList: IndexLogEntryList) {
        safeEntriesAccess {
            checkAndLoad()
            doAppend(entryList)
        }
    }

    /**
     * Appends a single entry to the IndexLog
     */
    fun append(entry: IndexLogEntry) {
        val list = IndexLogEntryList.newBuilder()
            .addEntries(entry)
            .build()

        append(list)
    }

    /*
        appends an update operation for the given index, built from the labels, mode and hnsw update set in the request
     */
    fun appendUpdateOperation(
        internalIndexId: InternalIndexId,
        indexUpdateRequest: IndexUpdateRequest
    ) {
        // The entry copies only the labels, mode and HNSW update that the request sets. It is
        // timestamped with the HLC's current value, so it sorts after entries stamped earlier by
        // this clock.
        safeEntriesAccess {
            val updateOperationBuilder = IndexUpdateOperation.newBuilder()
            updateOperationBuilder.internalIndexId = internalIndexId
            if (indexUpdateRequest.labelsMap.isNotEmpty()) {
                updateOperationBuilder.putAllLabels(indexUpdateRequest.labelsMap)
            }

            if (indexUpdateRequest.hasMode()) {
                updateOperationBuilder.mode = indexUpdateRequest.mode
            }

            if (indexUpdateRequest.hasHnswIndexUpdate()) {
                updateOperationBuilder.hnswIndexUpdate = indexUpdateRequest.hnswIndexUpdate
            }

            val updatedAt = hlcClock.now().timestamp.toLong()
            val entry = IndexLogEntry.newBuilder()
                .setHlcTimestamp(updatedAt)
                .setUpdateOperation(updateOperationBuilder.build())
                .build()
            this.append(entry)
        }
    }

    fun appendDeleteOperation(
        internalIndexId: InternalIndexId,
        storageType: StorageType,
        storage: IndexStorage,
        clearedStorage: Boolean = false
    ) {
        safeEntriesAccess {
            val indexDeleteOperation = IndexDeleteOperation.newBuilder()
                .setInternalIndexId(internalIndexId)
                .setStorageType(storageType.toString())
                .setStorage(storage)
                .setClearedStorage(clearedStorage)
                .build()

            val deletedAt = hlcClock.now().timestamp.toLong()
            val entry = IndexLogEntry.newBuilder()
                .setHlcTimestamp(deletedAt)
                .setDeleteOperation(indexDeleteOperation).build()

            this.append(entry)
        }
    }

    /**
     * Returns a copy of the value of the instance specific AtomicReference.
     * Reference is updated on append and is thread safe.
     * @return the value of the internal indexLogEntry list
     */
    fun get(): IndexLogEntryList {
        // The load runs under the same lock, so the copy includes the loaded entries whenever the
        // load succeeded.
        return safeEntriesAccess {
            checkAndLoad()
            entries.get().copy { }
        }
    }

    /**
     * Trims the index log via rewriting the list of entries to not include redundant entries(i.e. entries that do not actually represent
     * the current state of an index or if the index is deleted)
     */
    fun trimAndStore() {
        // Dropped entries are detected only by a change in count. When nothing is dropped, the
        // list is not stored here and waits for the periodic flush or for close.
        safeEntriesAccess {
            val newEntriesBuilder = IndexLogEntryList.newBuilder()
            val currentEntries = entries.get()
            val currentIndexLogEntryList = filterEntries(currentEntries.entriesList)
            newEntriesBuilder.addAllEntries(currentIndexLogEntryList)

            if (newEntriesBuilder.entriesCount != currentEntries.entriesCount) {
                replace(newEntriesBuilder.build())
            }
        }
    }

    /**
     * Ensures we run a thread safe function, namely to ensure single writer
     */
    private fun <R> safeEntriesAccess(u: () -> R): R {
        // The JVM monitor is reentrant, so the nested chain append → doAppend → trimAndStore →
        // replace does not block itself on one thread.
        return synchronized(entries) {
            u()
        }
    }

    /**
     * Checks to see if we have loaded, if we have not loads via loadUnsafe()
     */
    private fun checkAndLoad() {
        safeEntriesAccess {
            // If loading fails, the flag stays false, so each later get or append tries again
            // while holding the lock.
            if (!this.hasLoaded.get()) {
                runBlocking {
                    loadUnsafe()
                }
            }
        }
    }

    /**
     * Filters the list to keep the latest create entry of each index, all update entries and one unexpired delete entry
     * per deleted index, then removes the entries that belong to deleted indices.
     *
     * @param currentIndexLogEntryList: the list to be filtered
     * @return the filtered entries
     */
    private fun filterEntries(currentIndexLogEntryList: List<IndexLogEntry>): List<IndexLogEntry> {
        // Example: a create at 10, an update at 20, a delete at 40 of the incarnation created at
        // 10, and a create at 50 trim to the delete at 40 and the create at 50, in timestamp
        // order. toSet also drops equal entries.
        val filteredIndexLogEntryList =
            getCreateOperations(currentIndexLogEntryList) +
                getUpdateOperations(currentIndexLogEntryList) +
                getDeleteOperations(currentIndexLogEntryList)

        val groupedByIndexId = groupIndexLogByIndexId(filteredIndexLogEntryList)
        removeDeletedIndices(groupedByIndexId)
        return groupedByIndexId.values.flatten().toSet().sortedBy { it.hlcTimestamp }
    }

    /**
     * Only deletes that cleared their storage expire, once the physical part of now exceeds the
     * entry's physical time plus deletedIndexRetentionTime. For example, physical time 5000 with
     * retention 1000 expires from 6001 on. getDeleteOperations calls it only on delete entries.
     */
    private fun IndexLogEntry.hasExpired(now: HlcTimestamp, indexCleanupConfig: IndexCleanupConfig): Boolean {
            val nowPhysical = now.physicalTs()
            val tsPhysical = HlcTimestamp(this.hlcTimestamp.toULong()).physicalTs()
            return if (
                this.deleteOperation.clearedStorage &&
                nowPhysical >
                tsPhysical + indexCleanupConfig.deletedIndexRetentionTime.toULong()
            ) {
                log.info { "drop entry at ${this.hlcTimestamp} for index ${this.getIndexId().toLogString()} removed from the index log" }
                true
            } else {
                false
            }
        }

    private fun getDeleteOperations(currentIndexLogEntryList: List<IndexLogEntry>): List<IndexLogEntry> {
        // keep the unexpired delete entries, grouped by index id and index creation timestamp
        // from each group take one entry, preferring one that has cleared its storage
        return currentIndexLogEntryList
            .filter { it.hasDeleteOperation() }
            .filter { it.hasDeleteOperation() && !it.hasExpired(hlcClock.now(), indexCleanupConfig) }
            .groupBy {
                Pair(it.getIndexId(), it.deleteOperation.internalIndexId.indexCreatedTimestamp)
            }
            .values
            .map {
                // Booleans order false before true, so a delete that cleared storage is kept over
                // one that did not.
                it.maxWith(compareBy { indexLogEntry -> indexLogEntry.deleteOperation.clearedStorage })
            }
    }

    /**
     * Only the create with the latest HLC timestamp per index id is kept, so an older
     * incarnation's create is dropped even before delete filtering.
     */
    private fun getCreateOperations(currentIndexLogEntryList: List<IndexLogEntry>): List<IndexLogEntry> {
        return currentIndexLogEntryList
            .filter { it.hasCreateOperation() }
            .groupBy {
                it.getIndexId()
            }
            .values
            .map {
                it.maxWith(compareBy { indexLogEntry -> indexLogEntry.hlcTimestamp })
            }
    }

    private fun getUpdateOperations(currentIndexLogEntryList: List<IndexLogEntry>): List<IndexLogEntry> {
        // All updates are kept here; removeDeletedIndices later drops those that belong to deleted
        // incarnations.
        return currentIndexLogEntryList.filter { it.hasUpdateOperation() }
    }

    /**
     * Replaces the entries from within the IndexLog
     *
     * Note: It will store the IndexLogEntryList as well as replace the internal
     * AtomicReference with the provided value
     * @param newList: the list to replace with
     */
    private fun replace(newList: IndexLogEntryList) {
        // The list is stored before the in-memory reference is replaced, so if the store throws
        // the entries stay as they were.
        safeEntriesAccess {
            runBlocking {
                store(newList)
            }
            entries.set(newList)
        }
    }

    /**
     * Builds a new list of the current entries plus the new ones, publishes it, then trims.
     * Duplicates among the new entries are removed by the trim, not here.
     */
    private fun doAppend(entryList: IndexLogEntryList) {
        synchronized(entries) {
            val newEntriesBuilder = IndexLogEntryList.newBuilder()
            newEntriesBuilder.addAllEntries(entries.get().entriesList)
            newEntriesBuilder.addAllEntries(entryList.entriesList)
            val newEntries = newEntriesBuilder.build()
            entries.set(newEntries)
            trimAndStore()
        }
    }

    /**
     * Loads Cluster and Self entries into the internal AtomicReference. Errors
     * experienced during loading are recorded in the error registry and the
     * hasLoaded flag is NOT set, so the next access attempts the load again
     *
     * Must be controlled by the caller
     */

    internal suspend fun loadUnsafe() {
        // Each source is read separately, so one failing source does not prevent merging the
        // other. Whatever was read is appended to the current in-memory entries.
        try {
            var loadedSelf = false
            var selfIndexLogEntryList = IndexLogEntryList.getDefaultInstance()
            try {
                selfIndexLogEntryList = indexMetaStore.loadSelfEntries()
                loadedSelf = true
            } catch (e: Exception) {
                errorRegistry.record(
                    Exception("error loading self index log", e)
                )
            }

            var loadedCluster = false
            var indexLogEntryList = IndexLogEntryList.getDefaultInstance()
            try {
                indexLogEntryList = indexMetaStore.loadClusterEntries()
                loadedCluster = true
            } catch (e: Exception) {
                errorRegistry.record(
                    Exception("error loading cluster index log", e)
                )
            }

            val newEntriesBuilder = IndexLogEntryList.newBuilder()
            newEntriesBuilder.addAllEntries(selfIndexLogEntryList.entriesList)
            newEntriesBuilder.addAllEntries(indexLogEntryList.entriesList)
            // Goes through doAppend, so the loaded entries are trimmed and, when the trim drops
            // entries, stored back.
            doAppend(newEntriesBuilder.build())
            // If one of the fetches failed, we do not set hasLoaded to true
            // This results in the log being loaded on the next write or read request
            if (loadedSelf && loadedCluster) {
                this.hasLoaded.set(true)
            }
        } catch (e: Exception) {
            errorRegistry.record(
                Exception("error loading index log", e)
            )
        }
    }

    /**
     * Stores the newEntries in the indexMetaStore by first storing the new entries in the index meta store
     * and then if this node is the principal, it also stores the new entries as the cluster index log
     */

    internal suspend fun store(newEntries: IndexLogEntryList) {
        // Self entries are written first. Cluster entries are written only when this node is the
        // principal, and not at all if the self write throws.
        indexMetaStore.storeSelfEntries(newEntries)
        if (!clusterStateService.isPrincipal()) return
        indexMetaStore.storeClusterEntries(newEntries)
    }

    /**
     * Tidies up.
     */
    override fun close() {
        // The final flush runs on the calling thread after the flow, scope and executor are
        // stopped, so it does not depend on the executor.
        cancellableFlow.close()
        coroutineScope.cancel()
        executor.close()
        // Persists whatever was appended since the last periodic flush.
        flushToStore()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        this.close()
    }
}
