/*
 * Judges each graph vertex met by a healer scan. The scanner calls processRecord per record and
 * then onScanSuccess or onScanFailure, which set the job status that callers poll before reading
 * the invalid set. processRecord hands each vertex record to checkVertex. checkVertex uses the
 * vertex's validity, timestamp, batch and vector record to pick one of several outcomes: counted
 * invalid, counted valid, kept as invalid, or valid with stale neighbours pruned. The set of
 * invalid ids and the two counters are shared across processRecord calls, and cancel stops the
 * scan through the status that processRecord checks.
 */
package com.aerospike.vector.index.healer.worker

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.Indexer
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.index.config.HealerConfig
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.index.hnsw.GraphVertexStorageAdaptor
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.index.scan.AbortScanException
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.projection.asProjectionIncludes
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.index.IndexStorageConstants
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.LongAdder
import kotlin.coroutines.cancellation.CancellationException
import mu.KotlinLogging

/**
 * Processes the vertex records of a healer scan. A main-index vertex whose vector record is gone,
 * or holds another vector now, is invalid, and so is a vertex left behind by a batch that is no
 * longer active; the vertices found invalid are given by [getInvalidVertices] once [jobStatus] is
 * complete. Neighbours found invalid by the previous healing cycle that are still gone or invalid
 * are dropped from the neighbour lists of valid vertices.
 */
class VertexRecordScanProcessor @Inject constructor(
    @Assisted private val indexerNodes: List<NodeId>,
    @Assisted private val indexDefinition: InternalIndexDefinition,
    @Assisted private val previousHealingCycleInvalidVertices: Set<HashableByteArray>,
    @Assisted private val healerCycleHlcTimestamp: HlcTimestamp,
    private val storageKvs: StorageKvs,
    private val graphVertexStorageAdaptor: GraphVertexStorageAdaptor,
    private val currentBatchIds: CurrentBatchIds,
    private val errorRegistry: ErrorRegistry,
    healerConfig: HealerConfig,
    indexer: Indexer,
    indexMetricsRegistry: IndexMetricsRegistry,
) : BaseScanProcessor(storageKvs, graphVertexStorageAdaptor, indexDefinition) {

    private val indexId = indexDefinition.internalIndexId
    /**
     * The index's graph store, used to re-read suspect neighbours and to write pruned neighbour
     * lists.
     */
    private val hnswGraphStore = indexer.getGraphStore(indexDefinition)
    private val indexMetrics = indexMetricsRegistry.getMetricFor(indexId)
    /**
     * Replaced by onScanSuccess, onScanFailure or cancel; processRecord reads it to decide whether
     * to stop the scan.
     */
    private val scanStatus = AtomicReference(JobStatus(false))

    /**
     * This node's share of the invalid vertices a cycle may carry across the cluster.
     */
    private val maxInvalidVertices = healerConfig.clusterMaxInvalidVertices / indexerNodes.size.coerceAtLeast(1)
    /**
     * Concurrent set capped at maxInvalidVertices by addInvalid. For example, a cluster cap of
     * 10,000 over 3 indexer nodes gives 3,333 here, and an empty node list divides by 1. Vertices
     * found past the cap are counted but not kept.
     */
    private val invalidVertices: MutableSet<HashableByteArray> = ConcurrentHashMap.newKeySet()
    /**
     * Both counters reach the metrics only when the scan succeeds.
     */
    private val numValidVertices = LongAdder()
    private val numInvalidVertices = LongAdder()

    override suspend fun onScanStarted() {
        log.debug { "vertex records scan started for ${indexDefinition.idString}" }
    }

    override suspend fun processRecord(record: StorageRecord) {
        // Once jobStatus is complete, the next record throws AbortScanException so the scanner
        // stops instead of processing the rest.
        if (jobStatus.isComplete) {
            throw AbortScanException()
        }
        // Records that are not graph vertices are skipped and not counted.
        if (!graphVertexStorageAdaptor.isGraphVertex(record)) {
            return
        }
        indexMetrics.indexHealerScannedVertexRecords.inc()
        // A failure on one vertex is recorded and the scan carries on with the next record;
        // cancellation is rethrown.
        try {
            checkVertex(toGraphVertex(record), record)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorRegistry.record(Exception("healer failed to check vertex record for index ${indexDefinition.idString}", e))
        }
    }

    private suspend fun checkVertex(vertex: GraphVertex, record: StorageRecord) {
        if (!vertex.isValid) {
            // Marked already, by a delete or an earlier cycle.
            numInvalidVertices.increment()
            return
        }
        // A vertex written since the cycle started may belong to a write still in flight.
        if (vertex.hlcLut > healerCycleHlcTimestamp) {
            // Counted as valid without its vector record or neighbours being checked.
            numValidVertices.increment()
            return
        }
        if (!vertex.isInMainIndex) {
            // The batch id comes from the vertex, or else from the record's merged-from-batch
            // field.
            val batchId = vertex.batchId
                ?: record.fields[IndexStorageConstants.GRAPH_VERTEX_MERGED_FROM_BATCH_ID_FIELD] as? String
            // Only a known batch that is no longer active makes the vertex invalid; a vertex from
            // an active batch, or with no batch id, is counted neither valid nor invalid.
            if (batchId != null && !currentBatchIds.isActiveBatch(batchId, indexId)) {
                indexMetrics.indexHealerInvalidBatchVerticesTotal.inc()
                addInvalid(vertex)
            }
            return
        }
        // A missing or changed vector record makes the vertex invalid, and its neighbour list is
        // left alone.
        if (!hasItsVectorRecord(vertex)) {
            addInvalid(vertex)
            return
        }
        numValidVertices.increment()
        dropInvalidNeighbors(vertex)
    }

    /**
     * True when the vector record the vertex was made from still holds the vertex's vector.
     */
    private suspend fun hasItsVectorRecord(vertex: GraphVertex): Boolean {
        // The vertex stores the serialized id of its vector record; it is decoded per storage
        // type, and only the indexed field is fetched.
        val vectorRecordId = graphVertexStorageAdaptor.deserializedRecordId(
            indexDefinition.storageId.storageType, vertex.serializedRecordId.exactByteArray()
        )
        val field = indexDefinition.definition.field
        val vectorRecord = storageKvs.get(vectorRecordId, StorageOptions(projection = listOf(field).asProjectionIncludes()))
        // A missing record, a missing field or a value that is not a Vector all count as gone.
        val vector = vectorRecord?.fields?.get(field) as? Vector ?: return false
        // The digest stored in the vertex must equal the digest of the vector the record holds
        // now.
        return GraphVertexStorageAdaptor.vectorDigest(vector).contentEquals(vertex.vectorDigest.exactByteArray())
    }

    private suspend fun dropInvalidNeighbors(vertex: GraphVertex) {
        // Only neighbours found invalid by the previous cycle are suspects; those found in this
        // cycle wait for the next one.
        val suspects = vertex.neighbors.filter { it in previousHealingCycleInvalidVertices }
        if (suspects.isEmpty()) {
            return
        }
        // A neighbour re-indexed since the previous cycle is valid again and stays.
        val validAgain = hnswGraphStore.fetch(suspects.map { it.exactByteArray() }, false)
            .filter { it.isValid }
            .map { it.storageSpecificVertexId }
            .toSet()
        // Suspects that fetch returned as invalid, or did not return at all, are dropped. For
        // example, suspects A, B and C, with A valid, B invalid and C absent, drop B and C.
        val dropped = suspects.filterNot { it in validAgain }.toSet()
        if (dropped.isEmpty()) {
            return
        }
        vertex.setNeighbors(vertex.neighbors.filterNot { it in dropped }.map { it.exactByteArray() })
        // The pruned list is written back through the graph store for this single vertex.
        hnswGraphStore.updateNeighbors(listOf(vertex), null)
        // Counts vertices rewritten, not neighbours dropped.
        indexMetrics.indexHealerInvalidNeighborsVerticesTotal.inc()
    }

    private fun addInvalid(vertex: GraphVertex) {
        // Counted even when the cap stops the id from being kept.
        numInvalidVertices.increment()
        if (invalidVertices.size < maxInvalidVertices) {
            invalidVertices.add(vertex.storageSpecificVertexId)
        }
    }

    override suspend fun onScanSuccess() {
        log.debug { "vertex records scan completed for ${indexDefinition.idString} with ${invalidVertices.size} invalid vertices" }
        // The counts are published before the status turns to success.
        indexMetrics.indexHealerValidVerticesTotal.setValue(numValidVertices.sum())
        indexMetrics.indexHealerInvalidVerticesTotal.setValue(numInvalidVertices.sum())
        scanStatus.set(JobStatus.newSuccessStatus())
    }

    /**
     * A failed scan leaves the metrics as they were.
     */
    override fun onScanFailure(exception: Exception) {
        log.error(exception) { "healer vertex records scan failed for index ${indexDefinition.idString}" }
        scanStatus.set(JobStatus.newFailedStatus(exception))
    }

    /**
     * Returns a copy, so later additions to the set do not change what the caller holds.
     */
    suspend fun getInvalidVertices(): Set<HashableByteArray> = invalidVertices.toSet()

    val jobStatus: JobStatus get() = scanStatus.get()

    fun cancel() {
        // Only the status changes here; the scan itself stops when processRecord next sees a
        // completed status.
        scanStatus.set(JobStatus.newFailedStatus(Exception("job cancelled")))
    }

    companion object {
        private val log = KotlinLogging.logger {}
    }
}
