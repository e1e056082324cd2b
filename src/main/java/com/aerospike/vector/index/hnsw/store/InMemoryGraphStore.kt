/*
 * Holds an HNSW graph in memory as a concurrent map from each vertex's byte-array id to its
 * vertex, plus an atomically swapped enter-point reference. Saves, deletes, invalidation and
 * neighbor updates act directly on that map, and both fetch overloads ignore tryFetchLatest.
 * updateEnterpoint uses a compare-and-set loop, so concurrent callers without force only ever
 * raise the enter point's layer. getHighestLayerGraphVertices starts from the enter point's layer
 * and scans the map downward, and clear resets both the map and the enter point.
 */
package com.aerospike.vector.index.hnsw.store

import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.storage.StorageOptions
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class InMemoryGraphStore : AbstractMemoryBackedGraphStore() {
    private val store = ConcurrentHashMap<HashableByteArray, GraphVertex>()
    private val enterpoint = AtomicReference<EnterpointReference>()

    override fun getEnterpointReference(): EnterpointReference? = enterpoint.get()

    override suspend fun fetch(vertexId: ByteArray, tryFetchLatest: Boolean): GraphVertex? {
        return store[HashableByteArray(vertexId)]
    }

    /**
     * Ids with no stored vertex are dropped, so the result can be shorter than the input and its
     * positions need not match the input's.
     */
    override suspend fun fetch(vertexIds: Collection<ByteArray>, tryFetchLatest: Boolean): MutableList<GraphVertex> {
        return vertexIds.mapNotNull { store[HashableByteArray(it)] }.toMutableList()
    }


    override suspend fun updateEnterpoint(
        vertexId: ByteArray,
        layer: Int,
        force: Boolean
    ): ByteArray? {
        // Retries whenever another thread replaced the reference between get and compareAndSet.
        // Example: with the current enter point at layer 3 and force false, layer 2 or 3 returns
        // the current id unchanged, while layer 4 swaps in the new vertex. With force, even a
        // lower layer replaces it.
        while (true) {
            val current = enterpoint.get()
            if (!force && current != null) {
                if (current.layer >= layer) {
                    return current.storageSpecificRecordId
                }
            }

            val updated = EnterpointReference(vertexId, layer)
            // Returns the id from the reference just set rather than vertexId, so callers get the
            // id as stored in that reference.
            if (enterpoint.compareAndSet(current, updated)) {
                return updated.storageSpecificRecordId
            }
        }
    }

    override fun vertices(): MutableCollection<GraphVertex> {
        // This is the map's live values view, so later saves and deletes show through it.
        return store.values
    }

    override suspend fun getHighestLayerGraphVertices(
        minVertices: Int,
        limit: Int,
        filter: ((GraphVertex) -> Boolean)?
    ): List<GraphVertex>? {
        val epStorageRecordId = getEnterpointId() ?: return null

        // Deleting the enter-point vertex does not reset the reference, so this fetch can then
        // find nothing and throw.
        val ep = fetch(epStorageRecordId) ?: throw Exception("failed to fetch enter point $epStorageRecordId")

        // Iterate over layers starting from the highest
        for (layer in ep.graphLayer downTo 0) {
            val graphVertices = if (filter == null) getGraphVertices(layer) else getGraphVertices(layer).filter { vertex ->
                filter(vertex)
            }
            if (graphVertices.size >= minVertices) {
                // If the number of vertices is at least minVertices, return it
                return if (graphVertices.size > limit) {
                    graphVertices.subList(0, limit) // Take the first limit elements
                } else {
                    graphVertices
                }
            }
        }
        // Reached only when no layer, down to 0, has minVertices matches after filtering.
        return null
    }

    private fun getGraphVertices(layer: Int): List<GraphVertex> {
        return store.values.filter {
            it.graphLayer == layer
        }
    }

    override fun size(): Int = store.size

    override suspend fun getEnterpointId(): ByteArray? {
        val reference = enterpoint.get()
        if (reference != null) {
            return reference.storageSpecificRecordId
        }
        return null
    }

    override suspend fun save(graphVertex: GraphVertex, batchId: String?, fields: Map<String, Any?>) {
        val storageRecordId = graphVertex.storageSpecificVertexId
        // Replaces any vertex already stored under the same id.
        store[storageRecordId] = graphVertex
    }

    override suspend fun delete(graphVertices: Collection<GraphVertex>, storageOptions: StorageOptions?) {
        deleteByStorageId(graphVertices.map { it.storageSpecificVertexId.exactByteArray() }, storageOptions)
    }

    override suspend fun deleteByStorageId(graphVertexIds: Collection<ByteArray>, storageOptions: StorageOptions?) {
        graphVertexIds.forEach {
            store.remove(HashableByteArray(it))
        }
    }

    override suspend fun markInvalid(graphVertexIds: Collection<ByteArray>, storageOptions: StorageOptions?) {
        graphVertexIds.forEach {
            // Changes the stored instance in place and skips ids that are not stored.
            store[HashableByteArray(it)]?.markInvalid()
        }
    }

    override suspend fun updateNeighbors(graphVertices: Collection<GraphVertex>, storageOptions: StorageOptions?) {
        for (graphVertex in graphVertices) {
            val id = HashableByteArray(graphVertex.storageSpecificVertexId.exactByteArray())
            // Only vertices already saved are updated. Their stored instance gets copies of the
            // passed neighbor ids, within the map's per-key update, and the passed vertex itself
            // is not stored.
            store.computeIfPresent(id) { _, inMemoryVertex ->
                inMemoryVertex.setNeighbors(graphVertex.neighbors.map { neighbor ->
                    neighbor.exactByteArray()
                })

                // Returning the same instance keeps the entry, whereas returning null would remove
                // it.
                inMemoryVertex
            }
        }
    }

    override suspend fun save(graphVertices: Collection<GraphVertex>, batchId: String?, storageOptions: StorageOptions?, fields: Map<String, Any?>) {
        // Each vertex is saved separately, so earlier ones stay stored if a later save fails.
        for (graphVertex in graphVertices) {
            save(graphVertex, batchId, fields)
        }
    }

    override suspend fun clear() {
        store.clear()
        // After this, the next updateEnterpoint accepts any layer, because the current reference
        // is null.
        enterpoint.set(null)
    }

    override fun close() {
        // nothing to close
    }


}
