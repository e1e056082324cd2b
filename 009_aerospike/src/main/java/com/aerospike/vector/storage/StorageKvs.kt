/*
 * Declares suspending single and batch reads, writes, patches and deletes keyed by
 * StorageRecordId, each taking optional StorageOptions that default to null.
 */
package com.aerospike.vector.storage

import kotlin.Pair

/**
 * KeyValue store abstraction
 */
interface StorageKvs {
    suspend fun exists(recordId: StorageRecordId, options: StorageOptions? = null): Boolean

    suspend fun get(recordId: StorageRecordId, options: StorageOptions? = null): StorageRecord

    suspend fun get(recordIds: Collection<StorageRecordId>, options: StorageOptions? = null): List<StorageRecord>

    suspend fun put(record: StorageRecord, options: StorageOptions? = null)
    /**
     * Takes separate options for the read half and the write half, and returns a StorageRecord.
     */
    suspend fun getAndPut(record: StorageRecord, getOperationOptions: StorageOptions? = null, putOperationOptions: StorageOptions? = null): StorageRecord
    suspend fun put(records: Collection<StorageRecord>, options: StorageOptions? = null)

    suspend fun patch(recordId: StorageRecordId, fields: Map<String, Any>, options: StorageOptions? = null)
    suspend fun patch(changes: List<Pair<StorageRecordId, Map<String, Any>>>, options: StorageOptions? = null)

    suspend fun delete(recordIds: Collection<StorageRecordId>, options: StorageOptions? = null)

    /**
     * Unlike the other members it does not suspend; records, completion and failure are reported
     * through the listener's callbacks.
     */
    fun scanAll(storageId: StorageId, listener: StorageRecordStreamListener, options: StorageOptions? = null)
}
