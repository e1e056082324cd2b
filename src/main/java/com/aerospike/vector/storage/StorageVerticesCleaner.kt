package com.aerospike.vector.storage

import com.aerospike.vector.client.proto.IndexStorage
import com.aerospike.vector.hlc.HlcTimestamp

// Interface for setting up and executing storage level vertices cleanups that span indices based on timestamps.
interface StorageVerticesCleaner {

    /**
     * Sets up necessary storage queries, indices, etc for making periodic vertices cleanup calls.
     */
    suspend fun setupCleanup()

    /**
     * Garbage collects vertices in the given index storage that were created before the cutoff timestamp.
     * The exact choice of vertices to cleanup is left to the storage implementation, but normally vertices which are
     * deemed unreferenced in an index, aka not reachable, are cleaned up.
     */
    suspend fun gcInvalidVertices(stringIndexId: String, indexStorage: IndexStorage, cutoffTimestamp: HlcTimestamp)
}
