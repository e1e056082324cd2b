/*
 * Heals one vector index by scanning its vector records and deciding, record by record, whether
 * each one must be indexed, repaired, uplifted to a higher graph layer, reindexed or left alone.
 * Each record given to processRecord first takes one of a fixed number of channel tokens and is
 * then handled on the healer coroutine scope, so at most parallelism records are in flight at
 * once. onProcessRecord probes layers 0 to 9 for existing graph vertices, and the answer picks the
 * branch; the branches write vertices through the graph store and enqueue work through the reindex
 * enqueuer. Counters are LongAdders and per-layer AtomicLongs shared by all concurrent tasks.
 * onScanSuccess takes back every token before it publishes the totals, and
 * getHighestIndexedLayerCount exposes per-layer counts in the same shape the constructor takes as
 * the previous cycle's counts.
 */
package com.aerospike.vector.index.healer.worker

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.client.proto.WriteType
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.Indexer
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.index.ReindexEnqueuer
import com.aerospike.vector.index.ReindexEnqueuerFactory
import com.aerospike.vector.index.config.HealerConfig
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.index.hnsw.GraphVertexStorageAdaptor
import com.aerospike.vector.index.hnsw.Hnsw
import com.aerospike.vector.index.hnsw.store.HnswGraphStore
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.index.scan.AbortScanException
import com.aerospike.vector.index.toIdString
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordId
import com.aerospike.vector.storage.index.IndexMetaStore
import com.codahale.metrics.Counter
import com.google.inject.assistedinject.Assisted
import it.unimi.dsi.util.SplitMix64Random
import jakarta.inject.Inject
import jakarta.inject.Named
import java.time.Duration
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.LongAdder
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import mu.KLogger
import mu.KotlinLogging

/**
 * Processes the vector records of a healer scan. The methods in this class may start tasks, but returning from these
 * methods does not indicate task completion. Completion status can be found by querying the job status with
 * [jobStatus].
 */
class VectorRecordScanProcessor @Inject constructor(
    @Assisted
    private val indexDefinition: InternalIndexDefinition,
    @Assisted
    private val previousHealingCycleHighestIndexedLayerCount: List<Long>,
    @Assisted
    private val indexerNodes: List<NodeId>,
    @Assisted
    private val healerCycleHlcTimestamp: HlcTimestamp,
    @Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_HEALER_SCOPE")
    private val coroutineScope: CoroutineScope,
    private val selfNodeId: NodeId,
    private val storageKvs: StorageKvs,
    indexer: Indexer,
    private val hlcClock: HlcClock,
    internal val errorRegistry: ErrorRegistry,
    private val graphVertexStorageAdaptor: GraphVertexStorageAdaptor,
    private val indexMetaStore: IndexMetaStore,
    private val currentBatchIds: CurrentBatchIds,
    private val healerConfig: HealerConfig,
    reindexEnqueuerFactory: ReindexEnqueuerFactory,
    indexMetricsRegistry: IndexMetricsRegistry,
) : BaseScanProcessor(storageKvs, graphVertexStorageAdaptor, indexDefinition) {
    /**
     * Source of the floats compared against reindexProbability when sampling records for
     * reindexing.
     */
    private val random = SplitMix64Random()

    /**
     * Graph store used for insert-only saves of dummy and missing-layer vertices and for marking
     * vertices invalid.
     */
    private val hnswGraphStore = indexer.getGraphStore(indexDefinition)

    /**
     * Starts as not complete. onScanFailure, onScanSuccess and cancel replace it, and
     * processRecord aborts the scan once it reads a complete status.
     */
    private val scanStatus = AtomicReference(JobStatus(false))
    /**
     * The percent becomes a fraction: 5 gives 0.05 and 0 gives 0.0. A value of 0.0 turns off
     * reindexing of records that are already well indexed.
     */
    private val reindexProbability = indexDefinition.definition.hnswParams.healerParams.reindexPercent / 100.0f

    // Metrics
    private val indexId = indexDefinition.internalIndexId
    internal val indexIdString = indexId.toIdString()
    private val indexMetrics = indexMetricsRegistry.getMetricFor(indexId)
    private val indexHealerVerticesUplifted = indexMetricsRegistry.getMetricFor(indexId).indexHealerVerticesUplifted
    private val indexHealerReindexOutTimer = indexMetricsRegistry.getMetricFor(indexId).indexHealerReindexOutTimer
    private val indexHealerReindexLocal = indexMetricsRegistry.getMetricFor(indexId).indexHealerIndexLocal
    private val indexHealerScannedVectorRecords: Counter = indexMetricsRegistry.getMetricFor(indexId).indexHealerScannedVectorRecords

    // Enqueues vector records for indexing or reindexing.
    private val reindexEnqueuer: ReindexEnqueuer = reindexEnqueuerFactory.createReindexEnqueuer(indexDefinition, indexHealerReindexLocal, indexHealerReindexOutTimer)

    // Tracking of the scan progress.
    private val numIndexedVectorRecords = LongAdder()
    /**
     * Counts records skipped because their highest-layer vertex belongs to a batch merge that is
     * still active. This total is published as a metric but is not persisted.
     */
    private val numBatchMergePendingVectorRecords = LongAdder()
    /**
     * Counts both records that have no vertices at all and records with missing layers, since both
     * kinds are enqueued for indexing.
     */
    private val numUnindexedVectorRecords = LongAdder()
    /**
     * One counter per layer from 0 to REASONABLE_MAX_LAYER. Each is incremented with the highest
     * graph layer a record ends this scan at, so that layer must lie in this range.
     */
    private val highestIndexedLayerCount = (0..Hnsw.REASONABLE_MAX_LAYER).map { AtomicLong() }
    /**
     * Remaining uplift budget per layer for this node. takeUpliftSlot decrements it, and the
     * starting values come from computeUpliftSlots.
     */
    private val upliftSlots =
        computeUpliftSlots().map { AtomicLong(it) }

    // Parallelism
    private val parallelism = indexDefinition.definition.hnswParams.healerParams.parallelism
    /**
     * The buffered channel works as a counting semaphore: a task holds one Unit while it runs and
     * sends it back when it finishes.
     */
    internal val processRecordTokens = Channel<Unit>(parallelism)

    init {
        // runBlocking does not suspend here, because parallelism sends fit exactly in a buffer of
        // capacity parallelism.
        runBlocking {
            repeat(parallelism) { processRecordTokens.send(Unit) }
        }
    }

    override suspend fun onScanStarted() {
        log.debug { "vector records scan started for $indexIdString" }
        log.debug { "uplift slots $upliftSlots calculated from highest indexed layer counts $previousHealingCycleHighestIndexedLayerCount for $indexIdString" }
        // Restores the persisted totals only while the in-memory gauges still read zero, so the
        // metrics show the last stored values before this scan finishes.
        if (indexMetrics.indexHealerIndexedVectorRecordTotal.value == 0L) {
            indexMetrics.indexHealerIndexedVectorRecordTotal.value =
                indexMetaStore.loadSelfIndexMetric(indexId, VECTOR_INDEXED_STORAGE_SUFFIX)
        }
        if (indexMetrics.indexHealerUnindexedVectorRecordTotal.value == 0L) {
            indexMetrics.indexHealerUnindexedVectorRecordTotal.value =
                indexMetaStore.loadSelfIndexMetric(indexId, VECTOR_UNINDEXED_STORAGE_SUFFIX)
        }
    }

    override fun onScanFailure(exception: Exception) {
        log.error(exception) { "healer vector records scan failed for index $indexIdString" }
        // Once the status is failed, the next processRecord call throws AbortScanException.
        scanStatus.set(JobStatus.newFailedStatus(exception))
    }

    override suspend fun onScanSuccess() {
        // Receives all tokens, which only succeeds after every launched task has sent its token
        // back. The totals below therefore include every record.
        repeat(parallelism) { processRecordTokens.receive() } // wait for all records to process
        log.debug { "vector records scan completed for $indexIdString" }
        val indexedVectorCount = numIndexedVectorRecords.sum()
        indexMetrics.indexHealerIndexedVectorRecordTotal.setValue(indexedVectorCount)

        val batchMergePendingCount = numBatchMergePendingVectorRecords.sum()
        indexMetrics.indexHealerBatchMergePendingVectorRecordTotal.setValue(batchMergePendingCount)

        val unindexedVectorCount = numUnindexedVectorRecords.sum()
        indexMetrics.indexHealerUnindexedVectorRecordTotal.setValue(unindexedVectorCount)

        try {
            // A failure to store the metrics does not fail the scan.
            indexMetaStore.storeSelfIndexMetric(indexId, VECTOR_INDEXED_STORAGE_SUFFIX, indexedVectorCount)
            // Only the indexed and unindexed totals are persisted; the batch-merge pending total
            // is not.
            indexMetaStore.storeSelfIndexMetric(indexId, VECTOR_UNINDEXED_STORAGE_SUFFIX, unindexedVectorCount)
        } catch (e: Exception) {
            log.error(e) { "healer vector records scan failed to store healer metrics for index $indexIdString" }
        } finally {
            // Runs in finally, so the job is marked successful even when storing the metrics
            // throws.
            scanStatus.set(JobStatus.newSuccessStatus())
        }
    }

    override suspend fun processRecord(record: StorageRecord) {
        // Stops the scan once it has failed, been cancelled or succeeded.
        if (jobStatus.isComplete) {
            throw AbortScanException()
        }
        // Suspends while parallelism records are in flight, which slows the scan down to match
        // processing.
        val token = processRecordTokens.receive()
        // An error in a single record is recorded rather than rethrown, so it does not fail the
        // scan. The token is always sent back in finally.
        coroutineScope.launch {
            try {
                onProcessRecord(record)
            } catch (e: Exception) {
                errorRegistry.record(Exception("healer failed to process vector record for index $indexIdString", e))
            } finally {
                processRecordTokens.send(token)
            }
        }
    }

    /**
     * Handle an individual record from the scan.
     */
    internal suspend fun onProcessRecord(record: StorageRecord) {
        // The scan also returns graph vertex records and records the index definition does not
        // cover, and both are ignored.
        if (!isIndexableRecord(record) || graphVertexStorageAdaptor.isGraphVertex(record)) {
            return
        }
        indexHealerScannedVectorRecords.inc()
        val vectorRecordId = record.id
        val vector = extractVector(record)
        // An empty list means none of layers 0 to 9 has a vertex for this record.
        val layerWisePresence = getLayerWisePresence(vectorRecordId, vector)
        if (layerWisePresence.isEmpty()) {
            // Record not present in index.
            numUnindexedVectorRecords.increment()
            // Generate a layer for this record
            val highestLayer = Hnsw.randomLayer(indexDefinition)
            enqueueForIndexing(record, highestLayer)
            // Save dummy vertices carrying the generated highest layer.
            addDummyLayerVertices(
                vectorRecord = record,
                fromLayer = 0,
                toLayerInclusive = highestLayer,
                highestGraphLayer = highestLayer
            )
            return
        }
        val highestLayerVertexRecord = getHighestLayerVertexRecord(record, layerWisePresence)
        val highestLayerVertex = highestLayerVertexRecord?.let { toGraphVertex(it) }
        // Reads the mergeBatchId field as a String; if the field is absent or of another type this
        // is null and the batch check is skipped.
        val highestLayerVertexBatchId = highestLayerVertexRecord?.fields?.get("mergeBatchId") as? String
        // Skips only when the top vertex is not in the main index and its batch is still active.
        if (highestLayerVertex?.isInMainIndex == false && highestLayerVertexBatchId != null) {
            if (currentBatchIds.isActiveBatch(highestLayerVertexBatchId, indexId)) {
                numBatchMergePendingVectorRecords.increment()
                return // Skip processing for vector records involved in an already active batch merge
            }
        }
        // Falls back to the highest present layer when the top vertex cannot be read. For example,
        // presence [true, true] gives 1.
        val highestGraphLayer = highestLayerVertex?.highestGraphLayer ?: layerWisePresence.lastIndexOf(true).coerceAtLeast(0)
        // Examples: presence [true, false, true] contains a gap at layer 1. Presence [true, true]
        // with a stored highest graph layer of 3 has size 2, which is at most 3, so layers 2 and 3
        // are missing.
        if (layerWisePresence.contains(false) || layerWisePresence.size <= highestGraphLayer) {
            // Record present in index but does not have graph vertices for a layer lesser than the highest graph layer.
            // The record should be reinserted to create the missing vertices.
            processMissingLayerRecord(record, layerWisePresence, highestGraphLayer)
            return
        }
        // Only records with every layer present up to their highest graph layer are counted as
        // indexed.
        numIndexedVectorRecords.increment()

        // takeUpliftSlot is checked last, so a slot is only used up when the drawn layer is above
        // the current top. Example: top layer 1 and a draw of 3 uplift the record only if slot 3
        // still has budget.
        val upliftLayer = Hnsw.randomLayer(indexDefinition)
        if (
            upliftLayer > 0 &&
            upliftLayer > highestGraphLayer &&
            takeUpliftSlot(upliftLayer)
        ) {
            // Record present and at the correct layers.
            upliftVectorRecord(record, highestGraphLayer, upliftLayer)
            return
        }

        // A record that is not uplifted is counted at its current top layer; upliftVectorRecord
        // counts uplifted records at their new layer.
        highestIndexedLayerCount[highestGraphLayer].getAndIncrement()
        if (!shouldReindexGoodRecord(record)) {
            return
        }
        indexMetrics.indexHealerIndexedVectorRecordReindexTotal.inc()
        reindexRecord(record, highestGraphLayer)
    }

    /**
     * Add dummy GraphVertex between (inclusive) the given layers. These dummies carry the highest graph layer of the
     * record.
     */
    private suspend fun addDummyLayerVertices(vectorRecord: StorageRecord, fromLayer: Int, toLayerInclusive: Int, highestGraphLayer: Int = toLayerInclusive) {
        val vectorRecordId = vectorRecord.id
        val vector = extractVector(vectorRecord)
        // Computed once and shared by every dummy vertex, since all layers belong to the same
        // vector record.
        val vectorRecordSerialized = graphVertexStorageAdaptor.serializedRecordId(indexDefinition.storageId.storageType, vectorRecordId)
        // One vertex per layer in the range, with no neighbors and stamped with the current HLC
        // time. Example: fromLayer 2 and toLayerInclusive 3 produce two vertices.
        val dummyVertices = (fromLayer..toLayerInclusive).map { layer ->
            GraphVertex(
                storageSpecificVertexId = toStorageSpecificVertexId(vectorRecord, layer),
                serializedRecordId = vectorRecordSerialized,
                vector = vector,
                graphLayer = layer,
                highestGraphLayer = highestGraphLayer,
                neighbors = ArrayList(),
                hlcLut = hlcClock.now()
            )
        }
        // Only add dummy vertices if they are not present in the graph.
        try {
            hnswGraphStore.save(
                dummyVertices, null, StorageOptions(writeType = WriteType.INSERT_ONLY)
            )
        } catch (e: Exception) {
            // A failed write here does not fail the healer scan.
            errorRegistry.record(Exception("healer failed to save dummy layer vertices", e))
        }
    }

    /**
     * Process a record with missing vertices in the index. The missing vertices need to be added if missing and
     * [markAllLayerVerticesAsInvalid] needs to be called before forwarding to the [reindexEnqueuer].
     */
    private suspend fun processMissingLayerRecord(
        vectorRecord: StorageRecord,
        layerWisePresence: List<Boolean>,
        highestLayer: Int
    ) {
        // Each step has its own try, so a failed save still lets the record be marked invalid and
        // enqueued.
        try {
            addVerticesAtMissingLayers(vectorRecord, layerWisePresence, highestLayer)
        } catch (e: Exception) {
            errorRegistry.record(Exception("healer failed to save missing layer vertices", e))
        }
        try {
            markAllLayerVerticesAsInvalid(vectorRecord, highestLayer)
        } catch (e: Exception) {
            errorRegistry.record(Exception("healer failed to mark record as invalid", e))
        }
        // Records with missing layers count as unindexed, not as indexed.
        numUnindexedVectorRecords.increment()
        enqueueForIndexing(vectorRecord, highestLayer)
        // Counted at the stored highest layer, which is also the layer passed to the enqueuer.
        highestIndexedLayerCount[highestLayer].getAndIncrement()
    }

    private suspend fun upliftVectorRecord(vectorRecord: StorageRecord, currentHighestLayer: Int, upliftLayer: Int) {
        log.debug { "uplifted vector to layer $upliftLayer from layer $currentHighestLayer for index $indexIdString" }
        // Example: current top 1 and uplift 3 add dummies at layers 2 and 3, each carrying highest
        // layer 3. The patch below rewrites layers 0 and 1.
        addDummyLayerVertices(vectorRecord, currentHighestLayer + 1, upliftLayer)
        val updateHighestLayer = (0..currentHighestLayer).map { layer ->
            val id = toVertexId(vectorRecord.id, extractVector(vectorRecord), layer)
            id to mapOf("highestLayer" to upliftLayer)
        }
        // Sets the highestLayer field of the existing lower vertices without changing their record
        // version.
        storageKvs.patch(
            updateHighestLayer,
            StorageOptions(updateDoesNotChangeVersion = true)
        )
        indexHealerVerticesUplifted.update(upliftLayer)
        // Reindexes at the new top layer so the new upper vertices get linked.
        reindexRecord(vectorRecord, upliftLayer)
        highestIndexedLayerCount[upliftLayer].getAndIncrement()
    }

    /**
     * getAndDecrement returns the value before the decrement, so the result is true only while
     * budget remains. Every call still decrements, so the counter keeps going below zero once it
     * is used up.
     */
    private fun takeUpliftSlot(layer: Int): Boolean =
        upliftSlots[layer].getAndDecrement() > 0

    /**
     * Uplift slots are the number of records per layer the healer may uplift to that layer in this healing cycle.
     * The number of uplift slots is calculated from the highest indexed layer counts of the previous healing cycle.
     * Each node gets an equal share of the uplift slots and the first node in sorted order also gets the remainder.
     */
    private fun computeUpliftSlots(): List<Long> {
        // Position of this node among the indexer nodes in sorted order. It is -1 if this node is
        // not in the list, and then the node never gets the remainder.
        val selfNodeIndex = indexerNodes.sortedWith { n1, n2 -> n1.compareTo(n2) }.indexOf(selfNodeId)
        val totalVectorRecords = previousHealingCycleHighestIndexedLayerCount.sum()
        return (0..Hnsw.REASONABLE_MAX_LAYER).map { layer ->
            val expectedRecordsAtLayer = (0.9 * Hnsw.approxExpectedVerticesAtLayer(indexDefinition, totalVectorRecords, layer)).toLong()
            // Layers that have no count from the previous cycle get no slots.
            if (previousHealingCycleHighestIndexedLayerCount.size <= layer) {
                return@map 0L
            }
            val actualRecordsAtLayer = previousHealingCycleHighestIndexedLayerCount[layer]
            if (actualRecordsAtLayer >= expectedRecordsAtLayer) {
                return@map 0L
            }
            // Example: a target of 100 and a previous count of 37 leave 63 slots. With 4 nodes
            // each node gets 15, and the first node gets 15 + 3 = 18.
            val totalUpliftSlots = expectedRecordsAtLayer - actualRecordsAtLayer
            val perNodeSlots = floor(totalUpliftSlots.toDouble() / indexerNodes.size).toLong()
            val remainderSlots = totalUpliftSlots % indexerNodes.size
            if (selfNodeIndex == 0)
                perNodeSlots + remainderSlots
            else
                perNodeSlots
        }
    }

    private suspend fun addVerticesAtMissingLayers(
        vectorRecord: StorageRecord,
        layerWisePresence: List<Boolean>,
        highestLayer: Int,
    ) {
        val vertices = mutableListOf<GraphVertex>()
        // Reads the top present vertex; its neighbors are the source for the neighbors of the new
        // vertices.
        val highestLayerGraphVertex: GraphVertex? = getHighestLayerVertex(vectorRecord, layerWisePresence)
        val serializedVectorRecordId = graphVertexStorageAdaptor.serializedRecordId(indexDefinition.storageId.storageType, vectorRecord.id)
        // Filled at most once, and only if some missing layer is at or below the layer of that top
        // vertex.
        var highestLayer0Adjacency: List<GraphVertex>? = null
        for (layer in 0..highestLayer) {
            // Layers at or beyond the end of the presence list count as missing.
            if (layer < layerWisePresence.size && layerWisePresence[layer]) {
                continue // This layer is present in the index
            }
            // Neighbors are copied down from the top vertex by regenerating each neighbor's vertex
            // id at this layer. Example: top vertex at layer 2 with neighbors A and B; a missing
            // layer 1 gets the layer-1 ids of A and B, and a missing layer 3 gets none.
            val neighborVertexIds: List<HashableByteArray> = if (
                highestLayerGraphVertex == null ||
                highestLayerGraphVertex.graphLayer < layer
            ) {
                // No neighbors if the highest layer vertex is on a lower layer than the layer of this vertex.
                emptyList()
            } else {
                // Fetched once and reused for every missing layer in the loop.
                if (highestLayer0Adjacency == null) {
                    highestLayer0Adjacency = fetchGraphVertices(highestLayerGraphVertex.neighbors.map { it.exactByteArray() })
                }
                // Generate neighbors for this layer from the highest layer vertex.
                val actualNeighbors = highestLayer0Adjacency
                actualNeighbors.map { neighbor ->
                    HashableByteArray(
                        graphVertexStorageAdaptor.getStorageSpecificId(
                            indexDefinition.storageId,
                            graphVertexStorageAdaptor.generateGraphVertexId(indexDefinition, neighbor, layer)
                        )
                    )
                }
            }

            // New vertices carry the stored highest layer, so every layer agrees on the record's
            // top after the repair.
            val currentVertex = GraphVertex(
                storageSpecificVertexId = toStorageSpecificVertexId(vectorRecord, layer),
                serializedRecordId = serializedVectorRecordId,
                vector = extractVector(vectorRecord),
                graphLayer = layer,
                highestGraphLayer = highestLayer,
                neighbors = neighborVertexIds,
                isInMainIndex = true,
                // The vertex is not known to be properly linked, so it is marked invalid.
                isInvalid = true
            )
            vertices.add(currentVertex)
        }
        try {
            // Insert-only, so a vertex that appeared since the presence check is not overwritten.
            hnswGraphStore.save(
                vertices, null, StorageOptions(writeType = WriteType.INSERT_ONLY)
            )
        } catch (e: Exception) {
            errorRegistry.record(Exception("healer failed to save missing layer vertices", e))
        }
    }

    /**
     * @param vectorRecordId The id of the vector record to check.
     * @param vector The vector to check.
     * @return A list of booleans where each element represents whether the record is present in the corresponding layer.
     * The list is trimmed after the highest layer the record is present in.
     */
    private suspend fun getLayerWisePresence(vectorRecordId: StorageRecordId, vector: Vector): List<Boolean> {
        // Checks a fixed 10 layers, 0 to 9, with one batched existence call.
        val vertexIds = (0 until 10).map { i -> toVertexId(vectorRecordId, vector, i) }
        val presence = hasIndexVertex(vertexIds)
        // Example: presence [true, false, true, false, ...] gives highest index 2, and the result
        // is [true, false, true].
        val highestPresentLayer = presence.indexOfLast { it }
        return if (highestPresentLayer == -1) emptyList() else presence.subList(0, highestPresentLayer + 1)
    }

    private suspend fun getHighestLayerVertex(vectorRecord: StorageRecord, layerWisePresence: List<Boolean>): GraphVertex? =
        getHighestLayerVertexRecord(vectorRecord, layerWisePresence)?.let { toGraphVertex(it) }

    private suspend fun getHighestLayerVertexRecord(vectorRecord: StorageRecord, layerWisePresence: List<Boolean>): StorageRecord? {
        // Returns null when no layer is present or when the vertex record cannot be fetched.
        val highestLayer = layerWisePresence.lastIndexOf(true)
        if (highestLayer == -1) {
            return null
        }
        val vertexId = toStorageSpecificVertexId(vectorRecord, highestLayer)
        return fetchGraphVertexRecords(listOf(vertexId)).firstOrNull()
    }

    private suspend fun hasIndexVertex(vertexIds: List<StorageRecordId>): List<Boolean> {
        return storageKvs.exists(vertexIds)
    }

    private suspend fun markAllLayerVerticesAsInvalid(vectorRecord: StorageRecord, highestLayer: Int) {
        // Covers every layer up to the highest, including vertices just added and ones that
        // already existed.
        val vertexIds = (0..highestLayer).map { i -> toStorageSpecificVertexId(vectorRecord, i) }
        hnswGraphStore.markInvalid(vertexIds)
    }

    private fun toStorageSpecificVertexId(vectorRecord: StorageRecord, layer: Int): ByteArray =
        graphVertexStorageAdaptor.getStorageSpecificId(
            indexDefinition.storageId, toVertexId(vectorRecord.id, extractVector(vectorRecord), layer)
        )

    /**
     * Decides whether to reindex a record whose vertices are all present, spreading reindexes over
     * healer cycles using the timestamp reindexRecord stores in healerReIdxTs.
     */
    private suspend fun shouldReindexGoodRecord(vectorRecord: StorageRecord): Boolean {
        if (reindexProbability == 0.0f) {
            return false
        }
        val vertexId = toVertexId(vectorRecord.id, extractVector(vectorRecord), 0)
        // A missing layer-0 vertex counts as a reason to reindex.
        val layer0Vertex = storageKvs.get(vertexId, null) ?: return true
        val previousReindexTimestamp = layer0Vertex.fields["healerReIdxTs"] as Long?
        if (previousReindexTimestamp == null) {
            // A record that was never reindexed by the healer is sampled with the plain
            // probability.
            return random.nextFloat() < reindexProbability
        }
        // Without any completed healer cycle there is no mean duration to measure elapsed cycles
        // against.
        if (indexMetrics.indexHealerCycleTotalDuration.count == 0L) {
            return false
        }
        val meanCycleDurationMs = Duration.ofNanos(indexMetrics.indexHealerCycleTotalDuration.snapshot.mean.toLong()).toMillis()
        // Physical time elapsed since the last reindex, divided by the mean cycle duration and
        // rounded up. Example: 250000 elapsed over a mean of 100000 gives 3.
        val healerCycleFinishedExecutionsCount: Int = ceil((hlcClock.now() - HlcTimestamp(previousReindexTimestamp.toULong())).physicalTs().toDouble() / meanCycleDurationMs.toDouble()).toInt()
        val expectedExecutionsCount: Int = healerConfig.schedule.getExpectedExecutionsCount(indexDefinition, previousReindexTimestamp, healerCycleHlcTimestamp, meanCycleDurationMs, hlcClock)
        // Example: a probability of 0.05 gives 20 expected cycles per entry.
        val expectedExecutionsCountPerEntry = 1.0 / reindexProbability
        // Both cycle counts must exceed the per-entry expectation before sampling. With 0.05 that
        // means at least 21 cycles.
        return min(expectedExecutionsCount, healerCycleFinishedExecutionsCount) > expectedExecutionsCountPerEntry && random.nextFloat() < reindexProbability
    }

    private suspend fun reindexRecord(vectorRecord: StorageRecord, highestLayer: Int?) {
        // Enqueues with the flag set to true, unlike enqueueForIndexing, and passes the chosen top
        // layer.
        reindexEnqueuer.enqueueForIndexing(
            vectorRecord.id,
            extractVector(vectorRecord),
            true,
            highestLayer
        )
        val layer0VertexId = toVertexId(vectorRecord.id, extractVector(vectorRecord), 0)
        // Stamps the layer-0 vertex with the current HLC time, which shouldReindexGoodRecord reads
        // back. UPDATE_ONLY keeps this from creating a vertex that does not exist, and the version
        // stays unchanged.
        storageKvs.patch(
            layer0VertexId,
            mapOf("healerReIdxTs" to hlcClock.now().timestamp.toLong()),
            StorageOptions(writeType = WriteType.UPDATE_ONLY, updateDoesNotChangeVersion = true)
        )
    }

    private suspend fun enqueueForIndexing(vectorRecord: StorageRecord, highestLayer: Int? = null) {
        // Enqueues with the flag set to false; a null highest layer passes no layer choice along.
        reindexEnqueuer.enqueueForIndexing(
            vectorRecord.id,
            extractVector(vectorRecord),
            false,
            highestLayer
        )
    }

    companion object {
        private val log = KotlinLogging.logger {}

        /**
         * Keys for the per-node totals loaded in onScanStarted and stored in onScanSuccess.
         */
        const val VECTOR_INDEXED_STORAGE_SUFFIX = "vector-indexed"
        const val VECTOR_UNINDEXED_STORAGE_SUFFIX = "vector-unindexed"
    }

    private fun extractVector(vectorRecord: StorageRecord): Vector =
        vectorRecord.fields[indexDefinition.definition.field] as Vector

    private fun toVertexId(vectorRecordId: StorageRecordId, vector: Vector, layer: Int): StorageRecordId =
        graphVertexStorageAdaptor.generateGraphVertexId(indexDefinition, vectorRecordId, vector, layer, null)

    private fun isIndexableRecord(record: StorageRecord): Boolean =
        indexDefinition.shouldIndex(record)

    val jobStatus: JobStatus get() = scanStatus.get()
    /**
     * Reads each layer counter separately, so while tasks are still running the list is not a
     * single consistent snapshot.
     */
    fun getHighestIndexedLayerCount(): List<Long> = highestIndexedLayerCount.map { it.get() }
    fun cancel() {
        // Tasks already launched keep running; only the next processRecord call aborts.
        scanStatus.set(JobStatus.newFailedStatus(Exception("job cancelled")))
    }
}
