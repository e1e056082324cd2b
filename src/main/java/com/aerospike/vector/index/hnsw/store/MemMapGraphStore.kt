/*
 * Keeps graph vertices in a ChronicleMap persisted to a file, keyed by HashableByteArray wrappers
 * of vertex ids. Fetch, save, delete, invalidate and neighbor updates go straight to that map. The
 * enterpoint is held only in an in-memory AtomicReference, so it is not written to the file and is
 * reset by clear. getHighestLayerGraphVertices reads the enterpoint, fetches its vertex, then
 * scans the whole map layer by layer downward. close releases the map.
 */
package com.aerospike.vector.index.hnsw.store

import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.storage.StorageOptions
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject
import kotlin.jvm.JvmName
import net.openhft.chronicle.map.ChronicleMap
import java.nio.file.Paths
import java.util.concurrent.atomic.AtomicReference

class MemMapGraphStore @Inject constructor(
    @Assisted filePath: String,
) :
    AbstractMemoryBackedGraphStore() {
    /**
     * The map is sized for 1,000,000 entries, with keys averaging 32 bytes and values averaging
     * 256 bytes. The same marshaller type is given as both key reader and key writer.
     */
    private val chronicleMap: ChronicleMap<HashableByteArray, GraphVertex> =
        ChronicleMap.of<HashableByteArray, GraphVertex>(
            HashableByteArray::class.java,
            GraphVertex::class.java,
        )
            .name("memmap-index-store")
            .entries(1000000L)
            .averageKeySize(32.0)
            .averageValueSize(256.0)
            .keyMarshallers(
                HashableByteArrayMarshaller(),
                HashableByteArrayMarshaller(),
            )
            .createPersistedTo(Paths.get(filePath).toFile())

    private val enterpoint = AtomicReference<EnterpointReference?>()

    override suspend fun fetch(vertexId: ByteArray, tryFetchLatest: Boolean): GraphVertex? {
        return chronicleMap.get(HashableByteArray(vertexId))
    }

    override suspend fun fetch(
        vertexIds: Collection<ByteArray>,
        tryFetchLatest: Boolean,
    ): List<GraphVertex> {
        // Ids missing from the map are dropped, so the result can be shorter than vertexIds and
        // its positions need not line up with the input.
        return vertexIds.mapNotNull { chronicleMap.get(HashableByteArray(it)) }
    }

    override suspend fun updateEnterpoint(vertexId: ByteArray, layer: Int, force: Boolean): ByteArray? {
        // A compare-and-set loop retries whenever another caller swapped the reference between get
        // and compareAndSet. Example: the current enterpoint is at layer 3 and force is false. A
        // call for layer 2 returns the existing id unchanged, while a call for layer 4 replaces
        // it.
        while (true) {
            val current = enterpoint.get()
            if (!force && current != null && current.layer >= layer) {
                return current.storageSpecificRecordId
            }
            val updated = EnterpointReference(vertexId, layer)
            if (enterpoint.compareAndSet(current, updated)) {
                return updated.storageSpecificRecordId
            }
        }
    }

    override suspend fun getHighestLayerGraphVertices(
        minVertices: Int,
        limit: Int,
        filter: ((GraphVertex) -> Boolean)?,
    ): List<GraphVertex>? {
        // Returns null when there is no enterpoint, and throws when the enterpoint id is absent
        // from the map.
        val enterPointId = getEnterpointId() ?: return null
        val ep: GraphVertex =
            fetch(enterPointId) ?: throw Exception("failed to fetch enter point $enterPointId")

        // The first layer, from the top down, whose filtered vertices number at least minVertices
        // is returned, cut to limit. Example: with minVertices 5 and limit 10, a layer with 3
        // vertices is skipped and a later one with 12 returns its first 10. If no layer qualifies,
        // the result is null.
        for (layer in ep.graphLayer downTo 0) {
            val graphVertices = (if (filter == null) getGraphVertices(layer) else getGraphVertices(layer).filter(filter))
            if (graphVertices.size >= minVertices) {
                if (graphVertices.size > limit) {
                    return graphVertices.subList(0, limit)
                }

                return graphVertices
            }
        }
        return null
    }

    private fun getGraphVertices(layer: Int): List<GraphVertex> {
        // Each call scans every map entry, so the cost grows with the total map size for every
        // layer that is tried.
        return chronicleMap.entries.mapNotNull { if (it.value.graphLayer == layer) it.value else null }
    }

    override suspend fun getEnterpointId(): ByteArray? {
        return getEnterpointReference()?.storageSpecificRecordId
    }

    override fun getEnterpointReference(): EnterpointReference? {
        return enterpoint.get()
    }

    override suspend fun save(
        graphVertices: Collection<GraphVertex>,
        batchId: String?,
        storageOptions: StorageOptions?,
        fields: Map<String, Any?>,
    ) {
        for (vertex in graphVertices) {
            save(vertex, batchId, fields)
        }
    }

    override suspend fun save(
        graphVertex: GraphVertex,
        batchId: String?,
        fields: Map<String, Any?>,
    ) {
        // A vertex with the same id overwrites the stored one.
        chronicleMap[graphVertex.storageSpecificVertexId] = graphVertex
    }

    override suspend fun delete(graphVertices: Collection<GraphVertex>, storageOptions: StorageOptions?) {
        deleteByStorageId(graphVertices.map { it.storageSpecificVertexId.exactByteArray() }, storageOptions)
    }

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("deleteByStorageId")
    override suspend fun deleteByStorageId(graphVertexIds: Collection<ByteArray>, storageOptions: StorageOptions?) {
        for (id in graphVertexIds) {
            chronicleMap.remove(HashableByteArray(id))
        }
    }

    override suspend fun markInvalid(graphVertexIds: Collection<ByteArray>, storageOptions: StorageOptions?) {
        for (id in graphVertexIds) {
            // Absent ids are skipped. Returning the changed vertex is what stores the update back
            // into the map.
            chronicleMap.computeIfPresent(HashableByteArray(id)) { _: HashableByteArray?, vertex: GraphVertex ->
                vertex.markInvalid()
                vertex
            }
        }
    }

    override suspend fun updateNeighbors(graphVertices: Collection<GraphVertex>, storageOptions: StorageOptions?) {
        for (graphVertex in graphVertices) {
            val id = HashableByteArray(graphVertex.storageSpecificVertexId.exactByteArray())
            // Only the neighbor list of the stored vertex is replaced; its other fields are kept.
            // Vertices not already in the map are ignored.
            chronicleMap.computeIfPresent(id) { _: HashableByteArray?, memMapVertex: GraphVertex ->
                memMapVertex.setNeighbors(graphVertex.neighbors.map { it.exactByteArray() })
                memMapVertex
            }
        }
    }

    override fun vertices(): Collection<GraphVertex> {
        return chronicleMap.values
    }

    override fun size(): Int {
        return chronicleMap.size
    }

    override suspend fun clear() {
        // Resetting the enterpoint makes getHighestLayerGraphVertices return null until
        // updateEnterpoint runs again.
        chronicleMap.clear()
        enterpoint.set(null)
    }

    override fun close() {
        chronicleMap.close()
    }
}
