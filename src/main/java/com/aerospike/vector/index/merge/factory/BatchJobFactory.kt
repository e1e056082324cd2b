/*
 * Declares how the batch-merge jobs are built: one worker job, plus coordinator jobs to merge,
 * copy and clean a batch. A worker job gets the index definition, the merge request, a snapshot of
 * cluster state and the partitions this node is indexer master for. Each coordinator job is keyed
 * by the batch id and the storage record that holds the batch metadata.
 */
package com.aerospike.vector.index.merge.factory

import com.aerospike.vector.exchange.ClusterServiceState
import com.aerospike.vector.index.BatchIndexMergeRequest
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.merge.coordinator.CoordinatorBatchCleanJob
import com.aerospike.vector.index.merge.coordinator.CoordinatorBatchCopyJob
import com.aerospike.vector.index.merge.coordinator.CoordinatorBatchMergeJob
import com.aerospike.vector.index.merge.worker.WorkerBatchMergeJob
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.StorageRecordId

interface BatchJobFactory {
    fun createWorkerBatchMergeJob(
        index: InternalIndexDefinition,
        mergeRequest: BatchIndexMergeRequest,
        clusterStateSnapshot: ClusterServiceState,
        indexerMasterPartitions: List<Int>
    ): WorkerBatchMergeJob

    /**
     * Only the coordinator merge job gets the list of indexer nodes; it takes the index by id
     * rather than by full definition.
     */
    fun createCoordinatorBatchMergeJob(
        indexId: InternalIndexId,
        batchId: String,
        batchMetadataRecordId: StorageRecordId,
        indexerNodes: List<NodeId>
    ): CoordinatorBatchMergeJob

    fun createCoordinatorBatchCopyJob(
        index: InternalIndexDefinition,
        batchId: String,
        batchMetadataRecordId: StorageRecordId
    ): CoordinatorBatchCopyJob

    fun createCoordinatorBatchCleanJob(
        index: InternalIndexDefinition,
        batchId: String,
        batchMetadataRecordId: StorageRecordId
    ): CoordinatorBatchCleanJob
}
