/*
 * Abstract base for graph stores held in memory, adding size, listing of all vertices and
 * enterpoint lookup to HnswGraphStore.
 */
package com.aerospike.vector.index.hnsw.store

import com.aerospike.vector.index.hnsw.GraphVertex

abstract class AbstractMemoryBackedGraphStore : HnswGraphStore {

    abstract fun size() : Int

    abstract fun vertices(): Collection<GraphVertex>

    abstract fun getEnterpointReference(): EnterpointReference?
}
