/*
 * Receives streamed records plus success or failure callbacks from a scan.
 */
package com.aerospike.vector.storage

interface StorageRecordStreamListener {
    fun onRecord(record: StorageRecord)
    fun onSuccess()
    fun onFailure(e: Exception)
}
