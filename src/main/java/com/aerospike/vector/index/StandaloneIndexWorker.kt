/*
 * Runs at most one standalone index build at a time. startStandaloneIndexBuild claims the single
 * currentBuild slot by compare-and-exchange and starts that build's lazy coroutine on a one-thread
 * dispatcher. The coroutine (run) creates a graph store and feeds the scanned vector records into
 * an Hnsw graph through a scan callback. It then saves the vertices and the entry point to
 * storage, switches the index to distributed mode, reports success or failure to the principal and
 * frees the slot. Abort, close and the shutdown event free the slot and cancel the coroutine
 * instead, and a build cancelled before its report never reports.
 */
package com.aerospike.vector.index

import com.aerospike.client.exp.Exp
import com.aerospike.client.policy.ScanPolicy
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.client.proto.IndexMode
import com.aerospike.vector.client.proto.IndexUpdateRequest
import com.aerospike.vector.client.proto.StandaloneIndexState
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.distance.VectorDistanceService
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.index.config.HealerConfig
import com.aerospike.vector.index.hnsw.GraphVertexStorageAdaptor
import com.aerospike.vector.index.hnsw.Hnsw
import com.aerospike.vector.index.hnsw.store.AbstractMemoryBackedGraphStore
import com.aerospike.vector.index.hnsw.store.GraphStoreFactory
import com.aerospike.vector.index.scan.ScanProcessor
import com.aerospike.vector.index.scan.Scanner
import com.aerospike.vector.index.scan.ScannerFactory
import com.aerospike.vector.interconnect.BlockingInterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.projection.INCLUDE_ALL
import com.aerospike.vector.storage.StorageFactory
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageType
import com.aerospike.vector.storage.index.IndexStorageConstants
import io.grpc.Status
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.io.Closeable
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.LongAdder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Builds a standalone index on a standalone-indexer node, one index at a time, as scheduled by
 * the principal's [StandaloneIndexCoordinator]: scans the index's vector records into a graph held
 * in memory (or in a memory-mapped file), persists the graph as the index's main graph, switches
 * the index to distributed mode and reports the outcome to the principal. The build's state and
 * progress are given by [ongoingStandaloneIndexBuild].
 */
@Singleton
class StandaloneIndexWorker @Inject constructor(
    private val selfNodeId: NodeId,
    private val indexCatalog: IndexCatalog,
    private val storageType: StorageType,
    private val storageFactory: StorageFactory,
    private val storageKvs: StorageKvs,
    private val scannerFactory: ScannerFactory,
    private val graphStoreFactory: GraphStoreFactory,
    private val graphVertexStorageAdaptor: GraphVertexStorageAdaptor,
    @Named("com.aerospike.vector.index.hnsw.vector.distance.VectorDistanceServiceCpu")
    private val vectorDistanceService: VectorDistanceService,
    private val hlcClock: HlcClock,
    private val reindexEnqueuerFactory: ReindexEnqueuerFactory,
    private val healerConfig: HealerConfig,
    private val interconnectService: InterconnectService,
    private val clusterLimits: ClusterLimits,
    private val clusterStateService: ExchangeClusterStateService,
    private val errorRegistry: ErrorRegistry,
    eventBus: MBassador<Any>,
) : Closeable {

    /**
     * One build: its index, state and the counts of scanned and indexed vector records.
     */
    private inner class Build(val internalIndexId: InternalIndexId) {
        /**
         * Written by run on the executor thread and read by ongoingStandaloneIndexBuild from any
         * caller's thread, so writes must be visible across threads.
         */
        @Volatile
        var state: StandaloneIndexState = StandaloneIndexState.CREATING
        /**
         * The scan processor increments these counters, and they are only summed when a caller
         * asks for progress.
         */
        val scanned = LongAdder()
        val indexed = LongAdder()
        /**
         * The job is lazy, so a Build that loses the race for currentBuild can be cancelled before
         * run ever executes.
         */
        val job = coroutineScope.launch(start = CoroutineStart.LAZY) { run(this@Build) }
    }

    /**
     * A single thread is enough because currentBuild admits only one build; close shuts this
     * dispatcher down.
     */
    private val executor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one cancelled or failed build job from cancelling the scope, so later
     * builds can still be launched in it.
     */
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())
    /**
     * Null means idle. startStandaloneIndexBuild claims the slot; the end of run,
     * abortStandaloneIndexBuild and close release it.
     */
    private val currentBuild = AtomicReference<Build?>(null)

    init {
        // Registers onShutdown so a ShutdownEvent on the bus closes the worker.
        eventBus.subscribe(this)
    }

    /**
     * The index being built, its state and its (scanned, indexed) vector record counts; null when
     * idle.
     */
    val ongoingStandaloneIndexBuild: Triple<InternalIndexId, StandaloneIndexState, Pair<Number, Number>?>?
        get() = currentBuild.get()?.let {
            // The two sums are read at call time, separately from state, so they are a snapshot of
            // progress.
            Triple(it.internalIndexId, it.state, Pair(it.scanned.sum(), it.indexed.sum()))
        }

    /**
     * Starts building the requested index. A repeated request for the index being built is a
     * no-op; a request while another index is being built is refused.
     */
    fun startStandaloneIndexBuild(request: StandaloneIndexBuildStartRequest) {
        // The Build is made before the exchange so the exchange can install it; its job has not
        // started yet.
        val build = Build(request.internalIndexId)
        // Returns the previous value. Null means this call installed build. For example, if idle
        // it returns null and the job starts. If index A is being built and A is requested again,
        // A's build comes back and the call returns quietly. If B is requested instead, it throws
        // FAILED_PRECONDITION.
        val current = currentBuild.compareAndExchange(null, build)
        if (current == null) {
            log.info { "starting standalone index build of ${request.internalIndexId.toLogString()}" }
            build.job.start()
            return
        }
        // The unused Build's job never started; cancelling it makes sure it never runs.
        build.job.cancel()
        if (current.internalIndexId != request.internalIndexId) {
            throw Status.FAILED_PRECONDITION
                .withDescription("node $selfNodeId is building standalone index ${current.internalIndexId.toLogString()}")
                .asRuntimeException()
        }
    }

    /**
     * Stops the build of the requested index, if it is the one being built.
     */
    fun abortStandaloneIndexBuild(request: StandaloneIndexBuildAbortRequest) {
        val current = currentBuild.get() ?: return
        // Comparing against the value just read means that if the build finished or was replaced
        // in between, nothing is cancelled.
        if (current.internalIndexId == request.internalIndexId && currentBuild.compareAndSet(current, null)) {
            log.warn { "aborting standalone index build of ${request.internalIndexId.toLogString()}" }
            // Cancelling makes run rethrow the CancellationException, so neither its report nor
            // its own slot release runs; that is why the slot is cleared first.
            current.job.cancel()
        }
    }

    private suspend fun run(build: Build) {
        val internalIndexId = build.internalIndexId
        // Starts as a failure, so every exception path below reports UNSUCCESSFUL.
        var status = StandaloneIngestCompletionStatus.UNSUCCESSFUL
        try {
            // A missing definition throws here and is recorded as a failed build.
            val indexDefinition = indexCatalog.getInternalIndexDefinition(internalIndexId)
                ?: throw IllegalStateException("index ${internalIndexId.toLogString()} not found")
            // Released in the finally below whether the scan and the save succeed, fail or are
            // cancelled, and always before the catalog update.
            val graphStore = newGraphStore(indexDefinition)
            try {
                val graph = Hnsw(
                    indexDefinition,
                    null,
                    errorRegistry,
                    vectorDistanceService,
                    graphStore,
                    graphVertexStorageAdaptor,
                    hlcClock,
                    reindexEnqueuerFactory
                )
                // Suspends until the scan's success or failure callback fires; state stays
                // CREATING throughout.
                scanVectorRecords(indexDefinition, graph, build)
                // Callers of ongoingStandaloneIndexBuild see this state while the vertices are
                // saved.
                build.state = StandaloneIndexState.PERSISTING
                persist(indexDefinition, graphStore)
            } finally {
                graphStore.close()
            }
            // The graph is in storage now: the cluster serves the index as a distributed one.
            indexCatalog.update(
                IndexUpdateRequest.newBuilder()
                    .setIndexId(internalIndexId.indexId)
                    .setMode(IndexMode.DISTRIBUTED)
                    .build()
            )
            // Only reached once the catalog update succeeds; if the update throws, the build is
            // reported as unsuccessful even though the graph was saved.
            status = StandaloneIngestCompletionStatus.SUCCESSFUL
            log.info {
                "built standalone index ${internalIndexId.toLogString()} from ${build.indexed.sum()} of " +
                    "${build.scanned.sum()} scanned vector records"
            }
        } catch (e: CancellationException) {
            // Must precede the Exception catch because CancellationException is itself an
            // Exception; otherwise an abort or close would be recorded and reported as a failure.
            throw e
        } catch (e: Exception) {
            // The error is recorded rather than thrown, so the principal still hears of the
            // failure below.
            errorRegistry.record(Exception("standalone index build of ${internalIndexId.toLogString()} failed", e))
        }
        // Sent for success and failure alike.
        reportCompletion(internalIndexId, status)
        // Frees the slot only if it still holds this build; an abort that already cleared it
        // leaves it as is.
        currentBuild.compareAndSet(build, null)
    }

    private fun newGraphStore(indexDefinition: InternalIndexDefinition): AbstractMemoryBackedGraphStore {
        val params = indexDefinition.definition.standaloneIndexParams
        // Without memory mapping the whole graph is held on the heap.
        if (!params.useMemMap) {
            return graphStoreFactory.createInMemoryGraphStore()
        }
        // A blank path in the index's standalone parameters falls back to the healer
        // configuration's directory.
        val directory = params.memMapFilePath.ifBlank { healerConfig.memMapFilePath }
        val file = File(directory, "standalone-${indexDefinition.idString}")
        // A file left by an earlier, interrupted build holds a stale graph.
        file.delete()
        // The file is named after the index's idString, so each index gets its own file in the
        // directory.
        return graphStoreFactory.createMemMapGraphStore(file.path)
    }

    private suspend fun scanVectorRecords(indexDefinition: InternalIndexDefinition, graph: Hnsw, build: Build) {
        val definition = indexDefinition.definition
        // Bridges the scanner's callbacks to this suspending method: success completes it and
        // failure completes it with the scan's exception.
        val scanCompleted = CompletableDeferred<Unit>()
        val processor = object : ScanProcessor {
            override suspend fun processRecord(record: StorageRecord) {
                // Counts every record delivered, including those the index skips.
                build.scanned.increment()
                // Records that shouldIndex rejects for STANDALONE mode are counted as scanned but
                // are neither inserted nor counted as indexed.
                if (!indexDefinition.shouldIndex(record, IndexMode.STANDALONE)) {
                    return
                }
                // The field value is taken as a Vector and keyed by the record's id.
                graph.insert(record.fields[definition.field] as Vector, record.id)
                build.indexed.increment()
            }

            override suspend fun onScanStarted() {
                log.debug { "standalone index scan started for ${indexDefinition.idString}" }
            }

            override suspend fun onScanSuccess() {
                // Lets the await in scanVectorRecords return.
                scanCompleted.complete(Unit)
            }

            override fun onScanFailure(exception: Exception) {
                // Makes the await throw this exception, so run records the build as failed.
                scanCompleted.completeExceptionally(exception)
            }
        }
        val scanPolicy = ScanPolicy()
        // The database filters out records lacking the vector field, so they are never delivered
        // and never counted as scanned.
        scanPolicy.filterExp = Exp.build(Exp.binExists(definition.field))
        // Scan rate and page size come from the index's healer parameters, while the error limit
        // comes from the healer configuration.
        val healerParams = definition.hnswParams.healerParams
        val scanner = scannerFactory.getScanner(
            storageId = storageFactory.storageIdFor(
                storageType,
                definition.id.namespace,
                if (definition.hasSetFilter()) definition.setFilter else null
            ),
            scanContinuationToken = storageKvs.scanContinuationTokenFor((0 until storageType.numPartitions()).toSet()),
            projectionSpec = INCLUDE_ALL,
            scanConfig = Scanner.ScanConfig(healerParams.maxScanRatePerNode, healerParams.maxScanPageSize, healerConfig.maxScanErrors),
            scanProcessors = setOf(processor),
            storageSpecificOptions = scanPolicy
        )
        // Completion is taken from the callbacks rather than from the return of scan().
        scanner.scan()
        // Returns on success or throws the scan's exception.
        scanCompleted.await()
    }

    private suspend fun persist(indexDefinition: InternalIndexDefinition, graphStore: AbstractMemoryBackedGraphStore) {
        val persistentStore = graphStoreFactory.createAerospikeGraphStore(indexDefinition, false)
        // Every vertex saved is flagged as part of the main index, which is what the healer's
        // vertex scan checks against the vector records.
        val mainIndexFields = mapOf(IndexStorageConstants.GRAPH_VERTEX_IS_IN_MAIN_INDEX_FIELD to true)
        // Saves in chunks of PERSIST_CHUNK_SIZE; for example 2,500 vertices go out as saves of
        // 1,000, 1,000 and 500.
        graphStore.vertices().chunked(PERSIST_CHUNK_SIZE).forEach {
            persistentStore.save(it, null, fields = mainIndexFields)
        }
        // The entry point is written after all vertices are saved; an empty graph has none and
        // writes nothing.
        graphStore.getEnterpointReference()?.let {
            persistentStore.updateEnterpoint(it.storageSpecificRecordId, it.layer, force = true)
        }
    }

    /**
     * Never throws an Exception: any failure to reach the principal is recorded, so run still goes
     * on to free the slot.
     */
    private suspend fun reportCompletion(internalIndexId: InternalIndexId, status: StandaloneIngestCompletionStatus) {
        try {
            // With no principal known, the completion cannot be sent and only the error is
            // recorded.
            val principal = clusterStateService.principal
                ?: throw IllegalStateException("no cluster principal to report to")
            val reported = CompletableDeferred<Any>()
            interconnectService.invoke(
                InterconnectChannelType.CONTROL,
                principal,
                IndexServiceInternalGrpc.getCompletedStandaloneIndexBuildMethod(),
                StandaloneIndexBuildCompletedRequest.newBuilder()
                    .setSrcNodeId(selfNodeId.toLong())
                    .setInternalIndexId(internalIndexId)
                    .setStatus(status)
                    .build(),
                clusterLimits.msgTimeout,
                BlockingInterconnectListener<StandaloneIndexBuildCompletedResponse>(listOf(principal), reported)
            )
            // Waits for the listener to complete this deferred with the principal's response.
            reported.await()
        } catch (e: Exception) {
            errorRegistry.record(Exception("failed to report standalone index build of ${internalIndexId.toLogString()}", e))
        }
    }

    override fun close() {
        // Clears the slot and cancels any running build first, so a build already under way
        // neither reports nor frees the slot itself.
        currentBuild.getAndSet(null)?.job?.cancel()
        // Cancels any other coroutine still in the scope, such as an unused lazy job.
        coroutineScope.cancel()
        // Closing the dispatcher shuts down its one-thread executor, so no new build can run after
        // close.
        executor.close()
    }

    /**
     * Called by the event bus for each ShutdownEvent published on it.
     */
    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }

    companion object {
        private val log = KotlinLogging.logger {}

        /**
         * The number of vertices passed to each save call in persist.
         */
        private const val PERSIST_CHUNK_SIZE = 1000
    }
}
