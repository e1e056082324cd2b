/*
 * Stores the graph vertex ids of a batch build in numbered bucket records, and turns those batch
 * vertices into vertices of the main index. saveBatchGraphVertices splits the ids into chunks and
 * writes each chunk as a serialized ByteArrayList under a key built from the index id, batch id
 * and bucket index. Readers rebuild the same keys from bucketCount in BatchIndexMetadata and
 * flatten the stored ids. The mapping methods fetch the batch vertices from the graph store, keep
 * only those whose vector still matches the record, and recompute each vertex id for the main
 * index.
 */
package com.aerospike.vector.index

import com.aerospike.client.cluster.Partition
import com.aerospike.vector.ByteArrayList
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.index.hnsw.GraphVertexStorageAdaptor
import com.aerospike.vector.index.hnsw.store.HnswGraphStore
import com.aerospike.vector.projection.asProjectionIncludes
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordId
import com.google.protobuf.ByteString

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton

import java.io.ByteArrayOutputStream

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import mu.KLogger
import mu.KotlinLogging

@Singleton
class BatchBucketStore @Inject constructor(
    private val storageKvs: StorageKvs,
    @Named("com.aerospike.vector.batchMetadataStorageId")
    private val batchMetadataStorageId: StorageId,
    private val graphVertexStorageAdaptor: GraphVertexStorageAdaptor,
    private val hlcClock: HlcClock,
) {

    companion object {
        val log: KLogger = KotlinLogging.logger {}

        private const val BATCH_GRAPH_VERTICES_STORAGE_RECORD_ID_FIELD = "bucket-vertices"
        /**
         * Cap on ids per bucket record: a batch of 7000 vertices becomes three buckets holding
         * 3000, 3000 and 1000 ids.
         */
        private const val MAX_BATCH_VERTEX_IDS_PER_RECORD = 3000
    }

    /**
     * Returns rebuilt vertices carrying main index ids, with neighbor lists limited to surviving
     * batch vertices; nothing is written here.
     */
    suspend fun mapBatchVerticesToMainIndex(
        graphStore: HnswGraphStore,
        batchMetadata: BatchIndexMetadata,
        internalIndexDefinition: InternalIndexDefinition
    ): List<GraphVertex> {
        val internalIndexId = internalIndexDefinition.internalIndexId

        val batchVertexIds = fetchBatchVertexIds(batchMetadata, internalIndexId)
        val batchGraphVertices = graphStore.fetch(batchVertexIds)
        val filteredBatchSubset = filterOutChangedVectors(internalIndexDefinition, batchGraphVertices)
        return mapBatchVerticesToMainIndex(filteredBatchSubset, internalIndexDefinition)
    }

    /**
     * Unlike the method above, this one keeps only vertices whose record falls in the given
     * partitions. It returns whatever the graph store holds under the computed main index ids, not
     * rebuilt copies.
     */
    suspend fun fetchBatchVerticesInMainIndex(
        graphStore: HnswGraphStore,
        batchMetadata: BatchIndexMetadata,
        internalIndexDefinition: InternalIndexDefinition,
        partitions: Set<Int>
    ): List<GraphVertex> {
        val internalIndexId = internalIndexDefinition.internalIndexId

        val batchVertexIds = fetchBatchVertexIds(batchMetadata, internalIndexId)
        val batchGraphVertices = graphStore.fetch(batchVertexIds)
        val filteredBatchSubset =
            batchGraphVertices.filter {
                val vectorRecordId = graphVertexStorageAdaptor.deserializedRecordId(
                    internalIndexDefinition.storageId.storageType,
                    it.serializedRecordId.exactByteArray()
                )
                // The partition id comes from the record digest, so it matches the partition that
                // stores the vector record.
                val partitionId = Partition.getPartitionId(vectorRecordId.digest())
                partitions.contains(partitionId)
            }
        val changeFilteredBatchSubset = filterOutChangedVectors(internalIndexDefinition, filteredBatchSubset)
        val mainIndexIds = changeFilteredBatchSubset.map { mapBatchVertexToMainIndex(it, internalIndexDefinition) }
        return graphStore.fetch(mainIndexIds)
    }

    /**
     * Keeps a batch vertex only if its vector equals the vector field now stored in its record. A
     * vertex is dropped if its record is gone, lacks the field, or holds a vector that changed
     * after the batch was built.
     */
    private suspend fun filterOutChangedVectors(
        indexDefinition: InternalIndexDefinition,
        batchGraphVertices: List<GraphVertex>
    ): List<GraphVertex> {

        val vectorField = indexDefinition.definition.field

        // Grouping by serialized record id reads each record once, even when vertices on several
        // layers share it. The projection fetches only the vector field.
        val vectorRecords = storageKvs.get(
            batchGraphVertices.groupBy { it.serializedRecordId }
                .map {
                    graphVertexStorageAdaptor.deserializedRecordId(
                        indexDefinition.storageId.storageType,
                        it.key.exactByteArray()
                    )
                },
            storageOptions = StorageOptions(
                projection = listOf(vectorField).asProjectionIncludes(),
            )
        ).associateBy { it.id }

        return batchGraphVertices.filter {
            val vectorRecordId = graphVertexStorageAdaptor.deserializedRecordId(
                indexDefinition.storageId.storageType,
                it.serializedRecordId.exactByteArray()
            )
            // A record missing from the result gives null here, so the comparison is false and the
            // vertex is filtered out.
            it.vector == vectorRecords[vectorRecordId]?.fields?.get(vectorField) as? Vector
        }
    }

    /**
     * Returns the bucket ids in bucket order. Readers rebuild keys only for indices 0 until
     * bucketCount of the metadata, so a bucket written here is found later only if that count
     * covers its index.
     */
    suspend fun saveBatchGraphVertices(
        batchVertices: Collection<GraphVertex>,
        internalIndexId: InternalIndexId,
        batchId: String,
        storageOptions: StorageOptions
    ): List<StorageRecordId> {
        val bucketedBatchVertexIds = mutableListOf<StorageRecordId>()

        // An empty collection yields no chunks, so nothing is written and an empty list is
        // returned.
        batchVertices.chunked(MAX_BATCH_VERTEX_IDS_PER_RECORD).forEachIndexed { index, vertexBatch ->
            val bucketId = getBatchGraphVerticesBucketId(
                internalIndexId = internalIndexId,
                batchId = batchId,
                bucketIndex = index
            )
            bucketedBatchVertexIds += bucketId
            storageKvs.put(
                StorageRecord(
                    id = bucketId,
                    fields = mapOf(
                        "indexIdWithTs" to internalIndexId.toIdString(),
                        BATCH_GRAPH_VERTICES_STORAGE_RECORD_ID_FIELD to batchVertexIdsToBytes(
                            vertexBatch.map { it.storageSpecificVertexId.exactByteArray() }
                        )
                    )
                ),
                storageOptions = storageOptions
            )
        }
        return bucketedBatchVertexIds
    }

    /**
     * Serializes the ids as a protobuf ByteArrayList, copying each one into a ByteString.
     * bytesToBatchVertexIds reverses this.
     */
    private fun batchVertexIdsToBytes(chunk: List<ByteArray>) = ByteArrayOutputStream().let {
        ByteArrayList.newBuilder()
            .addAllList(
                chunk.map {
                    ByteString.copyFrom(it)
                }
            )
            .build()
            .writeTo(it)
        it.flush()
        it.toByteArray()
    }

    private fun bytesToBatchVertexIds(bytes: ByteArray) =
        ByteArrayList.parseFrom(bytes)
            .listList
            .map { it.toByteArray() }

    /**
     * The order matters: vertex ids are read from the buckets, so deleting the buckets first would
     * leave the batch vertices with no ids to delete them by.
     */
    suspend fun deleteBatchData(
        graphStore: HnswGraphStore,
        batchMetadata: BatchIndexMetadata,
        internalIndexId: InternalIndexId,
    ) {
        deleteBatchGraphVertices(graphStore, batchMetadata, internalIndexId)
        deleteBuckets(batchMetadata, internalIndexId)
    }

    private suspend fun deleteBatchGraphVertices(
        graphStore: HnswGraphStore,
        batchMetadata: BatchIndexMetadata,
        internalIndexId: InternalIndexId
    ) {
        val batchVertexIds = fetchBatchVertexIds(batchMetadata, internalIndexId)
        graphStore.deleteByStorageId(batchVertexIds)
    }

    private suspend fun deleteBuckets(
        batchMetadata: BatchIndexMetadata,
        internalIndexId: InternalIndexId
    ) {
        storageKvs.delete(getBucketStorageRecordIds(batchMetadata, internalIndexId))
    }

    /**
     * Works in two passes. The first maps every batch vertex id to its main id, so each neighbor
     * can be translated in the second pass whatever its position in the list.
     */
    private fun mapBatchVerticesToMainIndex(
        batchGraphVertices: List<GraphVertex>,
        internalIndexDefinition: InternalIndexDefinition
    ): List<GraphVertex> {
        val batchToMainIndexId = mutableMapOf<HashableByteArray, ByteArray>()

        for (graphVertex in batchGraphVertices) {
            // If two vertices share a storage-specific id, the last one's main id wins.
            batchToMainIndexId[graphVertex.storageSpecificVertexId] =
                mapBatchVertexToMainIndex(graphVertex, internalIndexDefinition)
        }

        return batchGraphVertices.map {
            val serializedRecordId = it.serializedRecordId.exactByteArray()

            // A layer above the vertex's highest layer throws IllegalArgumentException and aborts
            // the whole mapping.
            require(it.highestGraphLayer >= it.graphLayer) {
                "highest ${it.highestGraphLayer}, current ${it.graphLayer}"
            }

            // The non-null assertion holds because the first pass put every vertex of this same
            // list into the map.
            val newVertexId = batchToMainIndexId[it.storageSpecificVertexId]!!
            val vector = it.vector
            // Drop neighbors not in the batch ranges
            val newNeighbors = it.neighbors.mapNotNull {
                // Vertices removed by filterOutChangedVectors are absent from the map, so edges to
                // them are dropped as well.
                batchToMainIndexId[HashableByteArray(it.exactByteArray())]
                    ?.let { mainNeighborId ->
                        HashableByteArray(mainNeighborId)
                    }
            }.toMutableList()

            // Keeps the record id, vector and layers, and stamps a fresh timestamp from hlcClock.
            GraphVertex(
                storageSpecificVertexId = newVertexId,
                serializedRecordId = serializedRecordId,
                vector = vector,
                graphLayer = it.graphLayer,
                highestGraphLayer = it.highestGraphLayer,
                neighbors = newNeighbors,
                hlcLut = hlcClock.now(),
            )
        }
    }

    /**
     * The main id is generated from the batch vertex's record id, vector and graph layer, then
     * converted to the storage-specific form for the index's storage id.
     */
    private fun mapBatchVertexToMainIndex(
        batchVertex: GraphVertex,
        indexDefinition: InternalIndexDefinition
    ): ByteArray =
        graphVertexStorageAdaptor.getStorageSpecificId(
            storageId = indexDefinition.storageId,
            graphVertexId = graphVertexStorageAdaptor.generateGraphVertexId(
                indexDefinition = indexDefinition,
                vectorRecordId = graphVertexStorageAdaptor.deserializedRecordId(
                    indexDefinition.storageId.storageType,
                    batchVertex.serializedRecordId.exactByteArray()
                ),
                vector = batchVertex.vector,
                graphLayer = batchVertex.graphLayer
            )
        )

    internal suspend fun fetchBatchVertexIds(
        batchMetadata: BatchIndexMetadata,
        internalIndexId: InternalIndexId
    ): List<ByteArray> {
        // Each bucket read gets its own 10 second timeout.
        val options = StorageOptions(
            timeout = 10.toDuration(DurationUnit.SECONDS),
        )
        // Missing bucket records or fields are skipped by mapNotNull, so the list can be shorter
        // than expected. A field holding something other than a ByteArray makes the cast throw.
        val batchVertexIds =
            getBucketStorageRecordIds(batchMetadata, internalIndexId)
                .mapNotNull { bucketRecordId ->
                    storageKvs.get(bucketRecordId, options)
                        ?.fields?.get(BATCH_GRAPH_VERTICES_STORAGE_RECORD_ID_FIELD) as ByteArray?
                }
                .map { bytesToBatchVertexIds(it) }
                .flatten()

        // A count mismatch is only logged, and the partial list is still returned to callers,
        // including the delete path.
        if (batchVertexIds.size != batchMetadata.batchVertexCount) {
            log.warn {
                "batch vertices storageRecordId missing for batchId=${batchMetadata.batchId}, index=${batchMetadata.internalIndexId}, " +
                        "actual=${batchVertexIds.size} expected=${batchMetadata.batchVertexCount}"
            }
        }

        return batchVertexIds
    }

    private fun getBucketStorageRecordIds(
        batchIndexMetadata: BatchIndexMetadata,
        internalIndexId: InternalIndexId
    ): List<StorageRecordId> =
        (0..<batchIndexMetadata.bucketCount).map {
            getBatchGraphVerticesBucketId(
                internalIndexId = internalIndexId,
                batchId = batchIndexMetadata.batchId,
                bucketIndex = it
            )
        }

    private fun getBatchGraphVerticesBucketId(
        internalIndexId: InternalIndexId,
        batchId: String,
        bucketIndex: Int
    ): StorageRecordId {
        // The key joins its parts with colons: index id string idx, batch b1 and bucket 2 give
        // idx:b1:2.
        return batchMetadataStorageId.getRecordId(
            "${internalIndexId.toIdString()}:$batchId:$bucketIndex"
        )
    }
}
