package com.aerospike.vector.index.merge.event

import com.aerospike.vector.index.InternalIndexId

/**
 * Message used to ask the BatchMergeService to update all jobs currently in progress for index
 * with [internalIndexId] to use the disk cache
 */
data class BatchMergeUseCacheEvent(
    val internalIndexId: InternalIndexId,
)
