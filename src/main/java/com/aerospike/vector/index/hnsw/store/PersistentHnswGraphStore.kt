/*
 * Stores an index's HNSW graph vertices and its single enter-point reference record in the
 * key-value store selected by the index's storage type. Every get, put, patch and delete first
 * maps a vertex id to a global record id through the storage adaptor. getHighestLayerGraphVertices
 * reads the enter-point reference and walks layers downward from the stored layer, stopping at the
 * first layer with enough vertices. Each layer is gathered by breadth-first expansion from the
 * enter point, or by a filtered scan of all partitions when the enter point cannot be fetched; the
 * two inner classes hold the per-call state of these strategies.
 */
package com.aerospike.vector.index.hnsw.store

import com.aerospike.client.exp.Exp
import com.aerospike.client.policy.ScanPolicy
import com.aerospike.client.policy.WritePolicy
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.index.hnsw.GraphVertexStorageAdaptor
import com.aerospike.vector.index.scan.AbortScanException
import com.aerospike.vector.index.scan.ScanProcessor
import com.aerospike.vector.index.scan.Scanner
import com.aerospike.vector.index.scan.ScannerFactory
import com.aerospike.vector.projection.INCLUDE_ALL
import com.aerospike.vector.storage.StorageFactory
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordId
import com.aerospike.vector.storage.StorageType
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import mu.KotlinLogging
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Built through assisted injection: the index definition is supplied per instance and the other
 * collaborators are injected, so each instance serves exactly one index.
 */
class PersistentHnswGraphStore @Inject constructor(
    @Assisted
    private val indexDefinition: InternalIndexDefinition,
    storageFactory: StorageFactory,
    private val graphVertexStorageAdaptor: GraphVertexStorageAdaptor,
    private val hlcClock: HlcClock,
    private val scannerFactory: ScannerFactory
) : HnswGraphStore {

    private val storageType: StorageType =
        indexDefinition.storageId.storageType
    private val storageId: StorageId =
        indexDefinition.storageId
    /**
     * Resolved once from the storage type; every read and write in this class goes through this
     * handle.
     */
    private val kvs: StorageKvs =
        storageFactory.storageKvs(storageType)

    /**
     * Returns the decoded vertex, or null after a debug log when the store has no record for the
     * mapped id; tryFetchLatest is not read here.
     */
    override suspend fun fetch(
        vertexId: ByteArray,
        tryFetchLatest: Boolean
    ): GraphVertex? {
        val storageRecordId = graphVertexStorageAdaptor.getGlobalRecordId(
            indexDefinition.storageId,
            vertexId
        )

        val record: StorageRecord? = kvs.get(storageRecordId)

        if (record != null) {
            return toGraphVertex(record)
        }

        // Only the first character of the storage type's text is title-cased, and only when it is
        // lowercase; for example "aerospike" becomes "Aerospike" while an already capitalized name
        // is left as is.
        log.debug {
            "could not fetch $storageRecordId" +
                    " from ${
                        storageType.toString().replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                    }"
        }
        return null
    }

    /**
     * The length and order of the result follow whatever kvs.get returns for the mapped ids; each
     * returned record is decoded with the same adaptor as the single fetch.
     */
    override suspend fun fetch(
        vertexIds: Collection<ByteArray>,
        tryFetchLatest: Boolean
    ): List<GraphVertex> {
        val storageRecordIds = vertexIds.map {
            graphVertexStorageAdaptor.getGlobalRecordId(
                indexDefinition.storageId, it
            )
        }

        val records = kvs.get(storageRecordIds)

        return records.map { toGraphVertex(it) }
    }

    private fun toGraphVertex(record: StorageRecord) =
        graphVertexStorageAdaptor.toGraphVertex(record, indexDefinition.storageId)

    /**
     * Writes the enter-point reference and then rereads it, so the caller learns which enter point
     * is actually stored rather than assuming its own write took effect.
     */
    override suspend fun updateEnterpoint(
        vertexId: ByteArray,
        layer: Int,
        force: Boolean
    ): ByteArray? {
        val enterpointRefRecordId = enterpointReferenceRecordId()

        // On Aerospike without force, the filter expression lets the server apply the write only
        // when the new layer is greater than the stored "epl". For example, with "epl" = 3 a call
        // with layer 2 is filtered out, and a call with layer 4 overwrites it. Other storage types
        // get no policy, so they always overwrite.
        val writePolicy =
            if (storageType == StorageType.AEROSPIKE) {
                val wp = WritePolicy()
                // only overwrite when the new layer is higher than the stored one
                if (!force)
                    wp.filterExp = Exp.build(Exp.gt(Exp.`val`(layer), Exp.intBin("epl")))
                wp
            } else
                null

        val record = StorageRecord(
            id = enterpointRefRecordId,
            fields = mapOf(
                "ep" to vertexId,
                "epl" to layer,
                "indexIdWithTs" to indexDefinition.idString
            )
        )

        val storageOptions = StorageOptions(
            storageSpecificOptions = writePolicy
        )
        kvs.put(record, storageOptions)

        // The reread matters when the filtered write was skipped: the returned id is then the
        // existing enter point, not vertexId.
        return getEnterpointId()
    }

    /**
     * Returns null when no enter-point reference exists or when no layer from the stored
     * enter-point layer down to 0 reaches minVertices.
     */
    override suspend fun getHighestLayerGraphVertices(
        minVertices: Int,
        limit: Int,
        filter: ((GraphVertex) -> Boolean)?
    ): List<GraphVertex>? {
        val epReferenceRecord = kvs.get(
            enterpointReferenceRecordId()
        )

        epReferenceRecord ?: return null

        // The reference record must hold a byte array under "ep" and a numeric "epl"; reading
        // "epl" as Number accepts both Int and Long before narrowing to Int.
        val epStorageRecordId = epReferenceRecord.fields["ep"] as ByteArray
        val epHighestLayer = (epReferenceRecord.fields["epl"] as Number).toInt()

        val ep = fetch(epStorageRecordId, false)

        if (ep == null)
            log.debug {
                "failed to fetch enter point $epStorageRecordId" +
                        " for index ${indexDefinition.idString}"
            }

        // Iterate the highest layers until needed number of vertices is achieved.
        for (layer in epHighestLayer downTo 0) {

            // For example, with "epl" = 2 and minVertices = 10, if layer 2 yields 4 vertices and
            // layer 1 yields 12, the 12 from layer 1 are returned and layer 0 is never read.
            val graphVertices = if (ep != null)
                bfsGraphVertices(ep, layer, limit, filter)
            else {
                log.warn {
                    "enterpoint missing for index ${indexDefinition.idString}" +
                            ", using scan to get vertices at highest layer"
                }
                // This fallback asks for a sequential scan, and it runs again for every layer
                // visited by the loop.
                scanGraphVertices(layer, limit, filter, true)
            }

            log.debug {
                "${graphVertices.size} vertices at layer $layer" +
                        " for index ${indexDefinition.idString}"
            }

            if (graphVertices.size >= minVertices) {
                return graphVertices
            }
        }

        return null
    }

    /**
     * The enter point is stored once per layer. This derives the record id of the same vertex at
     * the requested layer and fetches it, so a missing record at any layer between the stored
     * "epl" and 0 throws instead of returning an empty list.
     */
    private suspend fun bfsGraphVertices(
        enterpoint: GraphVertex,
        layer: Int,
        maxExpansion: Int,
        filter: ((GraphVertex) -> Boolean)?
    ): List<GraphVertex> {
        val vertexStorageRecordId = graphVertexStorageAdaptor.generateGraphVertexId(
            indexDefinition,
            enterpoint,
            layer
        )
        val storageSpecificId = graphVertexStorageAdaptor.getStorageSpecificId(
            indexDefinition.storageId,
            vertexStorageRecordId
        )
        val vertex = fetch(storageSpecificId, false)
            ?: throw Exception("failed to fetch graph vertex $vertexStorageRecordId")

        return BreadthFirstSearch(
            vertex.storageSpecificVertexId,
            maxExpansion,
            filter = filter
        ).search()
    }

    /**
     * Collects vertices of one layer belonging to this index by scanning every partition with a
     * server-side filter. The LayerScanProcessor gathers the matches, and this method suspends
     * until the processor signals completion.
     */
    private suspend fun scanGraphVertices(
        layer: Int,
        maxExpansion: Int,
        filter: ((GraphVertex) -> Boolean)?,
        scanSequentially: Boolean = false
    ): List<GraphVertex> {
        val layerScanProcessor = LayerScanProcessor(
            maxExpansion, filter
        )

        val scanPolicy = ScanPolicy()

        // Records carrying "batchId" are excluded, as are those whose "layer" or "indexIdWithTs"
        // is missing or differs; processRecord repeats the index and batch checks on each record
        // it receives.
        scanPolicy.filterExp =
            Exp.build(
                Exp.and(
                    Exp.not(Exp.binExists("batchId")),
                    Exp.binExists("layer"),
                    Exp.eq(Exp.intBin("layer"), Exp.`val`(layer)),
                    Exp.binExists("indexIdWithTs"),
                    Exp.eq(
                        Exp.stringBin("indexIdWithTs"),
                        Exp.`val`(indexDefinition.idString)
                    )
                )
            )

        // The token covers partitions 0 through numPartitions() - 1, so the whole namespace is
        // scanned.
        val scanContinuationToken = kvs.scanContinuationTokenFor(
            (0 until storageType.numPartitions()).toSet(),
            scanSequentially
        )

        val scanner = scannerFactory.getScanner(
            storageId,
            scanContinuationToken,
            INCLUDE_ALL,
            Scanner.ScanConfig(),
            setOf(layerScanProcessor),
            scanPolicy
        )

        scanner.scan()

        // deferred.join returns normally even when the deferred was completed exceptionally, so
        // after a failed scan this returns whatever vertices were collected before the failure.
        return layerScanProcessor.await()
    }

    /**
     * Returns null when the reference record is absent; otherwise the stored "ep" bytes.
     */
    override suspend fun getEnterpointId(): ByteArray? {
        val record = kvs.get(enterpointReferenceRecordId())
        return record?.fields?.get("ep") as ByteArray?
    }

    /**
     * The key is the index id string followed by "enterpoint", each character written as its low
     * byte; for example an id string "idx1" yields the bytes of "idx1enterpoint". This gives one
     * reference record per index.
     */
    private fun enterpointReferenceRecordId(): StorageRecordId {
        val bos = ByteArrayOutputStream()
        DataOutputStream(bos).use { os ->
            os.writeBytes(indexDefinition.idString)
            os.writeBytes("enterpoint")
            os.flush()
        }

        return storageId.getRecordId(bos.toByteArray())
    }

    /**
     * The caller's fields are appended after toFields, and in Kotlin map addition the right-hand
     * value wins, so they override generated keys such as "lut" or "batchId".
     */
    override suspend fun save(
        graphVertex: GraphVertex,
        batchId: String?,
        fields: Map<String, Any?>
    ) {
        kvs.put(
            StorageRecord(
                id = graphVertexStorageAdaptor.getGlobalRecordId(
                    indexDefinition.storageId,
                    graphVertex.storageSpecificVertexId.exactByteArray()
                ),
                fields = toFields(graphVertex, batchId) + fields
            )
        )
    }

    override suspend fun delete(
        graphVertices: Collection<GraphVertex>,
        storageOptions: StorageOptions?
    ) {
        // Maps each vertex to its storage-specific id and delegates, so both delete paths share
        // the same id translation.
        deleteByStorageId(graphVertices.map { it.storageSpecificVertexId.exactByteArray() }, storageOptions)
    }

    override suspend fun deleteByStorageId(graphVertexIds: Collection<ByteArray>, storageOptions: StorageOptions?) {
        kvs.delete(
            graphVertexIds.map {
                graphVertexStorageAdaptor.getGlobalRecordId(
                    indexDefinition.storageId,
                    it
                )
            },
            storageOptions
        )
    }

    /**
     * Marks the records invalid two ways: it sets isInvalid on the storage options (copying the
     * caller's options or creating new ones) and patches "isInvalid" and "lut" into each record.
     */
    override suspend fun markInvalid(
        graphVertexIds: Collection<ByteArray>,
        storageOptions: StorageOptions?
    ) {
        val patchedStorageOptions =
            if (storageOptions != null) storageOptions.copy(isInvalid = true)
            else StorageOptions(isInvalid = true)

        // Built once, so every record in this call receives the same HLC timestamp, unlike
        // updateNeighbors, which reads the clock per vertex.
        val fieldUpdateMap = mapOf(
            "lut" to hlcClock.now().timestamp.toLong(),
            "isInvalid" to true
        )

        kvs.patch(
            graphVertexIds.map { vertexId ->
                graphVertexStorageAdaptor.getGlobalRecordId(
                    indexDefinition.storageId, vertexId
                ) to fieldUpdateMap
            },
            patchedStorageOptions
        )
    }

    /**
     * Only "lut" and "neighbors" are sent for each vertex, so its vector, layer and id fields are
     * not rewritten here.
     */
    override suspend fun updateNeighbors(
        graphVertices: Collection<GraphVertex>,
        storageOptions: StorageOptions?
    ) {
        kvs.patch(
            graphVertices.map { vertex ->
                graphVertexStorageAdaptor.getGlobalRecordId(
                    indexDefinition.storageId,
                    vertex.storageSpecificVertexId.exactByteArray()
                ) to mapOf(
                    "lut" to hlcClock.now().timestamp.toLong(),
                    "neighbors" to vertex.neighbors.map { it.exactByteArray() }
                )
            },
            storageOptions
        )
    }

    override suspend fun save(
        graphVertices: Collection<GraphVertex>,
        batchId: String?,
        storageOptions: StorageOptions?,
        fields: Map<String, Any?>
    ) {
        kvs.put(
            graphVertices.map { vertex ->
                StorageRecord(
                    id = graphVertexStorageAdaptor.getGlobalRecordId(
                        indexDefinition.storageId,
                        vertex.storageSpecificVertexId.exactByteArray()
                    ),
                    fields = toFields(vertex, batchId) + fields
                )
            },
            storageOptions
        )
    }

    override suspend fun clear() {
    }

    override fun close() {
    }

    /**
     * "isInvalid" is null for valid vertices and true otherwise, and "batchId" is added only when
     * given; the layer scan skips any record that has "batchId".
     */
    private fun toFields(
        vectorVertex: GraphVertex,
        batchId: String?
    ): Map<String, Any?> {
        val fields = mutableMapOf(
            "layer" to vectorVertex.graphLayer,
            "highestLayer" to vectorVertex.highestGraphLayer,
            "id" to vectorVertex.serializedRecordId.exactByteArray(),
            "vectorDigest" to vectorVertex.vectorDigest.exactByteArray(),
            "vector" to vectorVertex.vector,
            "neighbors" to vectorVertex.neighbors.map { it.exactByteArray() },
            "lut" to hlcClock.now().timestamp.toLong(),
            "indexIdWithTs" to indexDefinition.idString,
            "isInvalid" to if (vectorVertex.isValid) null else true
        )

        if (batchId != null)
            fields["batchId"] = batchId
        return fields
    }

    /**
     * Collects scan matches into a concurrent queue, so processRecord can be called from several
     * threads. Completing the deferred, on success or failure, is what releases await.
     */
    inner class LayerScanProcessor(
        private val limit: Int,
        private val filter: ((GraphVertex) -> Boolean)?
    ) : ScanProcessor {

        private val scannedVertices = ConcurrentLinkedQueue<GraphVertex>()
        private val deferred = CompletableDeferred<Unit>()

        override suspend fun onScanStarted() {
            log.debug { "layer wise scan started for ${indexDefinition.idString}" }
        }

        override suspend fun processRecord(record: StorageRecord) {
            // The check is strict, so collection stops only after more than limit vertices are
            // held. For example, with limit 5, a sixth vertex can be added, and the next record
            // then completes the deferred and aborts the scan. Concurrent calls can add a few
            // more.
            if (scannedVertices.size > limit) {
                onScanSuccess()
                throw AbortScanException()
            }

            // Records of other indexes and batch-tagged records are ignored, as are records the
            // adaptor does not recognise as graph vertices.
            if (record.fields["indexIdWithTs"] == indexDefinition.idString) {
                if (record.fields["batchId"] != null)
                    return

                if (!graphVertexStorageAdaptor.isGraphVertex(record))
                    return
                val vertex = graphVertexStorageAdaptor.toGraphVertex(
                    record,
                    indexDefinition.storageId
                )

                if (filter == null || filter.invoke(vertex))
                    scannedVertices.add(vertex)
            }
        }

        override fun onScanFailure(exception: Exception) {
            log.error(exception) { "layer wise scan failed for ${indexDefinition.idString}" }
            deferred.completeExceptionally(exception)
        }

        override suspend fun onScanSuccess() {
            log.debug { "layer wise scan success for ${indexDefinition.idString}" }
            deferred.complete(Unit)
        }

        /**
         * Suspends until either completion callback has run, then returns a snapshot of the queue.
         */
        suspend fun await(): List<GraphVertex> {
            deferred.join()
            return scannedVertices.toList()
        }
    }

    /**
     * Expands level by level from startVertex, fetching each level's ids in chunks of at most
     * maxParallelism, and stops as soon as more than limit vertices pass the filter.
     */
    inner class BreadthFirstSearch(
        private val startVertex: HashableByteArray,
        private val limit: Int,
        private val maxParallelism: Int = 1000,
        private val filter: ((GraphVertex) -> Boolean)?
    ) {
        suspend fun search(): List<GraphVertex> {
            val result = ArrayList<GraphVertex>()
            val visited = LinkedHashSet<HashableByteArray>()
            val bfsQueue = ArrayList<HashableByteArray>()
            bfsQueue.add(startVertex)
            while (bfsQueue.isNotEmpty()) {
                val graphVertices = arrayListOf<GraphVertex>()

                for (vertices in bfsQueue.chunked(this@BreadthFirstSearch.maxParallelism))
                    graphVertices.addAll(
                        this@PersistentHnswGraphStore.fetch(vertices.map { it.exactByteArray() }, true)
                    )

                // All ids of the level just fetched are recorded as visited before the queue is
                // cleared, so no id is fetched twice.
                visited.addAll(bfsQueue)
                bfsQueue.clear()

                if (graphVertices.size > 1) {
                    // Within a level, vertices whose highest layer is lowest are considered first,
                    // which decides which ones make the result when the limit is hit mid-level.
                    graphVertices.sortBy { it.highestGraphLayer }
                }

                for (graphVertex in graphVertices) {
                    if (filter == null || filter.invoke(graphVertex)) {
                        result.add(graphVertex)
                        // Strict comparison returns limit + 1 vertices when enough match; for
                        // example, with limit 3 the return happens as the fourth match is added.
                        if (result.size > limit)
                            return result
                    }

                    // Neighbors are marked visited as they are queued, so a neighbor shared by two
                    // vertices in the same level enters the next level only once. Neighbors are
                    // still expanded from vertices the filter rejected.
                    for (neighbor in graphVertex.neighbors.filterNot { visited.contains(it) }) {
                        visited.add(neighbor)
                        bfsQueue.add(neighbor)
                    }
                }
            }
            return result
        }
    }

    companion object {
        private val log = KotlinLogging.logger {}
    }
}
