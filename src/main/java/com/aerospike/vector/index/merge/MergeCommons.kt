/*
 * Reads a batch index metadata record from key-value storage and returns it only when it passes
 * the validity check, otherwise null.
 */
package com.aerospike.vector.index.merge

import com.aerospike.vector.index.BatchIndexMetadata
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecordId
import kotlin.time.Duration.Companion.seconds

suspend fun readBatchIndexMetadata(storageRecordId: StorageRecordId, kvs: StorageKvs): BatchIndexMetadata? {
    val metadataRecord = kvs.get(storageRecordId, StorageOptions(10.seconds))
    // A missing record and an invalid one both map to null, so callers cannot tell them apart.
    return if (metadataRecord != null && BatchIndexMetadata.isValidBatchIndexMetadata(metadataRecord)) {
        BatchIndexMetadata.fromStorageRecord(metadataRecord)
    } else {
        null
    }
}
