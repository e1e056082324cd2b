/*
 * Runs the two storage scans of one healer cycle for an index: one over vertex records in the
 * index's own storage, and one over vector records in the indexed namespace and set. Construction
 * subscribes to the event bus, builds each scanner with a server-side filter and the healer
 * limits, and launches each scan on the injected coroutine scope. Progress and results come from
 * the two scan processors, whose statuses are merged into one job status. Closing, cancelling or a
 * shutdown event aborts both scanners, cancels both coroutines and cancels both processors.
 */
package com.aerospike.vector.index.healer.worker.job

import com.aerospike.client.exp.Exp
import com.aerospike.client.policy.ScanPolicy
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.JobStatus
import com.aerospike.vector.index.config.HealerConfig
import com.aerospike.vector.index.healer.IndexHealerJobFactory
import com.aerospike.vector.index.healer.worker.VectorRecordScanProcessor
import com.aerospike.vector.index.healer.worker.VertexRecordScanProcessor
import com.aerospike.vector.index.scan.ScanProcessor
import com.aerospike.vector.index.scan.Scanner
import com.aerospike.vector.index.scan.ScannerFactory
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.projection.INCLUDE_ALL
import com.aerospike.vector.storage.StorageFactory
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageType
import com.google.inject.assistedinject.Assisted

import jakarta.inject.Inject
import jakarta.inject.Named

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

class IndexHealerWorkerScanJobs @Inject constructor(
    @Assisted private val indexDefinition: InternalIndexDefinition,
    @Assisted private val previousHealingCycleInvalidVertices: Set<HashableByteArray>,
    @Assisted private val previousHealingCycleHighestIndexedLayerCount: List<Long>,
    @Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_HEALER_SCOPE") private val coroutineScope: CoroutineScope,
    @Assisted private val indexerMasterPartitions: List<Int>,
    @Assisted private val indexerNodes: List<NodeId>,
    @Assisted private val healerCycleHlcTimestamp: HlcTimestamp,
    private val storageType: StorageType,
    private val storageFactory: StorageFactory,
    private val storageKvs: StorageKvs,
    private val healerConfig: HealerConfig,
    indexHealerJobFactory: IndexHealerJobFactory,
    private val eventBus: MBassador<Any>,
    private val scannerFactory: ScannerFactory,
) : IndexHealerWorkerJob.Job, Closeable {
    /**
     * Seeded with the previous cycle's invalid vertices and this cycle's timestamp. Kotlin runs
     * property initializers and init blocks in textual order, so both processors must stay
     * declared above the init block that hands them to the scanners.
     */
    private val vertexRecordScanProcessor: VertexRecordScanProcessor = indexHealerJobFactory.createVertexScanProcessor(
        indexerNodes,
        indexDefinition,
        previousHealingCycleInvalidVertices,
        healerCycleHlcTimestamp
    )
    private val vectorRecordScanProcessor: VectorRecordScanProcessor = indexHealerJobFactory.createVectorRecordScanProcess(
        indexerNodes,
        indexDefinition,
        previousHealingCycleHighestIndexedLayerCount,
        healerCycleHlcTimestamp
    )

    /**
     * Assigned only inside init. Reading it before init finishes throws
     * UninitializedPropertyAccessException, and close reads it.
     */
    private lateinit var vectorRecordScanJob: Job

    private lateinit var vertexScanJob: Job

    /**
     * Internal, so it is visible across the module and not only inside this class.
     */
    internal lateinit var vectorRecordScanner: Scanner

    internal lateinit var vertexScanner: Scanner

    init {
        eventBus.subscribe(this)
        // Blocks the constructor only while the scanners are created and the coroutines launched.
        // The scans run on coroutineScope rather than as children of runBlocking, so the
        // constructor returns without waiting for them to finish.
        runBlocking {
            // Vertex records live in the index's own storage namespace and set.
            vertexScanner = newScanner(
                vertexRecordScanProcessor,
                getVertexRecordScanPolicy(),
                indexDefinition.storageId.namespace,
                indexDefinition.storageId.set,
            )

            vertexScanJob = coroutineScope.launch {
                vertexScanner.scan()
            }

            // Vector records are read from the indexed namespace, restricted by the definition's
            // setFilter, which may be null.
            vectorRecordScanner = newScanner(
                vectorRecordScanProcessor,
                getVectorRecordScanPolicy(),
                indexDefinition.definition.id.namespace,
                indexDefinition.definition.setFilter,
            )

            vectorRecordScanJob = coroutineScope.launch {
                vectorRecordScanner.scan()
            }
        }
    }

    private fun newScanner(
        scanProcessor: ScanProcessor,
        scanPolicy: ScanPolicy,
        namespace: String,
        setFilter: String? = null
    ): Scanner {
        // Rate and page size come from this index's healer params, while the error limit comes
        // from the shared healer config.
        val maxScanRatePerNode = indexDefinition.definition.hnswParams.healerParams.maxScanRatePerNode
        val maxScanPageSize = indexDefinition.definition.hnswParams.healerParams.maxScanPageSize
        val maxScanErrors = healerConfig.maxScanErrors
        // The continuation token limits the scan to the partitions this indexer masters. toSet
        // drops duplicate partition numbers.
        return scannerFactory.getScanner(
            storageId = storageFactory.storageIdFor(storageType, namespace, setFilter),
            scanContinuationToken = storageKvs.scanContinuationTokenFor(indexerMasterPartitions.toSet()),
            projectionSpec = INCLUDE_ALL,
            scanConfig = Scanner.ScanConfig(maxScanRatePerNode, maxScanPageSize, maxScanErrors),
            setOf(scanProcessor),
            scanPolicy
        )
    }

    private fun getVertexRecordScanPolicy(): ScanPolicy {
        val scanPolicy = ScanPolicy()
        // The server returns only records that carry all eight bins and whose indexIdWithTs equals
        // this index's idString. Vertices of other indexes, or of an older incarnation with a
        // different id string, are skipped before they reach the processor.
        scanPolicy.filterExp = Exp.build(
            Exp.and(
                Exp.binExists("id"),
                Exp.binExists("vectorDigest"),
                Exp.binExists("vector"),
                Exp.binExists("neighbors"),
                Exp.binExists("layer"),
                Exp.binExists("highestLayer"),
                Exp.binExists("lut"),
                Exp.binExists("indexIdWithTs"),
                Exp.eq(Exp.`val`(indexDefinition.idString), Exp.stringBin("indexIdWithTs"))
            )
        )
        return scanPolicy
    }

    private fun getVectorRecordScanPolicy(): ScanPolicy {
        val scanPolicy = ScanPolicy()
        // A vector record qualifies as soon as the indexed field's bin exists. Its content is not
        // checked here.
        scanPolicy.filterExp = Exp.build(
            Exp.binExists(indexDefinition.definition.field)
        )
        return scanPolicy
    }

    override val jobStatus: JobStatus get() {
        val vertexJobStatus = vertexRecordScanProcessor.jobStatus
        val vectorJobStatus = vectorRecordScanProcessor.jobStatus

        // The job is incomplete while either scan is incomplete. For example, if the vertex scan
        // succeeded and the vector scan is still running, the result is JobStatus(false).
        if (!vertexJobStatus.isComplete || !vectorJobStatus.isComplete) {
            return JobStatus(false)
        } else {
            // Once both scans are complete, a vertex failure is reported ahead of a vector
            // failure, so only one failure is surfaced.
            if (vertexJobStatus.isFailed()) {
                return vertexJobStatus
            }

            if (vectorJobStatus.isFailed()) {
                return vectorJobStatus
            }

            return JobStatus.newSuccessStatus()
        }
    }

    /**
     * Results are only meaningful once jobStatus reports completion. Before that the sets and
     * counts may be partial.
     */
    suspend fun getInvalidVertices(): Set<HashableByteArray> {
        return vertexRecordScanProcessor.getInvalidVertices()
    }

    /**
     * The same caveat as getInvalidVertices applies: the counts are partial until jobStatus
     * reports completion.
     */
    fun getHighestIndexedLayerCount(): List<Long> {
        return vectorRecordScanProcessor.getHighestIndexedLayerCount()
    }

    override fun cancel() {
        close()
    }

    override fun close() {
        // Unsubscribing first keeps a ShutdownEvent that arrives later from invoking close again
        // on this instance.
        eventBus.unsubscribe(this)
        vertexScanner.abort("closed")
        vertexScanJob.cancel()
        vertexRecordScanProcessor.cancel()

        vectorRecordScanner.abort("closed")
        vectorRecordScanJob.cancel()
        vectorRecordScanProcessor.cancel()
    }

    /**
     * MBassador invokes this for ShutdownEvent because init subscribed the instance.
     */
    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }
}
