package com.aerospike.vector.storage

import com.aerospike.vector.index.IndexDeleteOperation

interface StorageIndexCleaner {
    // Perform any setup needed for clearing a deleted index.
    suspend fun setupCleanup()

    /**
     * Call setupCleanup first; indexDeletedAt is the deletion time as a Long.
     */
    suspend fun clearStorage(
        indexDeleteOperation: IndexDeleteOperation,
        indexDeletedAt: Long
    )
}
