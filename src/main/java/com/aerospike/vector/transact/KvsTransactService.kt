/*
 * Serves key-value put, get, exists and delete calls against the storage layer and keeps the
 * vector indexes in step with them. A put reads the previous record's vector fields in the same
 * storage call as the write, so a vector that changed or vanished has its old graph vertices
 * invalidated before the new vector is queued for indexing. ANN search hits are resolved to
 * records through an optional per-index Caffeine cache. When an index enables integrity checks,
 * records whose stored vector differs from the graph vertex's vector are dropped. The per-index
 * caches live in a concurrent map that event-bus handlers create, resize and remove as indexes are
 * synced or cleaned up.
 */
package com.aerospike.vector.transact

import com.aerospike.vector.client.proto.DeleteRequest
import com.aerospike.vector.client.proto.GetRequest
import com.aerospike.vector.client.proto.Key
import com.aerospike.vector.client.proto.ProjectionFilter
import com.aerospike.vector.client.proto.ProjectionSpec
import com.aerospike.vector.client.proto.ProjectionType
import com.aerospike.vector.client.proto.PutRequest
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.Indexer
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.cache.FuzzyExpiry
import com.aerospike.vector.index.config.CacheConfig
import com.aerospike.vector.index.events.IndexCleanup
import com.aerospike.vector.index.events.IndexSyncComplete
import com.aerospike.vector.index.hnsw.store.CachedHnswGraphStore
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.projection.asProjectionIncludes
import com.aerospike.vector.projection.getProjectionForVectorRecord
import com.aerospike.vector.projection.INCLUDE_ALL
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordGrpcConverter
import com.aerospike.vector.storage.StorageRecordId
import com.aerospike.vector.storage.conversions.toStorageRecordId
import com.aerospike.vector.toGrpc
import com.aerospike.vector.toLocal
import com.github.benmanes.caffeine.cache.Cache
import com.github.benmanes.caffeine.cache.Caffeine

import io.grpc.Status
import io.grpc.StatusRuntimeException

import jakarta.inject.Inject
import jakarta.inject.Named

import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

import mu.KotlinLogging

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Main Service class for core aerospike vector db lookups. This class performs all the data fetching from storage
 * layer
 */
class KvsTransactService @Inject constructor(
    private val storageKvs: StorageKvs,
    private val storageRecordGrpcConverter: StorageRecordGrpcConverter,
    private val indexService: IndexService,
    private val indexer: Indexer,
    private val indexMetricsRegistry: IndexMetricsRegistry,
    @param:Named("com.aerospike.vector.transact.inject.TransactGuiceModule.RECORD_CACHE_EXECUTOR") private val recordCacheExecutor: ExecutorService,
    eventBus: MBassador<Any>,
) {

    companion object {
        private val log = KotlinLogging.logger {}
    }

    /**
     * Keyed by internal index id. Only indexes whose definition carries record caching params get
     * an entry, so a missing entry means ANN fetches go straight to storage.
     */
    private val indexWiseRecordCache = ConcurrentHashMap<InternalIndexId, VectorRecordCache>()

    init {
        // Subscribing lets the two @Handler methods below receive IndexSyncComplete and
        // IndexCleanup events. The map they change is also read by request paths, which is why it
        // is a ConcurrentHashMap.
        eventBus.subscribe(this)
    }


    /**
     * The write and the read of the prior version happen in one getAndPut. Stale vectors are then
     * invalidated before the new vectors are enqueued. The storage write has already happened if
     * handleRecordUpdate later throws RESOURCE_EXHAUSTED.
     */
    suspend fun put(putRequest: PutRequest) {
        val storageRecordId = putRequest.key.toStorageRecordId()
        val storageRecord = StorageRecord(storageRecordId, putRequest.fieldsList.toLocal())

        // Before insertion fetch fields of individual vector index
        val putOperationOptions = StorageOptions(sendKey = true, writeType = putRequest.writeType)
        // This projection covers only the fields of the current vector indexes, which is all that
        // invalidation and re-indexing compare.
        val longRunningTask = getGetOperationOptions()

        val older = storageKvs.getAndPut(
            record = storageRecord,
            getOperationOptions = longRunningTask,
            putOperationOptions = putOperationOptions,
        )
        if (older != null && older.fields.isNotEmpty()) {
            // If there was more than just the pk, then the record existed
            log.trace { "overwrote ${StorageRecordId.toBase64EncodedString(storageRecordId.digest())} into ${storageRecordId.storageId}" }
            // Passing the new record makes invalidation skip any index whose vector is unchanged
            // and skip delete metrics, since this is an overwrite rather than a delete.
            checkAndHandleRecordDelete(older, storageRecord)
        } else {
            log.trace { "put ${StorageRecordId.toBase64EncodedString(storageRecordId.digest())} into ${storageRecordId.storageId}" }
        }
        // Runs for both new and overwritten records. When older is null, no vector counts as
        // unchanged.
        handleRecordUpdate(older, storageRecord, putRequest.ignoreMemQueueFull)
    }

    /**
     * Example: with indexes on fields "a" and "b", the projection includes just a and b. With no
     * indexes it asks for no fields, so the prior record carries no vectors to compare.
     */
    private fun getGetOperationOptions(): StorageOptions {
        val vectorFields = indexService.getInternalIndexDefinitions().map { it.definition.field }
        val getOperationProjectionSpec = if (vectorFields.isNotEmpty()) {
            vectorFields.asProjectionIncludes()
        } else {
            // No vector indexes, so fetch no fields at all
            ProjectionSpec.newBuilder()
                .setInclude(ProjectionFilter.newBuilder().setType(ProjectionType.NONE).build())
                .build()
        }
        return StorageOptions(projection = getOperationProjectionSpec)
    }

    /**
     * Single-key read that uses the client's own projection and returns null when storage yields
     * no record. Only the second element of the converter's pair is returned.
     */
    suspend fun get(getRequest: GetRequest): com.aerospike.vector.client.proto.Record? {
        val storageRecordId = getRequest.key.toStorageRecordId()
        val storageOptions = StorageOptions(projection = getRequest.projection)

        return storageKvs.get(storageRecordId, storageOptions)?.let {
            storageRecordGrpcConverter.toGrpc(it).second
        }

    }

    suspend fun exists(key: Key): com.aerospike.vector.client.proto.Boolean {
        val storageRecordId = key.toStorageRecordId()

        return storageKvs.exists(storageRecordId).toGrpc()
    }

    /**
     * Resolves search hits to records keyed by storage id. Hits whose record is not found, or that
     * fail the integrity check, are simply absent from the map. The storage projection is widened
     * by getProjectionForVectorRecord so the vector field is present when integrity checks need
     * it.
     */
    suspend fun get(
        kAnnSearchResults: List<Indexer.KAnnSearchResult>,
        projectionSpec: ProjectionSpec,
        internalIndexDefinition: InternalIndexDefinition,
    ): Map<StorageRecordId, Pair<Key, com.aerospike.vector.client.proto.Record>> {

        val definition = internalIndexDefinition.definition
        val vectorField = definition.field
        val enableVectorIntegrityCheck = definition.hnswParams.enableVectorIntegrityCheck

        val projectionSpecForQuery =
            projectionSpec.getProjectionForVectorRecord(
                vectorField,
                enableVectorIntegrityCheck,
            )
        val options =
            StorageOptions(
                projection = projectionSpecForQuery,
                fetchForAnn = true,
            )
        val internalIndexId = internalIndexDefinition.internalIndexId
        val records = fetchVectorRecords(kAnnSearchResults, options, internalIndexId)

        val filteredRecord =
            if (!enableVectorIntegrityCheck) {
                records
            } else {
                // If two hits share a record id, associate keeps the later hit's vector.
                val vectorIdToGraphVertexVector = kAnnSearchResults.associate { it.vectorRecordId to it.graphVertexVector }

                // A record is kept only if its field holds a Vector equal to the vector on the
                // matching graph vertex. A missing field, a non-vector value or no matching hit
                // drops it. Example: the vertex has [1,2] but the record now has [1,3], so the
                // record is dropped.
                records.filter { vectorRecord ->
                    val vector = vectorRecord.fields[vectorField]
                    if (vector !is Vector) {
                        return@filter false
                    }
                    val vectorRecordId = vectorRecord.id
                    val graphVertexVector = vectorIdToGraphVertexVector[vectorRecordId]
                    graphVertexVector == vector
                }
            }

        return filteredRecord.associate {
            // Conversion uses the caller's projectionSpec rather than the widened query
            // projection, so the output follows what the client asked for.
            it.id to storageRecordGrpcConverter.toGrpc(it, projectionSpec)
        }
    }

    /**
     * Splits the ids into cache hits and misses and fetches all misses in one batched storage get.
     * The returned list has cache hits first, then fetched records, so it does not follow the
     * search ranking.
     */
    private suspend fun fetchVectorRecords(
        kAnnSearchResults: List<Indexer.KAnnSearchResult>,
        options: StorageOptions,
        internalIndexId: InternalIndexId,
    ): List<StorageRecord> {
        val hashableStorageSpecificRecordIds = kAnnSearchResults.map { it.vectorRecordId }

        val toFetchEntries = mutableListOf<StorageRecordId>()
        // Null when the index has no cache. Then every id is a miss and nothing is stored.
        val recordCache = indexWiseRecordCache[internalIndexId]?.cache

        val cachedEntries =
            hashableStorageSpecificRecordIds.mapNotNull {
                // getIfPresent never loads. A miss only records the id for the batch fetch below.
                recordCache?.getIfPresent(it).also { result ->
                    if (result == null) {
                        toFetchEntries.add(it)
                    }
                }
            }
        if (toFetchEntries.isNotEmpty()) {
            // With a cache, misses are fetched with INCLUDE_ALL so a cached record can serve any
            // later projection. Without a cache, the narrower query projection is enough.
            val options =
                if (recordCache != null) {
                    options.copy(
                        projection = INCLUDE_ALL,
                    )
                } else {
                    options
                }
            val fetched =
                storageKvs
                    .get(
                        toFetchEntries,
                        options,
                    ).map {
                        // Each fetched record is cached under its own id with all its fields.
                        // Output trimming happens later in toGrpc.
                        recordCache?.put(it.id, it)
                        it.id to it
                    }.map { it.second }
            return cachedEntries + fetched
        }

        return cachedEntries
    }

    /**
     * The record is read before deletion because its vectors are needed to invalidate graph
     * vertices afterwards. A missing record is still deleted in storage but triggers no index
     * work.
     */
    suspend fun delete(request: DeleteRequest) {
        val storageRecordId = request.key.toStorageRecordId()
        val storageRecord = storageKvs.get(listOf(storageRecordId)).firstOrNull()

        // For sync deletion, we need to remove graph vertex referenced by it
        storageKvs.delete(storageRecordId)
        log.debug { "deleted ${StorageRecordId.toBase64EncodedString(storageRecordId.digest())} from ${storageRecordId.storageId}" }
        if (storageRecord == null) {
            return
        }

        checkAndHandleRecordDelete(storageRecord)
    }

    /**
     * For each index, enqueues the record's vector unless the field is absent or not a Vector,
     * shouldIndex rejects the record, or the record is already indexed with the same vector. A
     * failed enqueue does not stop the loop, so every index gets its attempt.
     */
    private suspend fun handleRecordUpdate(
        olderRecord: StorageRecord?,
        storageRecord: StorageRecord,
        ignoreMemQueueFull: Boolean,
    ) {
        var failed = false
        for (index in indexService.getInternalIndexDefinitions()) {
            val vector = storageRecord.fields[index.definition.field]
            if (vector !is Vector) {
                continue
            }

            if (!index.shouldIndex(storageRecord)) {
                continue
            }

            // The unchanged-vector shortcut applies only when the record is already indexed. A
            // record not yet in the index is enqueued even if its vector matches the old one.
            if (indexer.isIndexed(index, storageRecord.id).value) {
                val olderVector = olderRecord?.fields?.get(index.definition.field)
                if (vector == olderVector) {
                    continue
                }
            }

            try {
                indexer.enqueueForIndexing(index, storageRecord.id, vector)
            } catch (e: IllegalStateException) {
                failed = true
                val metric = indexMetricsRegistry.getMetricFor(index.internalIndexId)

                (if (ignoreMemQueueFull) metric.indexingQueueFullIgnore else metric.indexingQueueFullError).inc()
            }
        }

        // A single failure is enough to fail the request, but only after every index has been
        // tried.
        if (failed && !ignoreMemQueueFull) {
            throw StatusRuntimeException(Status.RESOURCE_EXHAUSTED)
        }
    }

    /**
     * Example: old a=[1,2] and new a=[1,2] is skipped; if the new record lacks a, the old vertices
     * for [1,2] are marked invalid. With no updated record, every Vector field is invalidated.
     */
    private suspend fun checkAndHandleRecordDelete(
        deleteRecord: StorageRecord,
        updatedStorageRecord: StorageRecord? = null,
    ) {
        for (index in indexService.getInternalIndexDefinitions()) {
            val vector = deleteRecord.fields[index.definition.field]
            if (vector !is Vector) {
                continue
            }

            if (vector == updatedStorageRecord?.fields?.get(index.definition.field)) {
                continue
            }

            // Metrics and timing are recorded only for real deletes, where no updated record is
            // given. Invalidations during an overwrite are not counted.
            val metrics = if (updatedStorageRecord == null) indexMetricsRegistry.getMetricFor(index.internalIndexId) else null
            val timer = metrics?.deleteTotal?.time()

            try {
                indexer.markGraphVerticesInvalid(index, deleteRecord.id, vector)
                metrics?.deleteSuccesses?.inc()
            } catch (e: Exception) {
                metrics?.deleteErrors?.inc()
            } finally {
                timer?.stop()
            }
        }
    }

    /**
     * Creates or updates caches for every current index with caching params, then removes caches
     * for indexes whose entries carry a delete operation. Because removal runs second, an index
     * present in both lists ends with no cache.
     */
    @Handler
    private fun handleIndexSyncComplete(indexSyncComplete: IndexSyncComplete) {
        indexSyncComplete
            .currentIndices
            .map { it to it.toRecordCacheConfig() }
            .filter { it.second != null }
            .forEach { (internalIndexDefinition, cacheConfig) -> updateRecordCache(internalIndexDefinition, cacheConfig!!) }

        indexSyncComplete.entriesList
            .filter { it.hasDeleteOperation() }
            .map { it.deleteOperation.internalIndexId }
            .forEach { indexWiseRecordCache.remove(it) }
    }

    @Handler
    private fun handleIndexCleanup(indexCleanup: IndexCleanup) {
        // Drops the cache so the map no longer serves records for a cleaned-up index.
        indexWiseRecordCache.remove(indexCleanup.internalIndexId)
    }

    /**
     * When the config changes, the existing Caffeine instance is adjusted in place rather than
     * rebuilt, so cached records survive a resize. The map entry is always replaced so it holds
     * the latest config.
     */
    private fun updateRecordCache(
        internalIndexDefinition: InternalIndexDefinition,
        newCacheConfig: CacheConfig,
    ) {
        val vectorRecordCache = indexWiseRecordCache[internalIndexDefinition.internalIndexId]

        val (expiry, cache) =
            if (vectorRecordCache == null) {
                createCache(newCacheConfig, internalIndexDefinition.internalIndexId)
            } else {
                if (newCacheConfig != vectorRecordCache.cacheConfig) {
                    updateCache(vectorRecordCache, newCacheConfig)
                } else {
                    // No changes
                    vectorRecordCache.expiry to vectorRecordCache.cache
                }
            }
        indexWiseRecordCache[internalIndexDefinition.internalIndexId] = VectorRecordCache(newCacheConfig, expiry, cache)
    }

    private fun updateCache(
        vectorRecordCache: VectorRecordCache,
        newCacheConfig: CacheConfig,
    ): Pair<FuzzyExpiry<StorageRecordId, StorageRecord>, Cache<StorageRecordId, StorageRecord>> {
        // The eviction policy is present because the cache was built with maximumSize. Lowering
        // the maximum lets Caffeine evict down to the new size.
        vectorRecordCache.cache.policy().eviction().ifPresent { eviction ->
            eviction.setMaximum(newCacheConfig.maxEntries)
        }
        val fuzzyExpiry = vectorRecordCache.expiry

        // -1 means the entries never expire
        if (newCacheConfig.expireAfterWrite != CacheConfig.NO_EXPIRY) {
            // Example: expireAfterWrite of 60000 ms becomes 60,000,000,000 ns. This mutates the
            // expiry object the cache was built with instead of building a new one.
            fuzzyExpiry.expireAfterWriteNanos = Duration.ofMillis(newCacheConfig.expireAfterWrite).toNanos()
        } else {
            fuzzyExpiry.expireAfterWriteNanos = CachedHnswGraphStore.NO_EXPIRY_VALUE_NANOS
        }
        return fuzzyExpiry to vectorRecordCache.cache
    }

    private fun createCache(
        newCacheConfig: CacheConfig,
        internalIndexId: InternalIndexId,
    ): Pair<FuzzyExpiry<StorageRecordId, StorageRecord>, Cache<StorageRecordId, StorageRecord>> {
        // NO_EXPIRY maps to the same CachedHnswGraphStore nanosecond value that updateCache uses.
        val expiry =
            if (newCacheConfig.expireAfterWrite != CacheConfig.NO_EXPIRY) {
                FuzzyExpiry<StorageRecordId, StorageRecord>(
                    Duration.ofMillis(newCacheConfig.expireAfterWrite).toNanos(),
                )
            } else {
                FuzzyExpiry(
                    CachedHnswGraphStore.NO_EXPIRY_VALUE_NANOS,
                )
            }

        val indexMetrics = indexMetricsRegistry.getMetricFor(internalIndexId)
        // Caffeine runs its maintenance on recordCacheExecutor, and its stats go into the index's
        // metrics.
        val cache =
            Caffeine
                .newBuilder()
                .executor(recordCacheExecutor)
                .maximumSize(newCacheConfig.maxEntries)
                .expireAfter(expiry)
                .recordStats { indexMetrics.recordCacheMetrics }
                .build<StorageRecordId, StorageRecord>()

        // Points the size metric at the new instance. updateCache needs no such step because the
        // instance stays the same.
        indexMetrics.recordCacheSizeProvider.cache = cache

        return expiry to cache
    }

    /**
     * Returns null when the index has no caching params, which keeps that index out of cache
     * creation.
     */
    private fun InternalIndexDefinition.toRecordCacheConfig(): CacheConfig? {
        if (!this.definition.hnswParams.hasRecordCachingParams()) {
            return null
        }
        val recordCachingParams = this.definition.hnswParams.recordCachingParams
        return CacheConfig(recordCachingParams.maxEntries, recordCachingParams.expiry)
    }

    /**
     * Holds the config used to detect changes alongside the expiry object, which must be kept so
     * later config changes can mutate it.
     */
    private data class VectorRecordCache(
        val cacheConfig: CacheConfig,
        val expiry: FuzzyExpiry<StorageRecordId, StorageRecord>,
        val cache: Cache<StorageRecordId, StorageRecord>,
    )
}
