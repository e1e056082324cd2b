/*
 * Wraps another HnswGraphStore with a Caffeine cache of vertices keyed by their storage-specific
 * id. Reads try the cache unless tryFetchLatest is set, and fill it from graphStore on a miss.
 * Every mutating call writes through to graphStore first, then bumps writeGeneration, then
 * invalidates the touched keys. A fetch compares the generation it saw before reading with the one
 * after caching, so a vertex read while a write was in flight is not left stale in the cache.
 * Enter-point and highest-layer lookups bypass the cache entirely.
 */
package com.aerospike.vector.index.hnsw.store

import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.cache.FuzzyExpiry
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.storage.StorageOptions
import com.github.benmanes.caffeine.cache.Cache
import com.github.benmanes.caffeine.cache.Caffeine
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject
import jakarta.inject.Named
import java.time.Duration
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicLong

/**
 * The graph store of an index: vertices read from [graphStore] are kept in a cache sized and timed
 * by the index's caching params (`maxEntries`, `expiry` in milliseconds, -1 for no expiry).
 * Reads that need the latest version go to [graphStore]; every write goes to [graphStore] and
 * drops the cached copies of the vertices it touches.
 */
class CachedHnswGraphStore @Inject constructor(
    @Assisted private val indexDefinition: InternalIndexDefinition,
    @Assisted private val graphStore: HnswGraphStore,
    @Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_CACHE_EXECUTOR") indexCacheExecutor: ExecutorService,
    indexMetricsRegistry: IndexMetricsRegistry,
) : HnswGraphStore {

    /**
     * FuzzyExpiry takes its duration in nanoseconds, so this value stands for never expire.
     */
    companion object {
        /**
         * Expiry given to [FuzzyExpiry] when entries never expire; Caffeine caps longer durations
         * at about 146 years.
         */
        const val NO_EXPIRY_VALUE_NANOS: Long = Long.MAX_VALUE / 2
    }

    /**
     * Evicts by entry count (maxEntries) and by per-entry expiry. Maintenance runs on the index
     * cache executor.
     */
    private val cache: Cache<HashableByteArray, GraphVertex>

    /** Bumped by every write before it drops cached vertices. */
    private val writeGeneration = AtomicLong()

    /**
     * For example, expiry 60000 ms becomes 60,000,000,000 ns; an expiry of -1 selects
     * NO_EXPIRY_VALUE_NANOS.
     */
    init {
        val cachingParams = indexDefinition.definition.hnswParams.indexCachingParams
        val expiry = FuzzyExpiry<HashableByteArray, GraphVertex>(
            if (cachingParams.expiry != -1L) Duration.ofMillis(cachingParams.expiry).toNanos()
            else NO_EXPIRY_VALUE_NANOS
        )
        val indexMetrics = indexMetricsRegistry.getMetricFor(indexDefinition.internalIndexId)
        cache = Caffeine.newBuilder()
            .executor(indexCacheExecutor)
            .maximumSize(cachingParams.maxEntries)
            .expireAfter(expiry)
            .recordStats { indexMetrics.indexCacheMetrics }
            .build()
        // Hands the cache to the metrics provider so it can report the cache size. Hit and miss
        // stats go to indexCacheMetrics via recordStats.
        indexMetrics.indexCacheSizeProvider.cache = cache
    }

    /**
     * A cache hit is returned only when the latest version is not required. A miss or a latest
     * read always goes to graphStore, and the result is cached in either case.
     */
    override suspend fun fetch(vertexId: ByteArray, tryFetchLatest: Boolean): GraphVertex? {
        val key = HashableByteArray(vertexId)
        if (!tryFetchLatest) {
            cache.getIfPresent(key)?.let { return it }
        }
        // Read before the storage fetch. A write that lands between here and the check below bumps
        // the counter.
        val generation = writeGeneration.get()
        return graphStore.fetch(vertexId, tryFetchLatest)?.also {
            cache.put(key, it)
            // Example: this fetch sees generation 5 and reads an old vertex. A save then bumps to
            // 6 and invalidates the key before this put runs. The check sees 6 and not 5, so it
            // drops the copy it just cached.
            if (writeGeneration.get() != generation) cache.invalidate(key)
        }
    }

    /**
     * Returns vertices in the order of vertexIds. Ids found neither in the cache nor in graphStore
     * are skipped, so the list can be shorter than the input.
     */
    override suspend fun fetch(vertexIds: Collection<ByteArray>, tryFetchLatest: Boolean): List<GraphVertex> {
        val keys = vertexIds.map { HashableByteArray(it) }
        // With tryFetchLatest the cache is not read at all, so every id is fetched from
        // graphStore.
        val cached = if (tryFetchLatest) emptyMap() else cache.getAllPresent(keys)
        val missing = keys.filter { it !in cached }
        val generation = writeGeneration.get()
        val fetched = if (missing.isEmpty()) {
            emptyMap()
        } else {
            // Results are matched back by each vertex's storageSpecificVertexId, not by position
            // in the request.
            graphStore.fetch(missing.map { it.exactByteArray() }, tryFetchLatest)
                .associateBy { it.storageSpecificVertexId }
                .also {
                    cache.putAll(it)
                    // Same race check as the single fetch. If any write happened meanwhile, every
                    // vertex just cached is invalidated, not only those the write touched.
                    if (writeGeneration.get() != generation) cache.invalidateAll(it.keys)
                }
        }
        return keys.mapNotNull { cached[it] ?: fetched[it] }
    }

    /**
     * Enter-point state is not cached here, so this passes straight through and does not bump
     * writeGeneration.
     */
    override suspend fun updateEnterpoint(vertexId: ByteArray, layer: Int, force: Boolean): ByteArray? =
        graphStore.updateEnterpoint(vertexId, layer, force)

    override suspend fun getHighestLayerGraphVertices(
        minVertices: Int,
        limit: Int,
        filter: ((GraphVertex) -> Boolean)?
    ): List<GraphVertex>? = graphStore.getHighestLayerGraphVertices(minVertices, limit, filter)

    override suspend fun getEnterpointId(): ByteArray? = graphStore.getEnterpointId()

    override suspend fun save(
        graphVertices: Collection<GraphVertex>,
        batchId: String?,
        storageOptions: StorageOptions?,
        fields: Map<String, Any?>
    ) {
        // Storage is written before the cache is touched. If the save throws, the counter and the
        // cache stay unchanged.
        graphStore.save(graphVertices, batchId, storageOptions, fields)
        writeGeneration.incrementAndGet()
        // Invalidated after the bump, so a fetch that began before this write sees the changed
        // generation and drops what it cached.
        cache.invalidateAll(graphVertices.map { it.storageSpecificVertexId })
    }

    override suspend fun save(graphVertex: GraphVertex, batchId: String?, fields: Map<String, Any?>) {
        graphStore.save(graphVertex, batchId, fields)
        writeGeneration.incrementAndGet()
        cache.invalidate(graphVertex.storageSpecificVertexId)
    }

    override suspend fun delete(graphVertices: Collection<GraphVertex>, storageOptions: StorageOptions?) {
        graphStore.delete(graphVertices, storageOptions)
        writeGeneration.incrementAndGet()
        cache.invalidateAll(graphVertices.map { it.storageSpecificVertexId })
    }

    override suspend fun deleteByStorageId(graphVertexIds: Collection<ByteArray>, storageOptions: StorageOptions?) {
        graphStore.deleteByStorageId(graphVertexIds, storageOptions)
        writeGeneration.incrementAndGet()
        cache.invalidateAll(graphVertexIds.map { HashableByteArray(it) })
    }

    /**
     * Vertices marked invalid are evicted, so the next fetch reads their new state from
     * graphStore.
     */
    override suspend fun markInvalid(graphVertexIds: Collection<ByteArray>, storageOptions: StorageOptions?) {
        graphStore.markInvalid(graphVertexIds, storageOptions)
        writeGeneration.incrementAndGet()
        cache.invalidateAll(graphVertexIds.map { HashableByteArray(it) })
    }

    override suspend fun updateNeighbors(graphVertices: Collection<GraphVertex>, storageOptions: StorageOptions?) {
        graphStore.updateNeighbors(graphVertices, storageOptions)
        writeGeneration.incrementAndGet()
        cache.invalidateAll(graphVertices.map { it.storageSpecificVertexId })
    }

    override suspend fun clear() {
        // clear drops every cached vertex after the underlying store is cleared.
        graphStore.clear()
        writeGeneration.incrementAndGet()
        cache.invalidateAll()
    }

    /**
     * Empties the cache before closing the wrapped store. writeGeneration is not bumped here.
     */
    override fun close() {
        cache.invalidateAll()
        graphStore.close()
    }
}
