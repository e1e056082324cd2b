package com.aerospike.vector.index

import com.aerospike.vector.client.proto.HnswIndexUpdate
import com.aerospike.vector.client.proto.IndexUpdateRequest

/**
 * To validate the [IndexUpdateRequest] proto aka a wrapping of it.
 *
 * @receiver proto to validate.
 */
private fun IndexUpdateRequest.validate() {
    // Rejects a request that changes nothing: no HNSW update, no mode and no labels.
    if ( !this.hasHnswIndexUpdate()
        && this.hnswIndexUpdate == HnswIndexUpdate.getDefaultInstance()
        && !this.hasMode()
        && this.labelsMap.isEmpty()) {
            throw IllegalArgumentException("empty update request")
        }

    // Each nested parameter group is validated only when present, so absent groups are left
    // unchanged.
    if (this.hnswIndexUpdate.hasBatchingParams()) {
        val batchingParams = this.hnswIndexUpdate.batchingParams
        batchingParams.validate()
    }

    // Zero or negative values are rejected only when the field is explicitly set; an unset field
    // is accepted.
    if (this.hnswIndexUpdate.hasMaxMemQueueSize() && this.hnswIndexUpdate.maxMemQueueSize <= 0) {
        throw IllegalArgumentException("maxMemQueueSize must be greater than zero")
    }

    if (this.hnswIndexUpdate.hasIndexCachingParams()) {
        val indexCachingParams = this.hnswIndexUpdate.indexCachingParams
        indexCachingParams.validate()
    }

    if (this.hnswIndexUpdate.hasRecordCachingParams()) {
        val recordCachingParams = this.hnswIndexUpdate.recordCachingParams
        recordCachingParams.validate()
    }

    if (this.hnswIndexUpdate.hasHealerParams()) {
        val healerParams = this.hnswIndexUpdate.healerParams
        healerParams.validate()
    }

    if(this.hnswIndexUpdate.hasMergeParams()) {
        val mergeParams = this.hnswIndexUpdate.mergeParams
        mergeParams.validate()
    }
}
