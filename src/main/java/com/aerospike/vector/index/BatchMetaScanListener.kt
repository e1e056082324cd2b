/*
 * Gathers the batch metadata records seen in a storage record stream. onRecord keeps records that
 * carry every batch field and, when isMerged is not null, whose batch-merged flag equals it.
 * onSuccess completes the deferred with the collected list, and onFailure completes it with the
 * exception.
 */
package com.aerospike.vector.index

import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordStreamListener

import kotlinx.coroutines.CompletableDeferred

class BatchMetaScanListener(
                                private val deferred: CompletableDeferred<List<StorageRecord>>,
                                private val isMerged: Boolean?) : StorageRecordStreamListener {

    private val records: MutableList<StorageRecord> = mutableListOf<StorageRecord>()

    override fun onRecord(record: StorageRecord) {
            if (containsFields(record)) {
                // Appends under a lock on the list, so onRecord calls from different threads do
                // not corrupt it.
                synchronized(records) {
                    records += record
                }
            }
    }

    override fun onSuccess() {
        deferred.complete(records)
    }

    override fun onFailure(e: Exception) {
        deferred.completeExceptionally(e)
    }

    private fun containsFields(record: StorageRecord) = BatchIndexMetadata.isValidBatchIndexMetadata(record) &&
            (this.isMerged == null || record.fields["batch-merged"] == this.isMerged)
}
