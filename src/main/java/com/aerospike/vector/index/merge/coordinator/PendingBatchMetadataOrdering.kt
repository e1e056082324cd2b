package com.aerospike.vector.index.merge.coordinator

import com.aerospike.vector.index.BatchIndexMetadata

import java.util.Comparator

import kotlin.comparisons.compareValues

// Orders batches by the concatenation of index id and batch id.
internal class PendingBatchMetadataOrdering : Comparator<BatchIndexMetadata> {
    /**
     * Keys are compared as strings, so batch "10" sorts before batch "9" under the same index id.
     */
    override fun compare(a: BatchIndexMetadata, b: BatchIndexMetadata): Int = compareValues(
        "${a.internalIndexId}${a.batchId}",
        "${b.internalIndexId}${b.batchId}",
    )
}
