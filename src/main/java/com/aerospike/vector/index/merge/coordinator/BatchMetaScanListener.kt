/*
 * Gathers index-batch metadata records from a storage record stream into a deferred result. Each
 * streamed record is kept only if it carries every expected batch field and its batch-merged value
 * equals the constructor's isMerged. Success completes the deferred with the kept records, and
 * failure completes it exceptionally with the stream's exception.
 */
package com.aerospike.vector.index.merge.coordinator

import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordStreamListener
import kotlinx.coroutines.CompletableDeferred

class BatchMetaScanListener(
    private val deferred: CompletableDeferred<List<StorageRecord>>,
    private val isMerged: Boolean = false
) : StorageRecordStreamListener {

    companion object {

        // check whether this is an index record
        private fun containsFields(record: StorageRecord, isMerged: Boolean): Boolean =
            record.fields.containsKey("ep") &&
                record.fields.containsKey("epl") &&
                record.fields.containsKey("batch-id") &&
                record.fields.containsKey("batch-merged") &&
                record.fields["batch-merged"] == isMerged &&
                record.fields.containsKey("batch-copied") &&
                record.fields.containsKey("record-count") &&
                record.fields.containsKey("vertex-count") &&
                record.fields.containsKey("index") &&
                record.fields.containsKey("bucket-count") &&
                record.fields.containsKey("indexIdWithTs")
    }

    private val records: MutableList<StorageRecord> = mutableListOf()

    override fun onRecord(record: StorageRecord) {
        // With the default isMerged of false, records whose batch-merged value is true are
        // dropped.
        if (containsFields(record, isMerged)) {
            records.add(record)
        }
    }

    override fun onSuccess() {
        // If no record matched, the deferred still completes, with an empty list.
        deferred.complete(records)
    }

    override fun onFailure(e: Exception) {
        deferred.completeExceptionally(e)
    }
}
