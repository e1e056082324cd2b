/*
 * Copies a batch's graph vertices into the main index as a background job that starts as soon as
 * the object is built. The init block launches copyVerticesToMainIndex, which reads the batch
 * metadata, does nothing if the batch is already marked copied, merges each batch vertex with any
 * copy already in the main index, and saves the result in chunks. The launched work, cancel and
 * jobStatus readers all share one atomic JobStatus. The copy never overwrites a status that is
 * already complete, and a complete status stops further chunk saves.
 */
package com.aerospike.vector.index.merge.coordinator

import com.aerospike.vector.index.BatchBucketStore
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.index.hnsw.store.GraphStoreFactory
import com.aerospike.vector.index.merge.BatchJob
import com.aerospike.vector.index.merge.BatchJobLauncher
import com.aerospike.vector.index.merge.readBatchIndexMetadata
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageRecordId
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import mu.KotlinLogging

class CoordinatorBatchCopyJob @Inject constructor(
    @Assisted private val index: InternalIndexDefinition,
    @Assisted override val batchId: String,
    @Assisted private val batchMetadataRecordId: StorageRecordId,
    private val batchBucketStore: BatchBucketStore,
    private val storageKvs: StorageKvs,
    private val graphStoreFactory: GraphStoreFactory,
    jobLauncher: BatchJobLauncher
) : BatchJob {

    override val indexId: InternalIndexId = index.internalIndexId

    /**
     * Starts incomplete and becomes complete on success, on failure or on cancel.
     */
    private val jobStatusRef = AtomicReference(JobStatus(false))

    init {
        // The copy starts during construction, so anything it reads must already be set by the
        // initializers above, which run in order.
        jobLauncher.launchInCopyScope {
            try {
                copyVerticesToMainIndex()
                // updateAndGet keeps a status that cancel already made complete, so a cancelled
                // job is not later reported as succeeded.
                jobStatusRef.updateAndGet { if (it.isComplete) it else JobStatus.newSuccessStatus() }
            } catch (e: Exception) {
                log.info(e) { "batch copy failed batch:$batchId index:${index.idString}" }
                // A failure that comes after cancel keeps the cancel status.
                if (!jobStatusRef.get().isComplete) {
                    jobStatusRef.set(JobStatus.newFailedStatus(e))
                }
            }
        }
    }

    override val jobStatus: JobStatus
        get() = jobStatusRef.get()

    /**
     * Overwrites any status, even success. The running copy checks only between chunks, so a chunk
     * that is already being saved still finishes.
     */
    fun cancel() {
        jobStatusRef.set(JobStatus.newFailedStatus(Exception("job cancelled")))
    }

    private suspend fun copyVerticesToMainIndex() {
        log.debug { "copying to main index for batch:$batchId index:${index.idString}" }

        // Missing metadata throws, and the init block turns that into a failed status.
        val batchMetadata = readBatchIndexMetadata(batchMetadataRecordId, storageKvs)
            ?: throw Exception("missing batch metadata for index:${index.idString} batch:$batchId")

        // A batch already marked copied returns without saving anything, and the job still ends as
        // a success.
        if (batchMetadata.isBatchCopiedToMainIndex) {
            log.debug { "batch=$batchId already copied to main index=${index.idString}" }
            return
        } else {
            val batchVectorStore = graphStoreFactory.createAerospikeGraphStore(index, false)
            val batchToMainIndexVertices =
                batchBucketStore.mapBatchVerticesToMainIndex(
                    batchVectorStore,
                    batchMetadata,
                    index
                )
            // Fetches the main-index copies of all mapped vertex ids in one call and keys them by
            // id so each batch vertex can be looked up.
            val mainIndexVertices = batchVectorStore
                .fetch(batchToMainIndexVertices.map { it.storageSpecificVertexId.exactByteArray() })
                .associateBy { it.storageSpecificVertexId }
            val numUpdated = AtomicInteger()
            // Vertices already present in the main index keep its state and get the union of both neighbor lists.
            val updatedBatchToMainIndexVertices = batchToMainIndexVertices.map { batchVertex ->
                val mainVertex = mainIndexVertices[batchVertex.storageSpecificVertexId]
                if (mainVertex == null) {
                    batchVertex
                } else {
                    numUpdated.incrementAndGet()
                    // Example: highest layers 2 in the batch and 4 in the main index give 4.
                    // Neighbors {a,b} and {b,c} give [a,b,c], with duplicates dropped.
                    GraphVertex(
                        batchVertex.storageSpecificVertexId.exactByteArray(),
                        batchVertex.serializedRecordId.exactByteArray(),
                        batchVertex.vector,
                        batchVertex.graphLayer,
                        max(batchVertex.highestGraphLayer, mainVertex.highestGraphLayer),
                        (batchVertex.neighbors.toSet() + mainVertex.neighbors).toList(),
                        mainVertex.hlcLut,
                        isInMainIndex = mainVertex.isInMainIndex,
                        isInvalid = !mainVertex.isValid
                    )
                }
            }
            log.debug {
                "batch-size=${batchToMainIndexVertices.size} updated=${numUpdated.get()}"
            }
            // For 2500 vertices this saves chunks of 1000, 1000 and 500, and checks the status
            // before each save.
            updatedBatchToMainIndexVertices
                .chunked(COPY_CHUNK_SIZE)
                .forEach { chunk ->
                    if (jobStatusRef.get().isComplete) {
                        // This return leaves copyVerticesToMainIndex itself, skipping the done
                        // log, and the init block then keeps the complete status already set.
                        return
                    } else {
                        batchVectorStore.save(chunk, null)
                    }
                }
        }

        log.debug { "done copying to main index for batch:$batchId index:${index.idString}" }
    }

    companion object {
        private val log = KotlinLogging.logger {}
        /**
         * Largest number of vertices passed to one save call.
         */
        private const val COPY_CHUNK_SIZE = 1000
    }
}
