/*
 * Tracks whether each batch of an index is still active, meaning its metadata record is not marked
 * as merged. At construction, a coroutine in the healer scope preloads statuses for the batch
 * metadata the indexer returns. isActiveBatch answers from that map; on a miss it reads the
 * batch's metadata record and stores the answer for later calls.
 */
package com.aerospike.vector.index.healer.worker

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.index.Indexer
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageRecord
import jakarta.inject.Inject
import jakarta.inject.Named
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mu.KotlinLogging

class CurrentBatchIds
    @Inject
    constructor(
        @Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_HEALER_SCOPE") private val coroutineScope: CoroutineScope,
        private val storageKvs: StorageKvs,
        private val indexer: Indexer,
        private val errorRegistry: ErrorRegistry
    ) {
        // Maps batch id to its active flag; the preload coroutine and callers of isActiveBatch
        // both write it, hence a concurrent map.
        private val batchActiveStatus = ConcurrentHashMap<String, Boolean>()

        init {

            // The preload does not block construction, so early lookups may miss and fall back to
            // a direct read; a failed preload is only logged.
            coroutineScope.launch {
                try {
                    loadBatchIds()
                }
                catch (e: Exception) {
                    log.error(e) { "healer failed to load batch ids" }
                }
            }
        }


        suspend fun isActiveBatch(batchId: String, indexId: InternalIndexId): Boolean {
            if (batchActiveStatus.containsKey(batchId)) {
                return batchActiveStatus[batchId]!!
            }

            try {
                val batchStorageRecordId = indexer.getBatchIndexMetadataRecordId(indexId, batchId)
                val record = storageKvs.get(batchStorageRecordId)
                // A batch with no metadata record is treated as inactive, and that answer is
                // cached.
                if (record == null) {
                    batchActiveStatus[batchId] = false
                    return false
                }
                val isActive = isActive(record)
                batchActiveStatus[batchId] = isActive

                return isActive

            } catch (e : Exception) {
                errorRegistry.record(Exception("healer exists failed on batch $batchId", e))
                // On a lookup error the batch is assumed active and nothing is cached, so the next
                // call retries the read.
                return true
            }
        }

        private suspend fun loadBatchIds() {
//get the batches.
            val batchMetadata = indexer.getBatchIndexMetadata(null)
            batchMetadata.forEach { record ->
                val batchId = record.fields["batchId"]
                // Records whose batchId field is missing or not a String are skipped.
                if (batchId is String) {
                    batchActiveStatus[batchId] = isActive(record)
                }
            }
        }

        private fun isActive(batchRecord: StorageRecord): Boolean {
            // Only a field value equal to Boolean true marks a batch as merged; a missing field,
            // false, or any other value such as the string "true" leaves it active.
            val isMerged : Boolean = (batchRecord.fields["batch-merged"] ?: false) == true
            return !isMerged
        }


        companion object {
            private val log = KotlinLogging.logger {}
        }
    }
