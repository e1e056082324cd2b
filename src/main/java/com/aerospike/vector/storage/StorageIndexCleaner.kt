package com.aerospike.vector.storage

import com.aerospike.vector.index.IndexDeleteOperation

/**
 * This interface is responsible for removing unused indices from the storage
 */
interface StorageIndexCleaner {

    /**
     * Called before clearStorage, which runs when an index is deleted.
     */
    fun setupCleanup()

    /**
     * Performed during an IndexDeleteOperation
     */
    fun clearStorage(indexDeleteOperation: IndexDeleteOperation, indexDeletedAt: Long)
}
