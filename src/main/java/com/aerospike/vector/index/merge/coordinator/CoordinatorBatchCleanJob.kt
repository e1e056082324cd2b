/*
 * Deletes one batch's stored data and then its metadata record, starting as soon as the job is
 * constructed. The constructor launches the work through the launcher's delete scope.
 * deleteBatchData reads the metadata, deletes bucket data through a newly created graph store, and
 * then removes the metadata record. The outcome is published through an atomic status reference
 * that readers poll via jobStatus.
 */
package com.aerospike.vector.index.merge.coordinator

import com.aerospike.vector.index.BatchBucketStore
import com.aerospike.vector.index.BatchIndexMetadata
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.index.toIdString
import com.aerospike.vector.index.hnsw.store.GraphStoreFactory
import com.aerospike.vector.index.merge.BatchJob
import com.aerospike.vector.index.merge.BatchJobLauncher
import com.aerospike.vector.index.merge.readBatchIndexMetadata
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecordId
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject
import java.util.concurrent.atomic.AtomicReference
import mu.KotlinLogging

class CoordinatorBatchCleanJob @Inject constructor(
    @Assisted private val index: InternalIndexDefinition,
    @Assisted override val batchId: String,
    @Assisted private val batchMetadataRecordId: StorageRecordId,
    private val storageKvs: StorageKvs,
    private val batchBucketStore: BatchBucketStore,
    private val graphStoreFactory: GraphStoreFactory,
    jobLauncher: BatchJobLauncher
) : BatchJob {

    companion object {
        private val log = KotlinLogging.logger { }
    }

    /**
     * Starts incomplete and is set once by the launched block, either to success or to a failure
     * that carries the exception.
     */
    private val jobStatusRef: AtomicReference<JobStatus> = AtomicReference(JobStatus(isComplete = false))

    override val indexId = index.internalIndexId

    override val jobStatus: JobStatus
        get() = jobStatusRef.get()


    init {
        log.debug { "cleaning batch=$batchId for index=${index.internalIndexId.toIdString()}" }

        jobLauncher.launchInDeleteScope {
            try {
                deleteBatchData()
                jobStatusRef.set(JobStatus.newSuccessStatus())
            } catch (e: Exception) {
                jobStatusRef.set(JobStatus.newFailedStatus(e))
            }
        }
    }

    private suspend fun deleteBatchData() {
        val batchMetadata: BatchIndexMetadata? = readBatchIndexMetadata(batchMetadataRecordId, storageKvs)
        // When the metadata is absent or invalid, nothing is deleted, yet the job still ends as
        // successful.
        if (batchMetadata != null) {
            val batchVectorStore = graphStoreFactory.createAerospikeGraphStore(index, useBatch = false)
            batchBucketStore.deleteBatchData(batchVectorStore, batchMetadata, indexId)
            // The metadata is removed only after the data deletion returns, so a failed data
            // delete leaves the record in place.
            deleteBatchMetadata()
        }
    }

    private suspend fun deleteBatchMetadata() {
        storageKvs.delete(batchMetadataRecordId, StorageOptions(maxRetries = 3))
    }
}
