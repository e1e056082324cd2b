/*
 * Keeps an in-memory queue pair and an HNSW graph for each index, and turns queued vectors into
 * batch graphs that are written to storage. enqueueForIndexing and enqueueForReindexing add
 * IndexingRecords to a PerIndexData entry, which getOrCreateIndexData creates on first use. One
 * recurring flow (processBatches) picks indices whose batches are ready, drains and dedups a
 * queue, and hands the batch to ProcessBatchAction on the shared coroutine scope.
 * computeAndSaveBatchIndex builds an in-memory batch graph, persists its vertices, buckets and
 * metadata, and then adds empty layer vertices to the main index. A second flow drops entries for
 * indices no longer in the catalog, refreshes entry points and launches invalid-entry-point
 * replacement. Search, merge and delete calls go to the per-index Hnsw, and close() stops both
 * flows before the scope and thread pool.
 */
package com.aerospike.vector.index

import com.aerospike.client.cdt.CTX
import com.aerospike.client.exp.Exp
import com.aerospike.client.exp.ListExp
import com.aerospike.client.policy.ScanPolicy
import com.aerospike.client.policy.WritePolicy
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.VectorExtensions.dimensions
import com.aerospike.vector.client.proto.IndexMode
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.distance.VectorDistanceService
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.index.hnsw.GraphVertexStorageAdaptor
import com.aerospike.vector.index.hnsw.Hnsw
import com.aerospike.vector.index.hnsw.store.GraphStoreFactory
import com.aerospike.vector.index.hnsw.store.HnswGraphStore
import com.aerospike.vector.index.merge.coordinator.IndexMergeCoordinator
import com.aerospike.vector.index.merge.coordinator.config.IndexBatchMergeConfig
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.projection.asProjectionIncludes
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordId
import com.aerospike.vector.toGrpc

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Provider
import jakarta.inject.Singleton

import java.io.Closeable
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import mu.KotlinLogging

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Subscribes itself to the event bus at construction, so a ShutdownEvent closes it. It owns the
 * thread pool and the two recurring flows for its whole life.
 */
@Singleton
class Indexer @Inject constructor(
    internal val errorRegistry: ErrorRegistry,
    private val storageKvs: StorageKvs,
    @Named("com.aerospike.vector.batchMetadataStorageId") private val batchMetadataStorageId: StorageId,
    private val selfNodeId: NodeId,
    @Named("com.aerospike.vector.index.hnsw.vector.distance.VectorDistanceServiceCpu")
    private val vectorDistanceService: VectorDistanceService,
    private val graphStoreFactory: GraphStoreFactory,
    private val graphVertexStorageAdaptor: GraphVertexStorageAdaptor,
    private val batchBucketStore: BatchBucketStore,
    private val hlcClock: HlcClock,
    private val indexBatchMergeConfig: IndexBatchMergeConfig,
    private val indexCatalog: IndexCatalog,
    private val indexMergerCoordinator: Provider<IndexMergeCoordinator>,
    private val reindexEnqueuerFactory: ReindexEnqueuerFactory,
    eventBus: MBassador<Any>,
) : Closeable {
    /**
     * FIFO of index definitions whose index or reindex batch was ready on an earlier pass. In the
     * code here it is only read and written inside processBatches. The contains check there keeps
     * each definition in the queue at most once, as judged by equals.
     */
    private val readyIndexQueue = LinkedList<InternalIndexDefinition>()

    // Store per index data structures in one place
    private val indexDataStore = ConcurrentHashMap<InternalIndexId, PerIndexData>()

    /**
     * One thread per available processor, wrapped as a coroutine dispatcher. close() closes this
     * dispatcher, which shuts the pool down.
     */
    private val executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
        .asCoroutineDispatcher()

    /**
     * SupervisorJob keeps a failing child coroutine, such as one batch or one entry-point
     * replacement, from cancelling its siblings or the scope.
     */
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())

    /**
     * Any Exception from processBatches is wrapped with context and recorded in errorRegistry, so
     * it does not leave this block.
     */
    private val batchProcessingCancellableFlow = CancellableFlow(100, coroutineScope = coroutineScope) {
        try {
            processBatches()
        } catch (e: Exception) {
            errorRegistry.record(Exception("Error processing batches", e))
        }
    }

    /**
     * Order matters: the sync runs first and removes indices dropped from the catalog, so the
     * entry-point steps below do not touch them. replaceInvalidEnterpoints only launches
     * coroutines and returns without waiting for them.
     */
    private val indexMaintainerCancellableFlow = CancellableFlow(100, coroutineScope = coroutineScope) {
        try {
            syncIndexDataStoreWithIndexCatalog()
            refreshEnterpoints()
            replaceInvalidEnterpoints()
        } catch (e: Exception) {
            errorRegistry.record(Exception("error doing basic index maintenance", e))
        }
    }

    init {
        eventBus.subscribe(this)
    }

    /**
     * Creates the per-index data, including its graph, if this index has none yet, and then asks
     * that graph to check its entry points.
     */
    suspend fun checkReplaceInvalidEnterpoint(indexDefinition: InternalIndexDefinition) {
        val perIndexData = getOrCreateIndexData(indexDefinition)

        perIndexData.graph.checkReplaceInvalidEnterpoints()
    }

    /**
     * The key is the index id string, a colon, then the batch id. computeAndSaveBatchIndex uses
     * this method to write the placeholder and to patch it, so any reader of a batch's metadata
     * must build the key the same way.
     */
    fun getBatchIndexMetadataRecordId(internalIndexId: InternalIndexId, batchId: String): StorageRecordId {
        return batchMetadataStorageId.getRecordId("${internalIndexId.toIdString()}:$batchId")
    }

    /**
     * A dimension mismatch is not thrown. It is recorded in errorRegistry and the vector is
     * dropped. Accepted records go on the index queue flagged as not reindex, and
     * highestGraphLayer is passed along unchanged, null included.
     */
    @Throws(IllegalStateException::class)
    fun enqueueForIndexing(
        indexDefinition: InternalIndexDefinition,
        storageRecordId: StorageRecordId,
        vector: Vector,
        highestGraphLayer: Int? = null,
    ) {
        // For example, an index defined with 128 dimensions that gets a 64-dimension vector
        // records "expected:128 actual:64" and returns without queuing.
        val vectorSize = vector.dimensions()
        if (vectorSize != indexDefinition.definition.dimensions) {
            errorRegistry.record(
                Exception("(${indexDefinition.idString}) Dimension mismatch expected:${indexDefinition.definition.dimensions} actual:${vectorSize}")
            )
            return
        }

        getOrCreateIndexData(indexDefinition).indexQueue.add(
            IndexingRecord(
                storageRecordId,
                vector,
                highestGraphLayer,
                false
            )
        )
    }

    /**
     * Goes through the same dimension check as enqueueForIndexing. First, though, it throws on a
     * negative highestLayer; null is accepted.
     */
    fun enqueueForReindexing(
        indexDefinition: InternalIndexDefinition,
        storageRecordId: StorageRecordId,
        vector: Vector,
        highestLayer: Int?,
    ) {
        if ((highestLayer != null) && (highestLayer < 0)) {
            throw IllegalArgumentException("reindex highest layer should be non-negative")
        }

        val vectorSize = vector.dimensions()
        if (vectorSize != indexDefinition.definition.dimensions) {
            errorRegistry.record(
                Exception("(${indexDefinition.idString}) Dimension mismatch expected:${indexDefinition.definition.dimensions} actual:${vectorSize}")
            )
            return
        }

        // These records go to the separate reindex queue with the reindex flag set. That flag is
        // later counted into batchReindexRecordCount and excludes them from addDummyLayerVertices.
        getOrCreateIndexData(indexDefinition).reindexQueue.add(
            IndexingRecord(
                storageRecordId,
                vector,
                highestLayer,
                true
            )
        )
    }

    /**
     * The index count adds records already drained into batches still being processed to those
     * still queued. For example, 5 queued plus 20 in process reports 25. The reindex count covers
     * only what is still queued. Only indices that already have an entry in indexDataStore appear.
     */
    internal fun getInMemoryQueueSize(): Map<InternalIndexId, QueueSize> {
        return indexDataStore.mapValues { (_, indexData) ->
            QueueSize(
                indexData.indexQueue.size + indexData.inProcessIndexRecordsBatchCounts.get(),
                indexData.reindexQueue.size
            )
        }
    }

    /**
     * Creates the per-index data if absent and passes the vertex ids to the main graph's merge.
     */
    suspend fun mergeGraphVerticesForVector(
        internalIndexDefinition: InternalIndexDefinition,
        vertexIds: List<ByteArray>
    ) {
        getOrCreateIndexData(internalIndexDefinition).graph.mergeGraphVerticesForVector(
            vertexIds
        )
    }

    /**
     * Creates the per-index data if absent and inserts already-built vertices for the vector into
     * the main graph.
     */
    suspend fun mergeGraphVertices(
        internalIndexDefinition: InternalIndexDefinition,
        insertedVertices: List<GraphVertex>,
        vector: Vector,
    ) {
        getOrCreateIndexData(internalIndexDefinition).graph.insert(insertedVertices, vector)
    }

    /**
     * Unlike enqueueing, a dimension mismatch throws here. Each (vertex, distance) pair from the
     * graph is turned into a result. The vertex's serialized record id is decoded using the
     * index's storage type, and its storage-specific vertex id becomes a global record id.
     */
    suspend fun kAnnSearch(
        internalIndexDefinition: InternalIndexDefinition,
        queryVector: Vector,
        limit: Int,
        ef: Int
    ): List<KAnnSearchResult> {
        if (queryVector.dimensions() != internalIndexDefinition.definition.dimensions) {
            throw IllegalArgumentException(
                "dimension mismatch, required ${internalIndexDefinition.definition.dimensions}, actual ${queryVector.dimensions()}"
            )
        }
        val graph = getOrCreateIndexData(internalIndexDefinition).graph
        return graph.knnSearch(queryVector, limit, ef).map {
            KAnnSearchResult(
                vectorRecordId = graphVertexStorageAdaptor.deserializedRecordId(
                    internalIndexDefinition.storageId.storageType,
                    it.first.serializedRecordId.exactByteArray()
                ),
                graphVertexVector = it.first.vector,
                graphVertexId = graphVertexStorageAdaptor.getGlobalRecordId(
                    internalIndexDefinition.storageId,
                    it.first.storageSpecificVertexId.exactByteArray()
                ),
                distanceFromQueryVector = it.second
            )
        }
    }

    /**
     * Scans every batch metadata record that has an "ep" bin. isMerged goes to
     * BatchMetaScanListener, and this call suspends until that listener completes the deferred.
     */
    suspend fun getBatchIndexMetadata(isMerged: Boolean?): List<StorageRecord> {
        val completableDeferred: CompletableDeferred<List<StorageRecord>> =
            CompletableDeferred()
        val scanPolicy = ScanPolicy()
        scanPolicy.filterExp = Exp.build(Exp.binExists("ep"))
        val storageOptions = StorageOptions(storageSpecificOptions = scanPolicy)
        storageKvs.scanAll(
            batchMetadataStorageId,
            BatchMetaScanListener(completableDeferred, isMerged),
            storageOptions
        )
        return completableDeferred.await()
    }

    /**
     * One search hit: the source vector record, the vector stored on the graph vertex, that
     * vertex's record id and the distance computed by the graph search.
     */
    data class KAnnSearchResult(
        val vectorRecordId: StorageRecordId,
        val graphVertexVector: Vector,
        val graphVertexId: StorageRecordId,
        val distanceFromQueryVector: Float,
    )

    /**
     * Launches one coroutine per index and returns without waiting for any of them. Failures stay
     * inside each coroutine because of the SupervisorJob.
     */
    private fun replaceInvalidEnterpoints() {
        indexDataStore.entries.forEach {
            coroutineScope.launch {
                ReplaceInvalidEnterpointsAction(it, this@Indexer)()
            }
        }
    }

    /**
     * Removes entries whose ids are missing from the catalog. Then it resizes the queues of the
     * entries that remain to the current maxMemQueueSize. Catalog indices with no entry are not
     * created here; they are created lazily on first use.
     */
    private fun syncIndexDataStoreWithIndexCatalog() {
        val currentIndices = indexCatalog.getInternalIndexDefinitions()
        indexDataStore.keys
            .minus(currentIndices.map { it.internalIndexId }.toSet())
            .forEach {
                indexDataStore.remove(it)
            }

        currentIndices.forEach {
            indexDataStore[it.internalIndexId]?.checkAndResize(it.definition.hnswParams.maxMemQueueSize)
        }
    }

    /**
     * Each index has its own try, so one graph's failure is recorded and the remaining indices are
     * still refreshed.
     */
    private suspend fun refreshEnterpoints()  {
        indexDataStore.entries.forEach { indexIdPerIndexData ->
            try {
                indexIdPerIndexData.value.graph.refreshEnterPoint()
            } catch (e: Exception) {
                errorRegistry.record(
                    Exception(
                        "Error tending to graph index ${indexIdPerIndexData.key.indexId.toLogString()}",
                        e
                    )
                )
            }
        }
    }


    /**
     * Only DISTRIBUTED indices are batched. The limit is never below the number of such indices.
     * For example, with 3 indices it is 10000, and with 12000 indices it is 12000. If the
     * coordinator already has 9998 pending batches and the limit is 10000, at most 2 ready indices
     * are popped on this pass.
     */
    private suspend fun processBatches() {
        val indices = indexCatalog.getInternalIndexDefinitions()
                .filter { it.definition.mode == IndexMode.DISTRIBUTED }

        val limit = maxOf(indices.size, PENDING_BATCH_COUNT_LIMIT)
        indices.forEach { internalIndexDefinition ->
            val batchingParams = internalIndexDefinition.definition.hnswParams.batchingParams
            val perIndexData = indexDataStore[internalIndexDefinition.internalIndexId]

            // An index already waiting keeps its place and is not added again.
            if (!this.readyIndexQueue.contains(internalIndexDefinition)) {
                // Indices without in-memory data never count as ready. Because of short-circuit
                // evaluation, batchingParams!! is reached only when data exists. A null there
                // throws, and the flow's catch records the error.
                if (perIndexData != null && (perIndexData.isBatchReady(batchingParams!!) || perIndexData.isReindexBatchReady(
                        batchingParams
                    ))) {
                    this.readyIndexQueue.add(internalIndexDefinition)
                }
            }
        }
        // Checked after the ready queue is filled, so ready indices stay queued for a later pass
        // even when no batch can be started now.
        val existingBatchCount = indexMergerCoordinator.get().getPendingBatchesMetadata().size
        if (existingBatchCount >= limit) {
            log.debug { "cannot create batches - pending batch limit $limit reached" }
            return
        }

        var toProcess = limit - existingBatchCount

        val jobs = mutableListOf<Pair<InternalIndexDefinition, Deferred<Unit>>>()
        // The post-decrement makes the loop run at most toProcess times, stopping early once the
        // ready queue is empty.
        while (toProcess-- > 0 && readyIndexQueue.isNotEmpty()) {
            val index = readyIndexQueue.pop() // fifo
            // This returns immediately
            val job = processBatch(index)
            if (job != null) {
                jobs.add(index to job)
            }
        }
        // Awaits every launched batch in turn, so this pass returns only after all of them finish.
        // Each failure is recorded against its own index.
        jobs.forEach {(index, job) ->
            try {
                job.await()
            } catch (e: Exception) {
                errorRegistry.record(Exception("failed to process batch for ${index.idString}", e))
            }
        }
    }

    /**
     * Returns null when there is no in-memory data or no batch is ready. Otherwise it drains one
     * queue, dedups the records and starts ProcessBatchAction asynchronously. The Deferred is
     * returned at once.
     */
    private fun processBatch(internalIndexDefinition: InternalIndexDefinition): Deferred<Unit>? {
        val indexData = indexDataStore[internalIndexDefinition.internalIndexId] ?: return null
        val batchingParams = internalIndexDefinition.definition.hnswParams.batchingParams!!
        val indexBatchReady = indexData.isBatchReady(batchingParams)
        val reindexBatchReady = indexData.isReindexBatchReady(batchingParams)
        if (!indexBatchReady && !reindexBatchReady) {
            return null
        }

        var indexBatchChosen = indexBatchReady
        // When both queues are ready, the index batch is chosen when nextFloat exceeds
        // REINDEX_BATCH_PROBABILITY. A draw of 0.25 picks the reindex queue and a draw of 0.8
        // picks the index queue, so the index queue wins about 70% of the time.
        if (indexBatchReady && reindexBatchReady) {
            indexBatchChosen = Random.nextFloat() > REINDEX_BATCH_PROBABILITY
        }

        val batchCandidates = mutableListOf<IndexingRecord>()
        if (indexBatchChosen) {
            indexData.markBatchProcessed()
            // Moves at most maxIndexRecords records from the queue into batchCandidates. The
            // reindex branch below uses maxReindexRecords in the same way.
            indexData.indexQueue.drain(
                { batchCandidates.add(it) },
                batchingParams.maxIndexRecords
            )
        } else {
            indexData.markReindexBatchProcessed()
            indexData.reindexQueue.drain(
                { batchCandidates.add(it) },
                batchingParams.maxReindexRecords
            )
        }

        // Records with an equal vector and equal record id are merged, and the one with the
        // greatest highestLayer is kept, with null counted as 0. For example, copies with layers
        // null and 2 leave the layer-2 copy. A record is never split across batches.
        val batch = batchCandidates
            .groupBy { it.vector to it.vectorRecordId }
            .mapValues { (_, records) ->
                records.maxBy { it.highestLayer ?: 0 }
            }.values

        // Runs on the shared scope. A failure shows up when processBatches awaits the Deferred and
        // does not cancel other batches.
        return coroutineScope.async {
            ProcessBatchAction(batch, indexData, this@Indexer, internalIndexDefinition)()
        }
    }

    /**
     * The steps run in order: build an in-memory batch graph, write placeholder metadata, save the
     * vertices, save the buckets, patch in the full metadata, then add empty layer vertices to the
     * main index. Any Exception is recorded rather than thrown. Records that already have a
     * highestLayer are inserted with that layer.
     */
    internal suspend fun computeAndSaveBatchIndex(
        batch: Collection<IndexingRecord>,
        indexDefinition: InternalIndexDefinition
    ) {
        try {
            // The batch id joins the HLC time, this node's id as an unsigned number and a random
            // UUID with underscores. The UUID keeps ids from colliding when two batches start at
            // the same clock value on the same node.
            val batchId = "${hlcClock.now()}_${selfNodeId.id.toULong()}_${UUID.randomUUID()}"

            log.debug { "inserting batch size ${batch.size} for batch:${batchId} index:${indexDefinition.idString}" }

            // - split into batches, compute individual indices
            // - merge the batches to main graph
            val batchVectorStore = graphStoreFactory.createInMemoryGraphStore()
            // A separate graph with its own batch id and in-memory store, so the batch is built
            // without touching the main index graph.
            val batchGraph = Hnsw(
                indexDefinition,
                batchId,
                errorRegistry,
                vectorDistanceService,
                batchVectorStore,
                graphVertexStorageAdaptor,
                hlcClock,
                reindexEnqueuerFactory
            )

            // Records are inserted one at a time in the order the collection yields them.
            for (record in batch) {
                batchGraph.insert(record.vector, record.vectorRecordId, record.highestLayer)
            }

            val persistentStore = graphStoreFactory.createAerospikeGraphStore(indexDefinition, false)

            val policy = WritePolicy()
            // The retention time in milliseconds becomes whole seconds for the record expiration.
            // For example, 86400000 ms gives 86400 s, and 1500 ms is truncated to 1 s.
            policy.expiration =
                indexBatchMergeConfig.batchMetadataRetentionTime.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt()

            // The same 100-second timeout and expiring write policy apply to the placeholder put,
            // the bucket save and the metadata patch.
            val storageOptions = StorageOptions(timeout = (100).toDuration(DurationUnit.SECONDS), storageSpecificOptions = policy)

            val recordId =
                getBatchIndexMetadataRecordId(indexDefinition.internalIndexId, batchId)
            // Persist placeholder metadata before the batch vertices are saved
            storageKvs.put(
                StorageRecord(
                    recordId,
                    BatchIndexMetadata.placeholderBatchFields(
                        batchId,
                        indexDefinition.internalIndexId
                    )
                ),
                storageOptions
            )
            // Vertices are saved under this batch id after the placeholder exists, so the
            // placeholder key already refers to them.
            val vertices = batchVectorStore.vertices()
            persistentStore.save(vertices, batchId)

            // An empty batch graph has no entry point. The throw is then caught by the outer
            // catch, after the vertices have already been saved.
            val enterpoint = batchVectorStore.getEnterpointReference()
                ?: throw IllegalArgumentException("enter point should not be null")

            // The number of buckets returned is stored as bucketCount in the metadata.
            val buckets = batchBucketStore.saveBatchGraphVertices(
                vertices,
                indexDefinition.internalIndexId,
                batchId,
                storageOptions
            )
            // If the patch fails, the batch keeps only its placeholder metadata. The error is
            // recorded and the layer vertices are not added.
            try {
                storageKvs.patch(
                    recordId,
                    BatchIndexMetadata(
                        enterPointStorageSpecificRecordId = enterpoint.storageSpecificRecordId,
                        enterPointLayer = enterpoint.layer,
                        batchId = batchId,
                        isBatchMerged = false,
                        isBatchCopiedToMainIndex = false,
                        internalIndexId = indexDefinition.internalIndexId,
                        batchTotalRecordCount = batch.size,
                        batchReindexRecordCount = batch.count { it.isReindexRecord },
                        batchVertexCount = vertices.size,
                        bucketCount = buckets.size
                    ).asFields(),
                    storageOptions
                )
            } catch (e: Exception) {
                errorRegistry.record(
                    Exception("couldn't save batch metadata for index:${indexDefinition.idString} batch:${batchId}", e)
                )
                return
            }
            // Layer zero vertices give each record's highest layer
            val vectorRecordToHighestLayer: Map<HashableByteArray, Int> = vertices
                .filter { it.graphLayer == 0 }
                .associate { it.serializedRecordId to it.highestGraphLayer }

            try {
                // A failure here is only logged, not recorded in errorRegistry, and the batch and
                // its metadata stay in place.
                addDummyLayerVertices(indexDefinition, batch, vectorRecordToHighestLayer, batchId)
            } catch (e: Exception) {
                log.error(e) { "failed to add layer zero vertices to main index for index:${indexDefinition.idString} batch:${batchId}" }
            }

            log.debug { "Inserted batch of size ${batch.size} with vertex count ${vertices.size}" }
        } catch (e: Exception) {
            errorRegistry.record(Exception("error creating batch for index ${indexDefinition.idString}", e))
        }
    }

    /**
     * For each non-reindex record it builds one vertex per layer from 0 through the record's
     * highest layer, each with an empty neighbor list. For example, a highest layer of 2 gives 3
     * vertices. The !! lookup throws when a record has no layer-0 vertex in the batch graph, and
     * the caller's catch logs it.
     */
    private suspend fun addDummyLayerVertices(
        indexDefinition: InternalIndexDefinition,
        batch: Collection<IndexingRecord>,
        vectorRecordToHighestLayer: Map<HashableByteArray, Int>,
        batchId: String
    ) {
        val mainIndexVertices = batch
            .filter { it.isReindexRecord == false }
            .map { batchVector ->
                val vectorId = batchVector.vectorRecordId
                val vector = batchVector.vector
                // The serialized id is wrapped in HashableByteArray for the lookup, so keys
                // compare by content and not by array identity.
                val serializedRecordId = graphVertexStorageAdaptor.serializedRecordId(
                        indexDefinition.storageId.storageType,
                        vectorId
                    )
                val highestLayer = vectorRecordToHighestLayer[HashableByteArray(serializedRecordId)]!!
                (0..highestLayer).map { layer ->
                    GraphVertex(
                        storageSpecificVertexId = graphVertexStorageAdaptor.getStorageSpecificId(
                            indexDefinition.storageId,
                            graphVertexStorageAdaptor.generateGraphVertexId(
                                indexDefinition, vectorId, vector, layer
                            )
                        ),
                        serializedRecordId = serializedRecordId,
                        vector = vector,
                        graphLayer = layer,
                        highestGraphLayer = highestLayer,
                        neighbors = mutableListOf(),
                        hlcLut = hlcClock.now()
                    )
                }
            }.flatten()
        // Logged before the empty check, so a batch made up only of reindex records still logs a
        // count of 0.
        log.debug { "added dummy layer vertices batch-size=${batch.size} dummy-layer-vertices=${mainIndexVertices.size}" }

        // Happens when every record in the batch was a reindex record.
        if (mainIndexVertices.isEmpty()) return
        // Only write over vertices whose neighbors bin exists and is empty
        val writePolicy = WritePolicy()
        // The filter needs the bin to exist and its list size to be 0. The empty CTX array makes
        // the size apply to the top-level list in the bin.
        writePolicy.filterExp = Exp.build(
            Exp.and(
                Exp.binExists("neighbors"),
                Exp.eq(
                    ListExp.size(
                        Exp.listBin("neighbors"),
                        *arrayOf<CTX>()
                    ), Exp.`val`(0L)
                )
            )
        )
        // Written to the main index store with no batch id and overwrite allowed. Each vertex gets
        // a mergeBatchId field that names the batch it came from.
        getGraphStore(indexDefinition)
            .save(
                graphVertices = mainIndexVertices,
                batchId = null,
                storageOptions = StorageOptions(
                    allowOverwrite = true,
                    storageSpecificOptions = writePolicy
                ),
                fields = mapOf("mergeBatchId" to batchId)
            )
    }

    /**
     * computeIfAbsent creates at most one PerIndexData per index id. The main graph reads through
     * a cached store that wraps the Aerospike store, and its batch id is null. Definition values
     * such as the queue capacity come from the first caller's definition, and later capacity
     * changes arrive only through checkAndResize.
     */
    private fun getOrCreateIndexData(internalIndexDefinition: InternalIndexDefinition) = indexDataStore.computeIfAbsent(internalIndexDefinition.internalIndexId) {
        val aerospikeStore = graphStoreFactory.createAerospikeGraphStore(internalIndexDefinition, false)
        val graphStore = graphStoreFactory.createCachedGraphStore(
            internalIndexDefinition,
            aerospikeStore
        )
        val queueCapacity = internalIndexDefinition.definition.hnswParams.maxMemQueueSize
        PerIndexData(
            it, graphStore, graph =
            Hnsw(
                internalIndexDefinition,
                null,
                errorRegistry,
                vectorDistanceService,
                graphStore,
                graphVertexStorageAdaptor,
                hlcClock,
                reindexEnqueuerFactory
            ),
            queueCapacity = queueCapacity
        )
    }

    /**
     * Creates the per-index data if absent, so the same cached store used by the main graph is
     * returned.
     */
    fun getGraphStore(internalIndexDefinition: InternalIndexDefinition): HnswGraphStore {
        return getOrCreateIndexData(internalIndexDefinition).hnswGraphStore
    }

    /**
     * Creates the per-index data if absent. The value can be null when the graph has no entry
     * point.
     */
    fun getEnterpoint(internalIndexDefinition: InternalIndexDefinition): GraphVertex? {
        return getOrCreateIndexData(internalIndexDefinition).graph.enterpoint
    }

    /**
     * Creates the per-index data if absent and updates the entry point on the main graph.
     */
    fun updateEnterpoint(internalIndexDefinition: InternalIndexDefinition, newEnterpoint: GraphVertex) {
        getOrCreateIndexData(internalIndexDefinition).graph.updateEnterpoint(newEnterpoint)
    }

    /**
     * The flows are closed first so they start no new work. Cancelling the scope then stops
     * running batches and replacements, and closing the executor releases the threads.
     */
    override fun close() {
        batchProcessingCancellableFlow.close()
        indexMaintainerCancellableFlow.close()
        coroutineScope.cancel()
        executor.close()
    }

    /**
     * A later call that reaches getOrCreateIndexData builds fresh data and empty queues for this
     * id.
     */
    fun removeFromInMemoryReferences(internalIndexId: InternalIndexId) {
        indexDataStore.remove(internalIndexId)
    }

    /**
     * Reads only the index's vector field. A missing record or a non-Vector value gives false.
     * Otherwise it derives the layer-0 vertex id from that same vector and reads only its
     * isInvalid field. A missing vertex gives false.
     */
    suspend fun isIndexed(
        indexDefinition: InternalIndexDefinition,
        vectorStorageRecordId: StorageRecordId
    ): com.aerospike.vector.client.proto.Boolean {
        val vectorFieldName = indexDefinition.definition.field
        val record = storageKvs.get(
            vectorStorageRecordId,
            StorageOptions(projection = listOf(vectorFieldName).asProjectionIncludes())
        ) ?: return false.toGrpc()

        val vectorFieldValue = record.fields[vectorFieldName]
        if (vectorFieldValue !is Vector) return false.toGrpc()
        val vertexId = graphVertexStorageAdaptor.generateGraphVertexId(
            indexDefinition,
            vectorStorageRecordId,
            vectorFieldValue,
            0
        )

        val graphVertex = storageKvs.get(
            vertexId,
            StorageOptions(projection = listOf("isInvalid").asProjectionIncludes())
        ) ?: return false.toGrpc()

        // The comparison is with true, so an absent isInvalid field or a false value both count as
        // indexed.
        return (graphVertex.fields["isInvalid"] != true).toGrpc()
    }

    /**
     * Creates the per-index data if absent and asks the main graph to delete the vertices for this
     * vector and record id.
     */
    suspend fun markGraphVerticesInvalid(
        internalIndexDefinition: InternalIndexDefinition,
        vectorId: StorageRecordId,
        vector: Vector
    ) {
        getOrCreateIndexData(internalIndexDefinition).graph.delete(vector,vectorId)
    }

    /**
     * Called by the event bus because of the subscription in init.
     */
    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }

    companion object {
        val log = KotlinLogging.logger {  }
        const val BATCH_ID_FIELD = "batch-id"
        const val BATCH_IS_MERGED_FIELD = "batch-merged"
        const val BATCH_IS_COPIED_TO_MAIN_INDEX = "batch-copied"
        const val BATCH_TOTAL_RECORD_COUNT_FIELD = "record-count"
        const val BATCH_REINDEX_RECORD_COUNT_FIELD = "reidx-recrds"
        const val BATCH_VERTEX_COUNT_FIELD = "vertex-count"
        const val BATCH_BUCKET_COUNT_FIELD = "bucket-count"

        /**
         * processBatch chooses the reindex queue when a random float is at or below this value,
         * but only when both queues are ready. PENDING_BATCH_COUNT_LIMIT is the floor for
         * processBatches' limit, which is raised to the index count when there are more indices.
         */
        const val REINDEX_BATCH_PROBABILITY: Double = 0.3

        // Limit on pending batches across all indexes
        const val PENDING_BATCH_COUNT_LIMIT = 10000
    }
}
