package com.aerospike.vector.index.scan

import com.aerospike.vector.storage.StorageRecord

/**
 * A scan calls onScanStarted first, then hands records to the processor, and ends with exactly one
 * of onScanSuccess or onScanFailure.
 */
interface ScanProcessor {
    /**
     * Process a record as it is read.
     * To abort a scan, throw an [AbortScanException]
     *
     */
    suspend fun processRecord(record: StorageRecord)

    /**
     * Process a collection of records as they are read.
     * To abort a scan, throw an [AbortScanException]
     *
     */
    suspend fun processRecords(records: Collection<StorageRecord>) {
        // The default forwards records one at a time in iteration order, so an AbortScanException
        // from processRecord stops the remaining records of the batch too.
        for (record in records) {
            processRecord(record)
        }
    }

    /** Called when storage starts a scan*/
    suspend fun onScanStarted()

    /** Called when a scan is considered as succeeded (undefined behavior if you call both success and failure) */
    suspend fun onScanSuccess()

    /** Called when a scan has failed (undefined behavior if you call both success and failure) */
    fun onScanFailure(exception: Exception)
}
