package com.aerospike.vector.index.healer.worker

import com.aerospike.vector.storage.StorageRecord

// The token is always handed back, whether processing succeeded or not.
suspend fun VectorRecordScanProcessor.processRecordAndAck(record: StorageRecord, token: Unit) {
    // Catching Throwable keeps one failing record from ending the scan; the failure is only
    // recorded.
    try {
        onProcessRecord(record)
    } catch (t: Throwable) {
        errorRegistry.record(Exception("healer failed to process vector record for index $indexIdString", t))
    } finally {
        processRecordTokens.send(token)
    }
}
