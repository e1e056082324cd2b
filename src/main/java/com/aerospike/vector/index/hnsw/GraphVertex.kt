package com.aerospike.vector.index.hnsw

import com.aerospike.client.exp.Exp
import com.aerospike.client.exp.Expression
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.hlc.HlcTimestamp

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.Serializable

import kotlin.jvm.JvmName
import kotlin.jvm.Volatile

/**
 * Represents a node in a Hierarchical Navigable Small World (HNSW) graph.
 *
 * This class encapsulates all the information for a single vertex (node) within the graph.
 */
class GraphVertex(
    storageSpecificVertexId: ByteArray,
    serializedRecordId: ByteArray,
    val vector: Vector,
    val graphLayer: Int = 0,
    val highestGraphLayer: Int,
    neighbors: List<HashableByteArray>,
    hlcLut : HlcTimestamp = HlcTimestamp(0u),
    val batchId: String? = null,
    val isInMainIndex: Boolean = false,
    @Volatile
    private var isInvalid: Boolean = false,
    vectorDigest : ByteArray? = null
) : Serializable {

    private var hashableVertexId : HashableByteArray? = HashableByteArray(storageSpecificVertexId)
    /**
     * The hash code and length are cached so that hashCode and the compacted views still work
     * after compact() clears hashableVertexId.
     */
    private val vertexIdHashCode = hashableVertexId?.hashCode() ?: 0
    private val vertexIdLength = storageSpecificVertexId.size

    private var hashableRecordId : HashableByteArray? = HashableByteArray(serializedRecordId)
    private val recordIdHashCode = hashableRecordId?.hashCode() ?: 0
    private val recordIdLength = serializedRecordId.size

    private var neighborsImmutable: List<HashableByteArray>? = neighbors
    @Volatile
    private var hlcLutLong : ULong = hlcLut.timestamp
    private var vectorDigestInternal: HashableByteArray? = vectorDigest?.let { HashableByteArray(it) }
    private var neighborListStartOffset = 0
    private var neighborsMutable : List<HashableByteArray>? = null
    private var compactedVertex : ByteArray? = null
    private var numNeighborsInternal = neighbors.size

    init {
        // A vertex cannot sit on a layer above the highest layer it was given.
        require(highestGraphLayer >= graphLayer) {
            "current layer ${graphLayer} should not be greater than the highest layer ${highestGraphLayer}  "
        }
    }

    /**
     * Reads the vertex id from the compacted buffer, right after the 20-byte digest, when the
     * uncompacted copy has been released.
     */
    val storageSpecificVertexId: HashableByteArray get() = safeAccessCompactedVertex {
        hashableVertexId ?: HashableByteArray(
            compactedVertex!!, 4 + 8 + 8, vertexIdLength, vertexIdHashCode
        )
    }

    /**
     * The pre format serialized id from the vector database.
     */
    val serializedRecordId: HashableByteArray get() = safeAccessCompactedVertex {
        hashableRecordId ?: run {
            // The record id follows the 20-byte digest and the vertex id, so a 16-byte vertex id
            // puts it at offset 36.
            val recordIdOffset = 4 + 8 + 8 + vertexIdLength
            HashableByteArray(
                compactedVertex!!, recordIdOffset, recordIdLength, recordIdHashCode
            )
        }
    }

    var hlcLut: HlcTimestamp get() {
        return  HlcTimestamp(hlcLutLong)
    }
    set(value) {
        hlcLutLong = value.timestamp
    }

    /**
     * A vector digest is a hashing of the vector that can be uses as a key.
     * For a given index, and given a unique [storageSpecificVertexId], no 2 different vector
     *  should produce the same vector digest.
     */
    val vectorDigest: HashableByteArray get() = safeAccessCompactedVertex {
        if (compactedVertex != null) {
            // When compacted, the first 20 bytes (4 + 8 + 8) of the buffer are the vector digest
            // written by compact().
            HashableByteArray(compactedVertex!!, 0, 4 + 8 + 8)
        }else {
            // The digest is computed lazily from the vector and then cached until the vertex is
            // compacted.
            if (vectorDigestInternal == null) {
                vectorDigestInternal = HashableByteArray(
                    GraphVertexStorageAdaptor.vectorDigest(vector)
                )
            }
            vectorDigestInternal!!
        }
    }

    /**
     * The neighbors within the current layer
     */
    val neighbors: Iterable<HashableByteArray> get() = safeAccessCompactedVertex {
        neighborsUncompacted ?: neighborsCompacted
    }

    val numNeighbors: Int get() = safeAccessCompactedVertex {
        numNeighborsInternal
    }

    /**
     * Adds a new neighbor to the graph vertex.
     * @param neighborId The ID of the neighbor to add.
     */
    fun addNeighbor(neighborId: ByteArray) {
        safeAccessCompactedVertex {
            val hashableByteArray = HashableByteArray(neighborId)

            // The first edit copies the current neighbors, which may come from the compacted
            // buffer, into a new list before appending.
            if (neighborsMutable == null) {
                // fill neighborsMutable with existing neighbors if absent.
                neighborsMutable = ArrayList(neighbors.toList()).let {
                    if (!it.contains(hashableByteArray)) {
                        it.add(hashableByteArray)
                    }
                    it
                }
            } else {
                // A duplicate id is ignored, so the neighbor count changes only when a new id is
                // added.
                if (!neighborsMutable!!.contains(hashableByteArray)) {
                    // list must be copied in order to not affect compaction
                    neighborsMutable = ArrayList(neighborsMutable!!).apply { add(hashableByteArray) }
                }
            }

            // The count is cached because the compacted iterable cannot report its size without a
            // full walk.
            numNeighborsInternal = neighborsMutable!!.size
            neighborsImmutable = null
            // Leaving the compacted state means a later compact() rebuilds the buffer with the new
            // neighbor list.
            undoCompactionNonNeighborFields()
        }
    }

    /**
     * Replaces the existing list of neighbors with a new list.
     * @param neighbors A list of serialized neighbor IDs.
     */
    fun setNeighbors(neighbors: List<ByteArray>) {
        setNeighbors(neighbors.map { HashableByteArray(it) })
    }

    @JvmName("SetNeighborsWithHashableByteArray")
    fun setNeighbors(neighbors: List<HashableByteArray>) {
        setNeighborsInternal(neighbors)
    }

    fun markInvalid() {
       isInvalid =true
    }

    val isValid: Boolean get() = !isInvalid

    /**
     * Compacts the in-memory representation of this vertex to save space.
     */
    fun compact() {
        safeAccessCompactedVertex {
            // compact() can be called repeatedly; a vertex that is already compacted is left as it
            // is.
            if (compactedVertex != null) {
                return@safeAccessCompactedVertex
            }

            val bos = ByteArrayOutputStream()
            val os = DataOutputStream(bos)
            os.write(this@GraphVertex.vectorDigest.byteArray, this@GraphVertex.vectorDigest.offset, this@GraphVertex.vectorDigest.length)
            os.write(this@GraphVertex.hashableVertexId!!.exactByteArray())
            os.write(this@GraphVertex.hashableRecordId!!.exactByteArray())
            // Everything from here to the end of the buffer is neighbor entries, which
            // CompactNeighborIterator walks from this offset.
            neighborListStartOffset = os.size()

            // Each neighbor entry is a 4-byte hash code, a 1-byte length and the id bytes, so a
            // 16-byte id takes 21 bytes.
            neighborsUncompacted?.forEach { neighborId ->
                os.writeInt(neighborId.hashCode())
                os.writeByte(neighborId.length)
                os.write(neighborId.byteArray,  neighborId.offset, neighborId.length)
            }

            os.flush()
            bos.flush()
            compactedVertex = bos.toByteArray()

            // The uncompacted fields are dropped only after the buffer is built, because the
            // writes above read them.
            vectorDigestInternal = null
            hashableVertexId = null
            hashableRecordId = null
            neighborsImmutable = null
            neighborsMutable = null
        }
    }

    /**
     * Returns an iterator for the neighbors when the object is in a compacted state.
     */
    private val neighborsCompacted: Iterable<HashableByteArray> get() = safeAccessCompactedVertex {
        // The local copy keeps the iterable tied to this buffer, even if the vertex is later
        // uncompacted or compacted again.
        val c = compactedVertex

        if (c == null) {
            emptyList()
        } else {
            // The iterable keeps a reference to the current compacted array without copying it.
            object : Iterable<HashableByteArray> {
                override fun iterator(): Iterator<HashableByteArray> {
                    return CompactNeighborIterator(c, neighborListStartOffset)
                }
            }
        }
    }

    /**
     * Returns the uncompacted list of neighbors, prioritizing the mutable list.
     */
    private val neighborsUncompacted: List<HashableByteArray>? get() = safeAccessCompactedVertex {
        neighborsMutable ?: neighborsImmutable
    }

    /**
     * Sets the neighbors, invalidates any compacted state, and updates the neighbor count.
     */
    private fun setNeighborsInternal(neighbors: List<HashableByteArray>) {
        safeAccessCompactedVertex {
            // Going through a set removes duplicate ids before the list is stored.
            val neighborSet = neighbors.toSet()
            neighborsMutable = neighborSet.toMutableList()
            numNeighborsInternal = neighborsMutable!!.size
            neighborsImmutable = null

            // Ensure any existing compacted state is untouched when
            // compacted neighbors are updated.
            undoCompactionNonNeighborFields()
        }
    }

    private fun undoCompactionNonNeighborFields() {
        safeAccessCompactedVertex {
            if (compactedVertex == null) {
                return@safeAccessCompactedVertex
            }
            // This must run while compactedVertex is still set, since these getters read from the
            // buffer until it is cleared below.
            hashableVertexId = HashableByteArray(this@GraphVertex.storageSpecificVertexId.exactByteArray())
            hashableRecordId = HashableByteArray(this@GraphVertex.serializedRecordId.exactByteArray())
            vectorDigestInternal = this@GraphVertex.vectorDigest
            // The neighbor list is not rebuilt here; callers have already put the current
            // neighbors into neighborsMutable.
            compactedVertex = null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphVertex) return false

        // Short-circuit fast on hash code, if it does not match then nothing else equals.
        return hashCode() == other.hashCode() &&
               storageSpecificVertexId == other.storageSpecificVertexId
    }

    override fun hashCode(): Int {
        // Equality and hashing use only the vertex id, so two vertices with the same id match even
        // if their neighbors or timestamps differ.
        return vertexIdHashCode
    }

    private fun <T> safeAccessCompactedVertex(fn: () -> T): T {
        // Every state read and change holds the vertex monitor, so compaction and neighbor edits
        // never interleave.
        return synchronized(this) {
            fn()
        }
    }

    companion object {
        // Builds a filter expression matching records whose "lut" bin equals this vertex's HLC timestamp.
        fun GraphVertex.lutEqualityFilterExp() : Expression {
            return Exp.build(
                Exp.eq(
                    Exp.intBin("lut"),
                    Exp.`val`(this@lutEqualityFilterExp.hlcLut.timestamp.toLong())
                )
            )
        }
    }

    override fun toString(): String {
        return "GraphVertex(" +
                "graphVertexId=$storageSpecificVertexId, " +
                "recordId=$serializedRecordId, " +
                "graphLayer=$graphLayer, " +
                "highestGraphLayer=$highestGraphLayer, " +
                "neighbors=$neighbors," +
                "lutMillis=${hlcLutLong}, " +
                "batchId=$batchId, " +
                "isInMainIndex=$isInMainIndex, " +
                "isInvalid=$isInvalid, " +
                "vector=${customToString(vector)})"
    }

    private fun customToString(vector: Vector): String {
       return if (vector.hasFloatData()) {
            vector.floatData.valueList.toString()
        } else if (vector.hasBoolData()) {
            vector.boolData.valueList.toString()
        } else {
            throw Exception("invalid vector $vector")
        }

    }

    /**
     * Reads neighbor entries in the layout written by compact(), returning slices of the shared
     * buffer without copying them.
     */
    class CompactNeighborIterator(
        private val compactedVertex: ByteArray,
        private var offset: Int) : Iterator<HashableByteArray> {

        private val input = DataInputStream(ByteArrayInputStream(compactedVertex))

        init {
            input.skipBytes(offset)
        }

        /**
         * There is no terminator or count, so iteration stops only at the end of the buffer.
         */
        override fun hasNext(): Boolean = offset < compactedVertex.size

        override fun next(): HashableByteArray {
            val hashcode = input.readInt()
            val len = input.readByte().toInt()
            // The offset moves past the 4-byte hash and 1-byte length so that it points at the id
            // bytes.
            offset += 4 + 1
            input.skipBytes(len)
            val id = HashableByteArray(compactedVertex, offset, len, hashcode)
            offset += len
            return id
        }
    }
}
