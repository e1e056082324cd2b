/*
 * Extension that returns the coordinator's pending batch metadata list unchanged.
 */
package com.aerospike.vector.index.merge.coordinator

import com.aerospike.vector.index.BatchIndexMetadata

internal suspend fun IndexMergeCoordinator.fetchCurrentPendingBatches(): List<BatchIndexMetadata> {
    return fetchPendingBatchesMetadata()
}
