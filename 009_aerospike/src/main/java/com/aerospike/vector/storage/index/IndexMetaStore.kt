/*
 * Declares suspending load and store pairs for two separate index log entry lists: this node's own
 * entries and cluster entries.
 */
package com.aerospike.vector.storage.index

import com.aerospike.vector.index.IndexLogEntryList

interface IndexMetaStore {

    suspend fun loadSelfEntries(): IndexLogEntryList
    suspend fun loadClusterEntries(): IndexLogEntryList

    suspend fun storeSelfEntries(entries: IndexLogEntryList)
    suspend fun storeClusterEntries(entries: IndexLogEntryList)
}
