/*
 * Runs one batch through the indexer while adding its non-reindex records to the index's shared
 * in-process counter; the finally block subtracts them again even if indexing throws.
 */
package com.aerospike.vector.index

internal class ProcessBatchAction(private val batch: Collection<IndexingRecord>, private val indexData: PerIndexData, private val indexer: Indexer, private val internalIndexDefinition: InternalIndexDefinition) {
  suspend operator fun invoke() {
    val numIndexingRecords = batch.count { !it.isReindexRecord }
    val counter = indexData.inProcessIndexRecordsBatchCounts
    counter.addAndGet(numIndexingRecords)
    try {
      indexer.computeAndSaveBatchIndex(batch, internalIndexDefinition)
    } finally {
      counter.addAndGet(-numIndexingRecords)
    }
  }
}
