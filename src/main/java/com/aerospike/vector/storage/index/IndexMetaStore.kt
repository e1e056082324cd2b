package com.aerospike.vector.storage.index

import com.aerospike.vector.index.IndexLogEntryList
import com.aerospike.vector.index.InternalIndexId

/**
 * This interface defines self-scoped index related meta information that a store need to be able to provide to nodes.
 */
interface IndexMetaStore {

    /**
     * Returns the latest known index logs for this node. The data is intended to be used to initialize the index maps
     * state on startup.
     *
     * Store implementations typically should have this data be derived by their index storages, typically by querying
     * existing indices in namespaces and sets that match index namespaces and sets. As such, this data is primarily a
     * derivative of other storage data. As such, there shouldn't need to be a call to persist it.
     *
     * Missing index logs shouldn't be detrimental even for multi-node setups since the cluster represents the
     * authoritative application state which includes the log entries. As such, during an update / reattach of a node,
     * if the storage scan for indices doesn't reconstruct all logs from the data, the node will eventually receive
     * the state from the seed(s) and converge. Store-local data persisted is typically the latest data.
     */
    suspend fun loadSelfEntries(): IndexLogEntryList

    /**
     * Returns the most recent cluster log entries per available index, ie the authoritative state of indexes that the
     * storage has last persisted as informed by other cluster nodes.
     *
     * Note that this data is local disk persisted, not distributed, data only.
     *
     * This is oftentimes used to ensure the most up to date known index log entries are available to the node before
     * connection to another node or a seed.
     *
     * As this is dependent on disk persistent storage, and shouldn't typically be persisted by transient stores,
     * it is expected that the information is empty for certain storages.
     */
    suspend fun loadClusterEntries(): IndexLogEntryList

    /**
     * Loads a metric from the index's namespace, table & storage closest to the underlying index storage.
     *
     * For example, this could be the number of vertices that have been marked as invalid in the graph that isn't
     * necessarily the actual number of vertices, ie it doesn't include invalid vertices that were deleted.
     */
    suspend fun loadSelfIndexMetric(internalIndexId: InternalIndexId, metricName: String): Long

    /**
     * Stores the given index log entries persistently in storage such that they can be reloaded on startup via
     * [loadSelfEntries].
     */
    suspend fun storeSelfEntries(entries: IndexLogEntryList)

    /**
     * Stores the current list of log entries in storage such that they can be reloaded on startup via [loadClusterEntries].
     */
    suspend fun storeClusterEntries(entries: IndexLogEntryList)

    /**
     * Stores a metric in the index's namespace, table & storage closest to the underlying index storage.
     */
    suspend fun storeSelfIndexMetric(internalIndexId: InternalIndexId, metricName: String, metricValue: Long)

    /**
     * Clears the named metric of the index from the storage.
     */
    suspend fun clearSelfIndexMetric(internalIndexId: InternalIndexId, metricName: String)
}
