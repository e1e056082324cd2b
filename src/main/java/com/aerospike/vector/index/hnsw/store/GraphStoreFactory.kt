/*
 * Interface with one creation method per graph store kind: in memory, Aerospike-backed with
 * optional batching, cached, or memory-mapped from a file path.
 */
package com.aerospike.vector.index.hnsw.store

import com.aerospike.vector.index.InternalIndexDefinition

interface GraphStoreFactory {
    fun createInMemoryGraphStore(): InMemoryGraphStore
    fun createAerospikeGraphStore(indexDefinition: InternalIndexDefinition, useBatch: Boolean): PersistentHnswGraphStore
    /**
     * The store to be cached is passed in as an argument.
     */
    fun createCachedGraphStore(
        indexDefinition: InternalIndexDefinition,
        graphStore: HnswGraphStore
    ): CachedHnswGraphStore

    fun createMemMapGraphStore(filePath: String): MemMapGraphStore
}
