package com.aerospike.vector.index.hnsw.store

import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.storage.StorageOptions
import java.io.Closeable

/**
 * Abstraction used to store {@link GraphVertex} instances
 */
interface HnswGraphStore : Closeable {

    /**
     * Get a vertex by its global Id
     *
     * @param vertexId The vertex global Id
     * @param tryFetchLatest if true try to fetch the latest version of the vertex
     * @return The requested vertex (null if it does not exist).
     */
    suspend fun fetch(vertexId: ByteArray, tryFetchLatest: Boolean = true): GraphVertex?

    /**
     * Retrieve multiple vertices by their global ids.
     *
     * @param vertexIds list of graph element ids to load
     * @param tryFetchLatest if true try to fetch the latest versions of the vertices
     * @return list of the vertices correspond to the request Ids
     */
    suspend fun fetch(vertexIds: Collection<ByteArray>, tryFetchLatest: Boolean = true): List<GraphVertex>

    /**
     * Update enter point
     *
     * @param vertexId The global id of the vertex
     * @param layer The initial layer of the vertex
     * @param force Force the update
     * @return The id of the current enterpoint
     */
    suspend fun updateEnterpoint(vertexId: ByteArray, layer: Int, force: Boolean = false): ByteArray?

    /**
     * Find vertices of the highest layers
     *
     * @param minVertices The minimum number of vertices to collect
     * @param limit The maximum number of vertices to be returned
     * @param filter Predicate to filter the vertices by
     * @return The list of Graph Vertices retrieved
     */
    suspend fun getHighestLayerGraphVertices(minVertices: Int, limit: Int, filter: ((GraphVertex) -> Boolean)? = null): List<GraphVertex>?

    /**
     * Get the id of vertex to be used as the HNSW enterpoint
     *
     * @return An id of a vertex in the graph/index
     */
    suspend fun getEnterpointId(): ByteArray?

    /**
     * Save a collection of vertices
     *
     * @param graphVertices  collection of graph elements to save
     * @param batchId A batch id associated with the vertices
     * @param storageOptions Custom storage options for the vertices
     * @param fields Fields to be attached to the vertices
     */
    suspend fun save(graphVertices: Collection<GraphVertex>, batchId: String?, storageOptions: StorageOptions? = null, fields: Map<String, Any?> = emptyMap())

    /**
     * Save a vertex
     *
     * @param graphVertex  The vertex to save
     * @param batchId A batch id associated with the vertex
     * @param fields Fields to be attached to the vertex
     */
    suspend fun save(graphVertex: GraphVertex, batchId: String?, fields: Map<String, Any?> = emptyMap())

    /**
     * Delete graph element
     *
     * @param graphVertices  collection of graph elements to be deleted
     * @param storageOptions Custom storage options for the delete
     */
    suspend fun delete(graphVertices: Collection<GraphVertex>, storageOptions: StorageOptions? = null)

    /**
     * Delete graph elements by storage Id
     *
     * @param graphVertexIds The storage ids of the elements to be deleted
     * @param storageOptions Custom storage options for the delete
     */
    suspend fun deleteByStorageId(graphVertexIds: Collection<ByteArray>, storageOptions: StorageOptions? = null)

    /**
     * Mark a set of vertices as invalid
     *
     * @param graphVertexIds  ids of the graph elements to mark as invalid
     * @param storageOptions Custom storage options for the update
     */
    suspend fun markInvalid(graphVertexIds: Collection<ByteArray>, storageOptions: StorageOptions? = null)

    /**
     * Update neighbor connections for element Ids
     *
     * @param graphVertices  collection of graph elements to update
     * @param storageOptions Custom storage options for the update
     */
    suspend fun updateNeighbors(graphVertices: Collection<GraphVertex>, storageOptions: StorageOptions?)

    /**
     * Removes the stored graph data.
     */
    suspend fun clear()

    companion object {
        // Name shared by callers of deleteByStorageId, kept here so every user refers to the same
        // string.
        const val DELETE_BYTE_STORAGE_ID = "deleteByStorageId"
    }
}
