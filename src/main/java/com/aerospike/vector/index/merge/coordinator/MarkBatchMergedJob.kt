/*
 * Marks a job's batch merged by passing its index and batch ids.
 */
package com.aerospike.vector.index.merge.coordinator

internal suspend fun IndexMergeCoordinator.markBatchMergedForJob(job: CoordinatorBatchMergeJob) {
    markBatchAsMerged(job.indexId, job.batchId)
}
