/*
 * Marks each vertex in the given set as invalid in storage, stamping every one with a single
 * timestamp from hlcClock as both its healer selection time and its last-update field.
 * Construction alone starts the work: the coroutine is launched in the healer scope as the object
 * is built, so there is no start call. The set is cut into chunks that are patched one after
 * another, each as one batch patch. The job status moves from incomplete to success or failure, or
 * to failed when cancel is called.
 */
package com.aerospike.vector.index.healer.worker.job

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.index.config.HealerConfig
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.index.IndexStorageConstants
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject
import jakarta.inject.Named
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mu.KotlinLogging

/**
 * Marks the vertices this node's scan found invalid in the current healing cycle as invalid in
 * storage, stamping when the healer selected them. At most
 * [HealerConfig.parallelInvalidVerticesMarkerThreshold] vertices are marked at a time.
 */
class IndexHealerWorkerMarkerJob @Inject constructor(
    @Assisted private val storageId: StorageId,
    @Assisted private val currentHealingCycleInvalidVertices: Set<HashableByteArray>,
    @Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_HEALER_SCOPE")
    coroutineScope: CoroutineScope,
    private val storageKvs: StorageKvs,
    private val hlcClock: HlcClock,
    private val errorRegistry: ErrorRegistry,
    healerConfig: HealerConfig,
) : IndexHealerWorkerJob.Job {

    /**
     * Starts incomplete. complete never replaces a completed status, but cancel overwrites
     * whatever status is stored.
     */
    private val jobStatusRef = AtomicReference(JobStatus(false))

    /**
     * chunked rejects a size below 1, so a threshold of 0 or less is raised to 1, and each patch
     * then carries a single vertex.
     */
    private val chunkSize = healerConfig.parallelInvalidVerticesMarkerThreshold.coerceAtLeast(1)

    /**
     * Launched in the constructor, so the work may already be running, or even finished, before
     * the caller reads jobStatus.
     */
    private val markerJob: Job = coroutineScope.launch {
        try {
            markInvalid()
            complete(JobStatus.newSuccessStatus())
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is neither recorded as an error nor turned into a
            // failed status; cancel has already stored its own status.
            throw e
        } catch (e: Exception) {
            // Any other failure is recorded and ends the job as failed. Chunks patched before the
            // failure stay marked.
            errorRegistry.record(Exception("healer failed to mark invalid vertices", e))
            complete(JobStatus.newFailedStatus(e))
        }
    }

    private suspend fun markInvalid() {
        // Read once, before any patch, so all vertices of the cycle share the same selection and
        // last-update time.
        val now = hlcClock.now().timestamp.toLong()
        val fields = mapOf(
            IndexStorageConstants.IS_INVALID_FIELD to true,
            IndexStorageConstants.HEALER_INVALID_SELECTION_TIMESTAMP to now,
            IndexStorageConstants.GRAPH_VERTEX_LUT_FIELD to now,
        )
        val options = StorageOptions(isInvalid = true)
        // Each chunk's patch finishes before the next one starts. For example, 250 vertices with a
        // chunk size of 100 give patches of 100, 100 and 50 records.
        currentHealingCycleInvalidVertices.chunked(chunkSize).forEach { chunk ->
            storageKvs.patch(chunk.map { storageId.getGlobalRecordId(it.exactByteArray()) to fields }, options)
        }
        log.debug { "marked ${currentHealingCycleInvalidVertices.size} vertices invalid" }
    }

    /**
     * A cancelled job stays cancelled.
     */
    private fun complete(status: JobStatus) {
        // Atomic compare-and-keep. If cancel has already stored a failed status, a later success
        // from the coroutine is dropped.
        jobStatusRef.updateAndGet { if (it.isComplete) it else status }
    }

    override val jobStatus: JobStatus
        get() = jobStatusRef.get()

    override fun cancel() {
        // The status is set before the coroutine is cancelled. A success that races in afterwards
        // then finds a completed status and leaves it.
        jobStatusRef.set(JobStatus.newFailedStatus(Exception("job cancelled")))
        markerJob.cancel()
    }

    companion object {
        private val log = KotlinLogging.logger {}
    }
}
