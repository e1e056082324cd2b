/*
 * Fronts vector index administration and node-to-node indexing traffic: catalog changes go
 * straight to IndexCatalog, searches and record enqueues go to Indexer, distributed batch merges
 * go to the merge worker and coordinator, and standalone builds go to their worker and
 * coordinator. Index definitions are looked up from the catalog on each call, by public id or by
 * internal id. Proxied merge requests run on a private fixed thread pool. That pool is released by
 * close(), which the event bus triggers on ShutdownEvent because the constructor subscribes the
 * instance. Status and metrics methods combine coordinator pending batches, tracker counters and
 * per-index metrics into protobuf responses.
 */
package com.aerospike.vector.index

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.client.proto.GcInvalidVerticesRequest
import com.aerospike.vector.client.proto.IndexCreateRequest
import com.aerospike.vector.client.proto.IndexDefinitionList
import com.aerospike.vector.client.proto.IndexDropRequest
import com.aerospike.vector.client.proto.IndexGetRequest
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.IndexListRequest
import com.aerospike.vector.client.proto.IndexMode
import com.aerospike.vector.client.proto.IndexStatusRequest
import com.aerospike.vector.client.proto.IndexStatusResponse
import com.aerospike.vector.client.proto.IndexUpdateRequest
import com.aerospike.vector.client.proto.IsIndexedRequest
import com.aerospike.vector.client.proto.StandaloneIndexMetrics
import com.aerospike.vector.client.proto.StandaloneIndexState
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.client.proto.Boolean as GrpcBoolean
import com.aerospike.vector.client.proto.ClusterId as GrpcClusterId
import com.aerospike.vector.client.proto.Status as ProtoStatus
import com.aerospike.vector.cluster.ClusterId
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.config.ServiceConfig
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.index.healer.worker.IndexHealerWorker
import com.aerospike.vector.index.hnsw.GraphVertexStorageAdaptor
import com.aerospike.vector.index.hnsw.store.HnswGraphStore
import com.aerospike.vector.index.merge.coordinator.IndexMergeCoordinator
import com.aerospike.vector.index.merge.worker.IndexMergeWorker
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.index.metrics.IndexMetricsTracker
import com.aerospike.vector.index.metrics.PerIndexMetrics
import com.aerospike.vector.interconnect.BlockingInterconnectListener
import com.aerospike.vector.interconnect.formattedMessage
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.StorageFactory
import com.aerospike.vector.storage.conversions.toStorageRecordId
import com.codahale.metrics.Timer
import com.google.protobuf.Empty

import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.stub.StreamObserver

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Provider
import jakarta.inject.Singleton

import java.io.Closeable

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import mu.KLogger
import mu.KotlinLogging

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

import java.util.concurrent.Executors

/**
 * One instance per injector scope; it owns proxyRequestExecutor, so each extra instance would add
 * a thread pool that is only released through close().
 */
@Singleton
class IndexService @Inject constructor(
    private val selfNodeId: NodeId,
    private val indexer: Indexer,
    @Named("com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_STORE_SCOPE") private val indexStoreScope: CoroutineScope,
    private val storageFactory: StorageFactory,
    private val indexCatalog: IndexCatalog,
    private val indexMergeWorkerProvider: Provider<IndexMergeWorker>,
    internal val indexMergerCoordinator: Provider<IndexMergeCoordinator>,
    private val errorRegistry: ErrorRegistry,
    serviceConfig: ServiceConfig,
    internal val indexMetricsTracker: IndexMetricsTracker,
    private val indexMetricsRegistry: IndexMetricsRegistry,
    private val graphVertexStorageAdaptor: GraphVertexStorageAdaptor,
    private val indexHealerWorkerProvider: Provider<IndexHealerWorker>,
    private val standaloneIndexWorker: StandaloneIndexWorker,
    private val standaloneIndexCoordinator: StandaloneIndexCoordinator,
    private val clusterStateService: ExchangeClusterStateService,
    private val interconnectService: InterconnectService,
    private val clusterLimits: ClusterLimits,
    private val eventBus: MBassador<Any>
) : Closeable {

    /**
     * Pool size comes from serviceConfig.workerThreads; only the proxied batch merges launched in
     * proxyBatchMergeBackground run here, and close() shuts the pool down.
     */
    private val proxyRequestExecutor = Executors.newFixedThreadPool(serviceConfig.workerThreads).asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failed merge coroutine from cancelling its siblings; each launch
     * also catches Throwable itself and reports the failure to its response observer.
     */
    private val proxyRequestCoroutineScope = CoroutineScope(proxyRequestExecutor + SupervisorJob())
    /**
     * Resolved from the provider on first use in startIndexHealCycle rather than at construction,
     * and the same worker is reused for later cycles.
     */
    private val indexHealerWorker by lazy { indexHealerWorkerProvider.get() }

    init {
        // Registers onShutdown with the bus, so a ShutdownEvent published at any point after
        // construction closes the proxy pool.
        eventBus.subscribe(this)
    }

    /**
     * Create, drop and update pass the request unchanged to the catalog; this class adds no checks
     * of its own.
     */
    fun create(request: IndexCreateRequest) {
        indexCatalog.create(request)
    }

    fun drop(request: IndexDropRequest) {
        indexCatalog.drop(request)
    }

    fun update(request: IndexUpdateRequest) {
        indexCatalog.update(request)
    }

    /**
     * Builds one entry per catalog index, keyed by public id; each lookup re-checks the
     * definition, so an index dropped between the listing and its lookup makes the whole call fail
     * with NOT_FOUND.
     */
    fun getPendingBatchMetadataForAllIndices(): Map<IndexId, List<BatchIndexMetadata>> {
        return indexCatalog.getInternalIndexDefinitions().map { it.definition.id }.associateWith {
            getPendingBatchMetadata(it)
        }
    }

    /**
     * Throws NOT_FOUND through checkAndGetIndexDefinition instead of returning null;
     * request.applyDefaults chooses between the defaulted and the raw definition sets.
     */
    fun getIndexDefinitionSafe(request: IndexGetRequest): InternalIndexDefinition {
        val indexId = request.indexId
        return checkAndGetIndexDefinition(indexId, request.applyDefaults)
    }

    fun getIndexCatalogClusterId(): ClusterId {
        return indexCatalog.getIndexCatalogClusterId()
    }

    /**
     * Distributed indices are reported READY with backlog and healer counters; standalone indices
     * are reported NOT_READY, and carry build metrics only once the tracker holds a state for
     * them.
     */
    suspend fun getStatus(request: IndexStatusRequest): IndexStatusResponse {
        val indexId = request.indexId
        // Resolved before the timeout starts, so an unknown index fails with NOT_FOUND rather than
        // with a timeout.
        val indexDefinition = checkAndGetIndexDefinition(indexId)

        // The whole status gathering is bounded at 100000 ms; on expiry, withTimeout throws
        // TimeoutCancellationException to the caller.
        return withTimeout(100000L) {

            val internalIndexId = indexDefinition.internalIndexId
            val indexStatusResponseBuilder = IndexStatusResponse.newBuilder()
            if (indexDefinition.definition.mode == IndexMode.DISTRIBUTED) {
                val coordinator = indexMergerCoordinator.get()
                val pendingBatchesMetadata = coordinator.getPendingBatchesMetadata(indexId)
                // The unmerged count adds the records waiting in pending merge batches to the
                // cluster-wide in-memory queue; for example, batches of 300 and 200 records plus a
                // queue of 50 report 550.
                val unmergedRecordCount = pendingBatchesMetadata.sumOf { it.numIndexRecords() } +
                    indexMetricsTracker.getClusterInMemoryIndexingQueueSize(internalIndexId)
                val indexHealerVectorRecordsIndexed =
                    indexMetricsTracker.getClusterIndexedVectorRecords(internalIndexId)
                val indexHealerVerticesValid = indexMetricsTracker.getClusterValidVertices(internalIndexId)


                indexStatusResponseBuilder
                    .setUnmergedRecordCount(unmergedRecordCount.toLong())
                    .setIndexHealerVectorRecordsIndexed(indexHealerVectorRecordsIndexed)
                    .setIndexHealerVerticesValid(indexHealerVerticesValid)
                    .setStatus(ProtoStatus.READY)
            } else {
                // The triple is read as state, scanned record count and indexed record count, in
                // that order.
                val standaloneIndexState = indexMetricsTracker.getStandaloneIndexState(internalIndexId)
                if (standaloneIndexState == null) {
                    log.debug { "index ${internalIndexId.toLogString()} hasn't been scheduled yet" }
                } else {
                    indexStatusResponseBuilder.standaloneIndexMetrics = StandaloneIndexMetrics.newBuilder()
                        .setState(standaloneIndexState.first)
                        .setScannedVectorRecordCount(standaloneIndexState.second.toLong())
                        .setIndexedVectorRecordCount(standaloneIndexState.third.toLong())
                        .build()
                }
                indexStatusResponseBuilder.setStatus(ProtoStatus.NOT_READY)
            }
            indexStatusResponseBuilder.build()
        }
    }

    /**
     * Called for every index by getPendingBatchMetadataForAllIndices; the existence check makes a
     * missing id raise NOT_FOUND before the coordinator is asked.
     */
    private fun getPendingBatchMetadata(indexId: IndexId): List<BatchIndexMetadata> {

        // throws exception if it doesn't exist
        checkAndGetIndexDefinition(indexId)

        val coordinator = indexMergerCoordinator.get()
        return coordinator.getPendingBatchesMetadata(indexId)
    }

    /**
     * Returns the index definition, or throws NOT_FOUND if there is none for the given id.
     */
    private fun checkAndGetIndexDefinition(indexId: IndexId, applyDefaults: Boolean = true): InternalIndexDefinition {

        // applyDefaults only selects which catalog set is searched; matching on the public id
        // works the same way either way.
        return getInternalIndexDefinition(indexId, applyDefaults)
            ?: throw Status.NOT_FOUND.withDescription("index ${indexId.toLogString()} not found").asException()
    }

    fun gcInvalidVertices(request: GcInvalidVerticesRequest) {

        // Unlike checkAndGetIndexDefinition, this error text includes the whole request.
        val definition = getInternalIndexDefinition(request.indexId)
            ?: throw Status.NOT_FOUND.withDescription("couldn't find index ${request.indexId} for request $request")
                .asException()

        // Checked synchronously, so the caller receives INVALID_ARGUMENT directly; zero is
        // accepted as a cutoff.
        if (request.cutoffTimestamp < 0) {
            throw Status.INVALID_ARGUMENT
                .withDescription(
                    "invalid cutoffTimestamp ${request.cutoffTimestamp}, cutoffTimestamp should be non-negative in $request",
                ).asException()
        }

        // Cleanup runs in the index store scope, and this method returns before it finishes;
        // failures are only logged and never reach the caller.
        indexStoreScope.launch {
            try {
                // The cleaner is chosen by the storage type of the index, and setupCleanup runs
                // before gcInvalidVertices on the same instance.
                val vertexCleaner = storageFactory.storageVerticesCleaner(definition.storageId.storageType)
                vertexCleaner.setupCleanup()
                // The cutoff arrives as a Unix timestamp and is converted to an HLC timestamp
                // before it reaches the cleaner.
                vertexCleaner.gcInvalidVertices(
                    definition.idString,
                    definition.definition.storage,
                    HlcTimestamp.fromUnixTimestamp(request.cutoffTimestamp),
                )
            } catch (e: Exception) {
                log.error(e) { "delete invalid vertices failed for $request" }
            }
        }
    }

    /**
     * An unknown index yields an empty list instead of NOT_FOUND, so callers cannot tell a missing
     * index from a search with no matches.
     */
    suspend fun kAnnSearch(indexId: IndexId, queryVector: Vector, limit: Int, ef: Int): List<Indexer.KAnnSearchResult> {
        val index = internalIndexDefinition(indexId)
            ?: return emptyList()
        return indexer.kAnnSearch(index, queryVector, limit, ef)
    }

    /**
     * Searches the defaulted catalog set, the same set getInternalIndexDefinition(indexId) uses
     * when applyDefaults is true.
     */
    fun internalIndexDefinition(indexId: IndexId) =
        indexCatalog.getInternalIndexDefinitions().firstOrNull { it.definition.id.equals(indexId) }

    fun getIndexLog() = indexCatalog.getIndexLog()

    /**
     * Only the public definitions are returned; internal ids and the other InternalIndexDefinition
     * fields are dropped.
     */
    fun getGrpcIndexDefinitionList(request: IndexListRequest): IndexDefinitionList {
        val indexListBuilder = IndexDefinitionList.newBuilder()
        val internalIndexDefinitions = getInternalIndexDefinitions(request.applyDefaults)
        indexListBuilder.addAllIndices(internalIndexDefinitions.map { it.definition })
        return indexListBuilder.build()
    }

    fun getInternalIndexDefinitions(applyDefaults: Boolean = true): Set<InternalIndexDefinition> {
        return if (applyDefaults) {
            indexCatalog.getInternalIndexDefinitions()
        } else {
            indexCatalog.getInternalIndexDefinitionsWithoutDefaults()
        }
    }

    /**
     * Null when the internal id is not in the catalog; otherwise the indexer supplies the store,
     * and that result may also be null.
     */
    fun getGraphStore(internalIndexId: InternalIndexId): HnswGraphStore? {
        return getInternalIndexDefinition(internalIndexId)?.let { indexer.getGraphStore(it) }
    }

    fun getInternalIndexDefinition(
        indexId: IndexId,
        applyDefaults: Boolean = true,
    ): InternalIndexDefinition? {
        return getInternalIndexDefinitions(applyDefaults).firstOrNull { it.definition.id.equals(indexId) }
    }

    /**
     * Lookup by internal id goes straight to the catalog, with no choice about defaults.
     */
    fun getInternalIndexDefinition(
        internalIndexIdentifier: InternalIndexId,
    ): InternalIndexDefinition? {
        return indexCatalog.getInternalIndexDefinition(internalIndexIdentifier)
    }

    /**
     * The merge worker handles the request first, and only then is the same request posted
     * asynchronously on the event bus; if processing throws, nothing is published.
     */
    fun startBatchIndexMerge(request: BatchIndexMergeRequest) {
        indexMergeWorkerProvider.get().processMergeRequest(request)
        eventBus.publishAsync(request)
    }

    fun handleBatchIndexMergeComplete(request: NodeBatchIndexMergeComplete) {
        indexMergerCoordinator.get().handleBatchIndexMergeComplete(request)
    }

    fun getBatchIndexStatus() = indexMergeWorkerProvider.get().getBatchIndexStatus()

    /**
     * A cycle starts only when the request comes from the node that the cluster snapshot names as
     * indexer principal and this node is itself an indexer node; any other request returns false
     * without touching the healer worker.
     */
    fun startIndexHealCycle(request: HealCycleStartRequest): Boolean {
        val clusterState = clusterStateService.snapshot

        if (clusterState.indexerPrincipal == NodeId(request.srcNodeId) && clusterState.isIndexerNode()) {
            // runBlocking holds the calling thread until the healer worker returns its answer.
            return runBlocking {
                indexHealerWorker.startIndexHealCycle(request, clusterState)
            }
        }
        return false
    }

    fun proxyBatchMergeBackground(request: BatchIndexMergeProxyRequest, responseObserver: StreamObserver<Empty>) {
        // Returns at once; the response observer is completed later from the proxy pool, so no
        // reply exists yet when this method returns.
        proxyRequestCoroutineScope.launch {
            // Kept nullable because a failure before the definition lookup leaves no per-index
            // metrics to update.
            var metrics: PerIndexMetrics? = null
            var timer: Timer.Context? = null
            try {
                // Throws FAILED_PRECONDITION when this node is not an indexer; the catch below
                // turns it into onError.
                checkCanProcessRequest(NodeId(request.srcNodeId), "rejected proxy batch merge request")

                val definition = getInternalIndexDefinition(request.internalIndexId)
                    ?: throw Exception("unknown index ${request.internalIndexId} for merge")

                metrics = indexMetricsRegistry.getMetricFor(definition.internalIndexId)

                // The timer and the queued counter start together, and the finally block stops and
                // decrements them, so the counter tracks merges in flight on this node.
                timer = metrics.updateProxyInTotal.time()
                metrics.updateProxyInQueued.inc()

                // Vertex ids arrive as ByteStrings and are copied to byte arrays for the indexer.
                indexer.mergeGraphVerticesForVector(
                    definition,
                    request.graphVertexIdsList.map { it.toByteArray() },
                )
                // The single empty reply is sent only after the merge has finished.
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()

                metrics.updateProxyInSuccesses.inc()
            } catch (thr: Throwable) {
                // Errors raised before the metrics were obtained, such as an unknown index, are
                // not counted against any index.
                metrics?.updateProxyInErrors?.inc()
                responseObserver.onError(thr)
                // The failure is both returned to the caller and recorded in the error registry.
                errorRegistry.record(Exception("proxy-in merge failed", thr))
            } finally {
                metrics?.updateProxyInQueued?.dec()
                timer?.stop()
            }
        }
    }

    /**
     * Unlike the proxied merge, this runs on the caller's thread and replies before returning; any
     * failure, including the require check, is recorded and passed to onError instead of being
     * thrown.
     */
    fun enqueueIndexRecord(request: IndexRequest, responseObserver: StreamObserver<Empty>) {

        try {
            checkCanProcessRequest(NodeId(request.srcNodeId), "rejected enqueue index record request")

            // The sender must be a member of the current cluster state, in addition to this node
            // being an indexer.
            val clusterState = clusterStateService.clusterState
            if (!clusterState.isMember(NodeId(request.srcNodeId))) {
                throw Exception("unknown member ${request.srcNodeId}")
            }

            val definition = getInternalIndexDefinition(request.internalIndexId)
                ?: throw Exception("unknown index ${request.internalIndexId} for merge")

            // Counted before the record count is validated, so a rejected request for a known
            // index still increments indexHealerIndexIn.
            indexMetricsRegistry.getMetricFor(definition.internalIndexId).indexHealerIndexIn.inc()

            // Exactly one serialized record id is accepted; zero or two ids fail here with
            // IllegalArgumentException.
            require(request.vectorRecordSerializedIdCount == 1) {
                "a single record expected for index request, but got ${request.vectorRecordSerializedIdCount}"
            }
            val vectorSerializedRecordId = request.vectorRecordSerializedIdList.map { it.toByteArray() }.first()

            // The bytes are decoded according to the storage type of the index.
            val vectorRecordId = graphVertexStorageAdaptor.deserializedRecordId(
                definition.storageId.storageType,
                vectorSerializedRecordId,
            )

            val vector = request.vector
            // When the optional layer field is absent, the layer is passed as null.
            val highestGraphLayer = if (request.hasHighestGraphLayer()) request.highestGraphLayer.toInt() else null

            // isReindex selects the reindex queue; both paths take the same arguments.
            if (request.isReindex) {
                indexer.enqueueForReindexing(definition, vectorRecordId, vector, highestGraphLayer)
            } else {
                indexer.enqueueForIndexing(definition, vectorRecordId, vector, highestGraphLayer)
            }

            responseObserver.onNext(Empty.getDefaultInstance())
            responseObserver.onCompleted()
        } catch (thr: Throwable) {
            errorRegistry.record(Exception("failed to index record", thr))
            responseObserver.onError(thr)
        }
    }

    /**
     * Distributed metrics are added before standalone ones, and the response is tagged with this
     * node's id.
     */
    fun getIndexMetrics(): IndexMetricsResponse {
        val indexMetricsResponseBuilder = IndexMetricsResponse.newBuilder()
        indexMetricsResponseBuilder.srcNodeId = selfNodeId.toLong()

        setDistributedIndexMetrics(indexMetricsResponseBuilder)
        setStandaloneIndexMetrics(indexMetricsResponseBuilder)

        return indexMetricsResponseBuilder.build()
    }

    /**
     * Same response shape as getIndexMetrics, but without per-index distributed entries.
     */
    fun getStandaloneIndexMetrics(): IndexMetricsResponse {
        val indexMetricsResponseBuilder = IndexMetricsResponse.newBuilder()
        indexMetricsResponseBuilder.srcNodeId = selfNodeId.toLong()
        setStandaloneIndexMetrics(indexMetricsResponseBuilder)
        return indexMetricsResponseBuilder.build()
    }

    /**
     * Adds at most one entry, describing the build the worker currently holds; nothing is added
     * when there is none.
     */
    private fun setStandaloneIndexMetrics(indexMetricsResponseBuilder: IndexMetricsResponse.Builder) {
        val standaloneIndexBuildInfo =
            standaloneIndexWorker.ongoingStandaloneIndexBuild
        standaloneIndexBuildInfo?.let { info ->
            val standaloneIndexMetricsBuilder = StandaloneIndexMetrics.newBuilder()
            val internalIndexId = info.first
            val state = info.second
            standaloneIndexMetricsBuilder.setIndexId(internalIndexId.indexId)
            standaloneIndexMetricsBuilder.setState(state)
            // Progress counts are read only in the CREATING and PERSISTING states, where the third
            // element must be non-null; a null there throws NullPointerException.
            if (state == StandaloneIndexState.CREATING || state == StandaloneIndexState.PERSISTING) {
                val indexBuildProgress = info.third!!
                standaloneIndexMetricsBuilder.setScannedVectorRecordCount(indexBuildProgress.first.toLong())
                standaloneIndexMetricsBuilder.setIndexedVectorRecordCount(indexBuildProgress.second.toLong())
            }
            indexMetricsResponseBuilder.addStandaloneIndexMetrics(
                standaloneIndexMetricsBuilder.build(),
            )
        }
    }

    private fun setDistributedIndexMetrics(indexMetricsResponseBuilder: IndexMetricsResponse.Builder) {
        // Queue sizes are fetched once for all indices; an index with no entry uses
        // QueueSize.DEFAULT_INSTANCE.
        val inMemQueueMap = indexer.getInMemoryQueueSize()
        val internalIndexDefinitions = indexCatalog.getInternalIndexDefinitions()
            .filter {
                it.definition.mode == IndexMode.DISTRIBUTED
            }

        // Each pass also writes the queue sizes into the registry gauges, so calling this method
        // refreshes those metrics as well as building the response.
        internalIndexDefinitions.forEach {
            val id = it.internalIndexId
            val inMemQueueItem = inMemQueueMap[id] ?: QueueSize.DEFAULT_INSTANCE
            indexMetricsRegistry.getMetricFor(id).let { indexMetrics ->

                indexMetrics.indexingQueueSize.setValue(inMemQueueItem.indexQueueSize.toLong())
                indexMetrics.reindexingQueueSize.setValue(inMemQueueItem.reindexQueueSize.toLong())

                // Latency takes the larger of the local and proxied mean timings and divides it by
                // 1_000_000; for example, means of 4_000_000 and 2_500_000 give 4.0. In-progress
                // is the sum of the two queued counters.
                indexMetricsResponseBuilder.addIndexMetrics(
                    IndexMetrics.newBuilder().setInternalIndexId(id)
                        .setInMemoryIndexingQueueSize(inMemQueueItem.indexQueueSize)
                        .setIndexedVectorRecords(indexMetrics.indexHealerIndexedVectorRecordTotal.value.toLong())
                        .setVerticesValid(indexMetrics.indexHealerValidVerticesTotal.value.toLong()).setQueryMetrics(
                            RequestPerformanceMetrics.newBuilder()
                                .setLatency(
                                    maxOf(
                                        indexMetrics.queryLocalTotal.snapshot.mean,
                                        indexMetrics.queryProxyInTotal.snapshot.mean
                                    ) / 1_000_000
                                ) // Nanos to Millis
                                .setInProgress(
                                    indexMetrics.queryLocalQueued.count + indexMetrics.queryProxyInQueued.count
                                )
                        ).setUpdateMetrics(
                            RequestPerformanceMetrics.newBuilder()
                                .setLatency(
                                    maxOf(
                                        indexMetrics.updateLocalTotal.snapshot.mean,
                                        indexMetrics.updateProxyInTotal.snapshot.mean
                                    ) / 1_000_000
                                ).setInProgress(
                                    indexMetrics.updateLocalQueued.count +
                                        indexMetrics.updateProxyInQueued.count
                                )
                        ).setBatchMergeLatency(indexMetrics.indexBatchMergeTime.snapshot.mean / 1_000_000)
                        .build(),
                )
            }
        }
    }

    /**
     * A missing index answers false rather than NOT_FOUND.
     */
    suspend fun isIndexed(request: IsIndexedRequest): GrpcBoolean {
        val indexId = request.indexId
        val internalIndexDefinition = getInternalIndexDefinition(indexId)

        if (internalIndexDefinition == null) {
            return GrpcBoolean.newBuilder().setValue(false).build()
        }

        return indexer.isIndexed(
            internalIndexDefinition,
            request.key.toStorageRecordId(),
        )
    }

    /**
     * Cancels the pending proxied merges before closing the pool; this runs both from onShutdown
     * and from any caller using Closeable.
     */
    override fun close() {
        proxyRequestCoroutineScope.cancel()
        proxyRequestExecutor.close()
    }

    fun isIndexSubsystemReady(): Boolean {
        return indexCatalog.isIndexSubsystemReady()
    }

    /**
     * Asks every member of the current epoch for its catalog cluster id and returns true only when
     * each reply received matches this epoch's id.
     */
    suspend fun areIndicesInSync(): Boolean {
        val clusterState = clusterStateService.snapshot
        val currentClusterMembership = clusterState.clusterState.epoch.members
        val currentClusterId = clusterState.clusterState.epoch.id

        val future = CompletableDeferred<Unit>()
        // After the wait, the listener is read for its responses and exceptions, both keyed by
        // node.
        val responseObserver = BlockingInterconnectListener<GrpcClusterId>(currentClusterMembership, future)

        this.interconnectService.invoke(
            InterconnectChannelType.DATA,
            currentClusterMembership,
            IndexServiceInternalGrpc.getGetIndexCatalogClusterIdMethod(),
            Empty.getDefaultInstance(),
            clusterLimits.msgTimeout,
            responseObserver
        )

        // Errors from the wait are swallowed because per-node failures are read from the listener
        // instead.
        try {
            future.await()
        } catch (_: Exception) {
            // failures are reported through the listener's exceptions, handled below
        }
        val responses = responseObserver.responses

        // UNIMPLEMENTED is tolerated in both the checked and the runtime gRPC exception forms, so
        // nodes without this method do not fail the check.
        val ignorableException = { exception: Throwable ->
            when (exception) {
                is StatusException -> exception.status.code == Status.UNIMPLEMENTED.code
                is StatusRuntimeException -> exception.status.code == Status.UNIMPLEMENTED.code
                else -> false
            }
        }

        // Filter out UNIMPLEMENTED errors
        val failedNodes = responseObserver.exceptions.filter { !ignorableException(it.value) }
        // Any other failure aborts the check with one exception that lists node and message pairs,
        // separated by commas.
        if (failedNodes.isNotEmpty()) {
            throw Exception(
                failedNodes.entries.joinToString(",") { "${it.key}:${it.value.formattedMessage()}" }
            )
        }

        // Nodes without a reply are not compared; with no replies at all, all() returns true.
        return responses.map { it.value.id }.all { it == currentClusterId.id }
    }

    /**
     * Returns normally only when the cluster state service reports this node as an indexer.
     */
    private fun checkCanProcessRequest(srcNodeId: NodeId, errorMsgPrefix: String): Unit {
        if (!clusterStateService.isIndexerNode()) {
            throw Status.FAILED_PRECONDITION.withDescription(
                "$errorMsgPrefix from $srcNodeId  - $selfNodeId is not an indexer node"
            ).asRuntimeException()
        }

        return
    }

    /**
     * MBassador invokes this for ShutdownEvent because of the subscription made in init.
     */
    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }

    /**
     * Standalone build start and abort go to the worker on this node, while completion goes to the
     * coordinator.
     */
    fun startStandaloneIndexBuild(request: StandaloneIndexBuildStartRequest) {
        standaloneIndexWorker.startStandaloneIndexBuild(request)
    }

    fun completedStandaloneIndexBuild(request: StandaloneIndexBuildCompletedRequest) {
        standaloneIndexCoordinator.completedStandaloneIndexBuild(request)
    }

    fun abortStandaloneIndexBuild(request: StandaloneIndexBuildAbortRequest) {
        standaloneIndexWorker.abortStandaloneIndexBuild(request)
    }

    companion object {
        val log: KLogger = KotlinLogging.logger { }
    }
}
