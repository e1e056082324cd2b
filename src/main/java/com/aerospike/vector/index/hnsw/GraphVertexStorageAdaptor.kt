/*
 * Converts between HNSW graph vertices and storage records, and builds deterministic vertex record
 * IDs. An ID is built from the index id string, the serialized vector record ID, a RIPEMD-160
 * digest of the vector's floats, the layer and an optional batch id, then passed through the
 * storage type's localizer together with the vector record ID. Raw records become GraphVertex
 * objects only after every bin's runtime type is checked. The remaining methods forward ID
 * serialization and storage-specific ID conversion to the StorageFactory or StorageId.
 */
package com.aerospike.vector.index.hnsw

import com.aerospike.vector.VectorExtensions.asFloatArray
import com.aerospike.vector.VectorExtensions.dimensions
import com.aerospike.vector.client.proto.IndexStorage
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.storage.StorageFactory
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordId
import com.aerospike.vector.storage.StorageRecordIdSerde
import com.aerospike.vector.storage.StorageType

import gnu.crypto.hash.RipeMD160

import jakarta.inject.Inject
import jakarta.inject.Singleton

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

@Singleton
class GraphVertexStorageAdaptor @Inject constructor(
    private val storageFactory: StorageFactory
) {
    companion object {
        /**
         * RIPEMD-160 produces 20 bytes, so every digest returned by vectorDigest has this length.
         */
        const val VECTOR_DIGEST_BYTE_COUNT = 20

        fun vectorDigest(vector: Vector): ByteArray {
            val bos = ByteArrayOutputStream()
            val os = DataOutputStream(bos)
            val dimensions = vector.dimensions()
            // Only the first `dimensions` floats are hashed, each written by DataOutputStream as 4
            // big-endian bytes; a 3-dimension vector gives a 12-byte buffer and then a 20-byte
            // digest, and equal float values always give equal digests.
            vector.asFloatArray().take(dimensions).forEach {
                os.writeFloat(it)
            }
            os.flush()
            bos.flush()
            val buffer = bos.toByteArray()
            val hash = RipeMD160()
            hash.update(buffer, 0, buffer.size)
            return hash.digest()
        }
    }

    fun storageIdFor(storageType: StorageType, storage: IndexStorage): StorageId {
        return storageFactory.storageIdFor(storageType, storage.namespace, storage.set)
    }

    /**
     * Creates a globally unique graph vertex ID.
     */
    fun generateGraphVertexId(
        indexDefinition: InternalIndexDefinition,
        vectorRecordId: StorageRecordId,
        vector: Vector,
        graphLayer: Int,
        batchId: String? = null
    ): StorageRecordId {
        // Hashes the vector first, so two calls with the same values, record, layer and batch
        // produce the same ID.
        return generateGraphVertexId(indexDefinition, vectorRecordId, vectorDigest(vector), graphLayer, batchId)
    }

    /**
     * Creates a globally unique graph vertex ID.
     */
    private fun generateGraphVertexId(
        indexDefinition: InternalIndexDefinition,
        vectorRecordId: StorageRecordId,
        vectorDigest: ByteArray,
        graphLayer: Int,
        batchId: String? = null
    ): StorageRecordId {
        val storageType = indexDefinition.storageId.storageType
        //todo this is not too pretty...reuse this stream in general?
        //todo find some way to put this in the storage plugin?
        val bos = ByteArrayOutputStream()
        val os = DataOutputStream(bos)
        // The order and encoding here define the ID bytes: index id string (writeBytes keeps only
        // the low byte of each char), serialized record ID, digest, then a 4-byte layer; changing
        // any of them changes every generated ID.
        os.use {
            it.writeBytes(indexDefinition.idString)
            it.write(storageFactory.storageRecordIdSerde(storageType).serialize(vectorRecordId))
            it.write(vectorDigest)
            it.writeInt(graphLayer)
        }
        // The batch id is appended only when present, so a batched vertex and an unbatched one for
        // the same vector and layer get different IDs.
        if (batchId != null) {
            os.writeBytes(batchId)
        }
        os.flush()
        // The temporary ID comes from the accumulated bytes in the index's own storage.
        val tempGraphVertexId = indexDefinition.storageId.getRecordId(bos.toByteArray()).copyWithIdentifierOnly()
        // The localizer combines the vector record ID with the temporary ID to produce the
        // returned ID.
        return storageFactory.storageRecordLocalizer(storageType).coLocate(vectorRecordId, tempGraphVertexId)
    }

    /**
     * Creates a globally unique graph vertex ID.
     */
    fun generateGraphVertexId(
        indexDefinition: InternalIndexDefinition,
        graphVertex: GraphVertex,
        graphLayer: Int,
    ): StorageRecordId {
        // Rebuilds a stored vertex's ID from the record ID bytes and digest it already carries, so
        // the vector is not rehashed and only the layer can differ from the vertex's own ID.
        return this.generateGraphVertexId(
            indexDefinition,
            deserializedRecordId(
                indexDefinition.storageId.storageType,
                graphVertex.serializedRecordId.exactByteArray()
            ),
            graphVertex.vectorDigest.exactByteArray(),
            graphLayer,
            graphVertex.batchId
        )
    }

    /**
     * Returns the storage specific record ID for the given globally unique ID.
     */
    fun getStorageSpecificId(storageId: StorageId, graphVertexId: StorageRecordId): ByteArray {
        return storageId.getStorageSpecificRecordId(graphVertexId)
    }

    fun getGlobalRecordId(storageId: StorageId, bytes: ByteArray): StorageRecordId {
        return storageId.getGlobalRecordId(bytes)
    }

    fun serializedRecordId(storageType: StorageType, vectorId: StorageRecordId): ByteArray {
        return storageFactory.storageRecordIdSerde(storageType).serialize(vectorId)
    }

    fun deserializedRecordId(storageType: StorageType, vectorId: ByteArray): StorageRecordId {
        return storageFactory.storageRecordIdSerde(storageType).deserialize(vectorId)
    }

    fun getStorageRecordIdSerde(storageType: StorageType): StorageRecordIdSerde {
        return storageFactory.storageRecordIdSerde(storageType)
    }


    /**
     * Required bins are id, vector, layer, highestLayer, neighbors (every element a ByteArray) and
     * lut as Long; batchId, isMainIndex, vectorDigest and isInvalid may be missing or null. layer
     * and highestLayer accept any Number.
     */
    fun isGraphVertex(record: StorageRecord): Boolean {
        return record.fields.containsKey("id") && record.fields["id"] is ByteArray &&
                record.fields.containsKey("vector") && record.fields["vector"] is Vector &&
                record.fields.containsKey("layer") && record.fields["layer"] is Number &&
                record.fields.containsKey("highestLayer") && record.fields["highestLayer"] is Number &&
                record.fields.containsKey("neighbors") && record.fields["neighbors"] is List<*> &&
                (record.fields["neighbors"] as List<*>).all { it is ByteArray } &&
                (record.fields["batchId"] == null || record.fields["batchId"] is String) &&
                record.fields.containsKey("lut") && record.fields["lut"] is Long &&
                (record.fields["isMainIndex"] == null || record.fields["isMainIndex"] is Boolean) &&
                (record.fields["vectorDigest"] == null || record.fields["vectorDigest"] is ByteArray) &&
                (record.fields["isInvalid"] == null || record.fields["isInvalid"] is Boolean)

    }

    fun toGraphVertex(record: StorageRecord, storageId: StorageId): GraphVertex {
        // Validating first means the unchecked casts below cannot fail on a wrong bin type.
        if (!isGraphVertex(record)) {
            throw IllegalArgumentException("$record is not a graph vertex")
        }
        // The vertex keeps the storage-specific form of the record's own ID, not the id bin.
        val storageSpecificId = this.getStorageSpecificId(storageId, record.id)
        val bs = record.fields["id"] as ByteArray
        val vector = record.fields["vector"] as Vector
        val layer = (record.fields["layer"] as Number).toInt()
        val highestLayer = (record.fields["highestLayer"] as Number).toInt()
        val neighborsObj = record.fields["neighbors"]
        if (neighborsObj is List<*>) {
            // Wrapping in HashableByteArray lets toSet drop duplicates by content while keeping
            // first-seen order: neighbors [a, b, a] become [a, b].
            val neighbors = neighborsObj.map {
                HashableByteArray(it as ByteArray)
            }.toSet().toList()
            // batchId may be null; the lut Long below is reinterpreted as unsigned, so a negative
            // stored value becomes a large timestamp.
            val batchId = record.fields["batchId"] as String?
            val lastUpdated = HlcTimestamp(
                (record.fields["lut"] as Long).toULong()
            )
            // A missing bin and a null value both yield false.
            val isMainIndex = if (record.fields.containsKey("isMainIndex")) {
                record.fields["isMainIndex"] as Boolean? ?: false
            } else {
                false
            }
            val vectorDigest = record.fields["vectorDigest"] as ByteArray?

            val graphVertex = GraphVertex(
                storageSpecificId,
                bs,
                vector,
                layer,
                highestLayer,
                neighbors,
                lastUpdated,
                batchId,
                isMainIndex,
                vectorDigest = vectorDigest
            )
            // Only an explicit true marks the vertex invalid; a missing or null isInvalid leaves
            // it valid.
            if (record.fields["isInvalid"] == true) {
                graphVertex.markInvalid()
            }
            return graphVertex
        } else {
            throw Exception("unknown neighbor bin type ${neighborsObj?.javaClass}")
        }
    }

}
