/*
 * Maintains this node's view of which vector indices exist and with what settings. create, update
 * and drop validate a request, append a create, update or delete entry to IndexLog, and call
 * fireReCluster, which picks a random target cluster id and publishes ReSyncIndexList. The stored
 * definitions change only later, when the ExchangeSuccessful handler merges the index log entries
 * from all exchange payloads, rebuilds the definitions with and without HnswConfig defaults, swaps
 * both snapshots and publishes IndexSyncComplete. A CancellableFlow on a single-thread scope runs
 * checkNeedsReCluster, which re-fires a stalled or out-of-date re-cluster and trims the log.
 */
package com.aerospike.vector.index

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.client.proto.HnswBatchingParams
import com.aerospike.vector.client.proto.HnswCachingParams
import com.aerospike.vector.client.proto.HnswIndexUpdate
import com.aerospike.vector.client.proto.HnswHealerParams
import com.aerospike.vector.client.proto.HnswIndexMergeParams
import com.aerospike.vector.client.proto.HnswParams
import com.aerospike.vector.client.proto.IndexCreateRequest
import com.aerospike.vector.client.proto.IndexDefinition
import com.aerospike.vector.client.proto.IndexDropRequest
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.IndexMode
import com.aerospike.vector.client.proto.IndexStorage
import com.aerospike.vector.client.proto.IndexType
import com.aerospike.vector.client.proto.IndexUpdateRequest
import com.aerospike.vector.client.proto.StandaloneIndexParams
import com.aerospike.vector.client.proto.VectorDistanceMetric
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.ClusterId
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.Exchange
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.exchange.events.ExchangeSuccessful
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.index.config.CacheConfig
import com.aerospike.vector.index.config.HealerConfig
import com.aerospike.vector.index.config.HnswConfig
import com.aerospike.vector.index.events.IndexSyncComplete
import com.aerospike.vector.index.events.ReSyncIndexList
import com.aerospike.vector.index.hnsw.GraphVertexStorageAdaptor
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.AerospikeStorageId
import com.aerospike.vector.storage.StorageType

import io.grpc.Status

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton

import java.io.Closeable
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel

import mu.KotlinLogging

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class IndexCatalog @Inject constructor(
    private val indexLog: IndexLog,
    private val hlcClock: HlcClock,
    private val errorRegistry: ErrorRegistry,
    @Named(value = "com.aerospike.vector.metadataNamespace") private val metadataNamespace: String,
    private val storageType: StorageType,
    private val graphVertexStorageAdaptor: GraphVertexStorageAdaptor,
    private val hnswConfig: HnswConfig,
    private val clusterStateService: ExchangeClusterStateService,
    private val eventBus: MBassador<Any>,
    clusterLimits: ClusterLimits,
    ): Closeable {

    companion object {
        val log = KotlinLogging.logger {}
    }

    /**
     * Epoch id of the cluster state whose exchange was merged last; it is INVALID_CLUSTER_ID until
     * the first ExchangeSuccessful arrives.
     */
    private var catalogClusterId = AtomicReference(ClusterId.INVALID_CLUSTER_ID)
    /**
     * Definitions rebuilt by mergeIndexList with HnswConfig defaults filled in. The set is
     * replaced as a whole rather than edited, so readers get a consistent snapshot.
     */
    private val currentIndices = AtomicReference<Set<InternalIndexDefinition>>(LinkedHashSet())
    /**
     * The same definitions exactly as the log entries describe them. checkNeedsReCluster compares
     * a fresh rebuild from the log against this set.
     */
    private val currentIndicesWithoutDefaults = AtomicReference<Set<InternalIndexDefinition>>(LinkedHashSet())

    /**
     * Id of the re-cluster requested by fireReCluster that has not yet been seen in a successful
     * exchange; it is INVALID_CLUSTER_ID when none is pending.
     */
    @Volatile
    private var targetClusterId = AtomicReference(ClusterId.INVALID_CLUSTER_ID)
    /**
     * Monotonic clock reading taken at the last fireReCluster; it is reset to 0 when the matching
     * exchange succeeds.
     */
    private var reClusterStartTime = AtomicReference(0uL)
    /**
     * How long a pending re-cluster may wait before checkNeedsReCluster fires another: three
     * proposal timeouts, e.g. 15000 for a proposal timeout of 5000. It is added to monotonic clock
     * readings, so it must be in the same unit as SystemClock.monotonicClock().
     */
    private val reClusterStartTimeout = (3 * clusterLimits.proposalTimeout).toULong()

    /**
     * A single thread for the flow that runs checkNeedsReCluster, so two checks never run at the
     * same time.
     */
    private val stateTransitionExecutor =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val stateTransitionCoroutineScope = CoroutineScope(stateTransitionExecutor + SupervisorJob())

    /**
     * Set once any IndexSyncComplete event has been handled, including the one this class
     * publishes itself; it is never reset.
     */
    private val indexSyncComplete = AtomicBoolean(false)

    private val cancellableFlow :CancellableFlow

    init {
        // The flow gets checkNeedsReCluster as its body and runs in the single-thread scope.
        // Subscribing afterwards registers the @Handler methods below with the event bus.
        cancellableFlow = CancellableFlow(1000, 0, stateTransitionCoroutineScope, {checkNeedsReCluster()})
        eventBus.subscribe(this)
    }

    /**
     * Creates an index described by [request] and propagates the create to other nodes in the cluster
     */
    fun create(request: IndexCreateRequest)  {

        val indexDefinitionInput = request.definition

        // The id is checked against currentIndices, the set built at the last merged exchange.
        if (currentIndices.get().map { it.definition.id }.contains(indexDefinitionInput.id)) {
            throw Status.ALREADY_EXISTS.asException()
        }

        log.info { "received index create request for ${indexDefinitionInput.id.toLogString()}" }

        // Defaults are applied here only to build and validate the definition. The log entry below
        // stores the caller's definition as given, and mergeIndexList applies defaults again from
        // the current HnswConfig each time it rebuilds the catalog.
        val indexDefinitionWithDefaults = applyDefaults(indexDefinitionInput)

        // This HLC value is both the log entry's timestamp and the definition's creation
        // timestamp. convertToIndices rebuilds the definition from the entry's timestamp, so
        // update and delete entries carrying this internal id match it.
        val indexOrderId = hlcClock.now()
        val newInternalIndexDefinition = InternalIndexDefinition(
                indexDefinitionWithDefaults,
                indexOrderId,
                graphVertexStorageAdaptor.storageIdFor(storageType, indexDefinitionWithDefaults.storage))
        newInternalIndexDefinition.validate(metadataNamespace)

        indexLog.append(
                IndexLogEntry.newBuilder()
                        .setHlcTimestamp(indexOrderId.timestamp.toLong())
                        .setCreateOperation(
                                IndexCreateOperation.newBuilder()
                                        .setDefinition(indexDefinitionInput)
                                        .build()).build())

        // The new index appears in getInternalIndexDefinitions only after an exchange succeeds and
        // mergeIndexList runs.
        fireReCluster()

        log.info { "processed index create request for ${indexDefinitionInput.id.toLogString()}" }
    }

    /**
     * Updates an index described by [request] and propagates the update to other nodes in the cluster
     */
    fun update(request: IndexUpdateRequest) {
        // An unknown id fails here with IllegalArgumentException before the request contents are
        // examined.
        val internalIndexDefinition = getInternalIndexDefinition(request.indexId)
                ?: throw IllegalArgumentException("couldn't find index for ${request.indexId}")

        log.info { "received index update request for ${request.indexId.toLogString()}" }

        if (request == IndexUpdateRequest.getDefaultInstance()) {
            throw IllegalArgumentException("no value updated for index ${request.indexId.toLogString()}")
        }

        // Rejects an update with nothing to change, and checks each sub-parameter set that is
        // present, before anything is logged.
        request.validate()

        // Only the fields set in the request are logged; IndexLog's updateIndex later overlays
        // them on the stored definition.
        indexLog.appendUpdateOperation(internalIndexDefinition.internalIndexId, request)

        fireReCluster()

        log.info { "processed index update request for ${request.indexId.toLogString()}" }
    }

    /**
     * Each apply*Defaults pair follows the same shape. It starts from the caller's sub-message if
     * present, or from an empty builder. It fills from HnswConfig only the fields whose has-check
     * is false, then writes the result back, so values set by the caller always win.
     */
    private fun applyMergeDefaults(hnswParamsBuilder: HnswParams.Builder) {
        val indexMergeParams = if (hnswParamsBuilder.hasMergeParams()) {
            hnswParamsBuilder.mergeParams.toBuilder()
        } else {
            HnswIndexMergeParams.newBuilder()
        }

        applyMergeDefaults(indexMergeParams)

        hnswParamsBuilder.mergeParams = indexMergeParams.build()
    }

    private fun applyMergeDefaults(mergeParams: HnswIndexMergeParams.Builder) {
        if (!mergeParams.hasIndexParallelism()) {
            mergeParams.indexParallelism = hnswConfig.mergeConfig.indexParallelism
        }
        if (!mergeParams.hasReIndexParallelism()) {
            mergeParams.reIndexParallelism = hnswConfig.mergeConfig.reIndexParallelism
        }
    }

    private fun applyHealerDefaults(
        hnswParamsBuilder: HnswParams.Builder,
        mode: IndexMode
    ) {
        val healerParamsBuilder = if (hnswParamsBuilder.hasHealerParams()) {
            hnswParamsBuilder.healerParams.toBuilder()
        } else {
            HnswHealerParams.newBuilder()
        }

        applyHealerDefaults(healerParamsBuilder, mode)

        hnswParamsBuilder.healerParams = healerParamsBuilder.build()
    }

    private fun applyHealerDefaults(
        healerParamsBuilder: HnswHealerParams.Builder,
        mode: IndexMode
    ) {
        val healerConfigFromFile = hnswConfig.healerConfig

        // DISTRIBUTED uses the configured healer settings as they are. STANDALONE fills each user
        // setting the config leaves null with the standalone default. Any other mode, such as
        // UNRECOGNIZED, throws.
        val mergedHealerConfig = when (mode) {
            IndexMode.DISTRIBUTED -> healerConfigFromFile
            IndexMode.STANDALONE -> healerConfigFromFile.copy(
                userMaxScanRatePerNode = healerConfigFromFile.userMaxScanRatePerNode ?: HealerConfig.DEFAULT_STANDALONE_INDEX_MAX_SCAN_RATE_PER_NODE,
                userMaxScanPageSize = healerConfigFromFile.userMaxScanPageSize ?: HealerConfig.DEFAULT_STANDALONE_INDEX_MAX_SCAN_PAGE_SIZE,
                userReindexPercent = healerConfigFromFile.userReindexPercent ?: HealerConfig.DEFAULT_STANDALONE_INDEX_REINDEX_PERCENT,
                userParallelism = healerConfigFromFile.userParallelism ?: HealerConfig.DEFAULT_STANDALONE_INDEX_PARALLELISM,
            )
            else -> throw Exception("unknown index mode $mode")
        }

        if (!healerParamsBuilder.hasMaxScanRatePerNode()) {
            healerParamsBuilder.maxScanRatePerNode = mergedHealerConfig.maxScanRatePerNode
        }
        if (!healerParamsBuilder.hasMaxScanPageSize()) {
            healerParamsBuilder.maxScanPageSize = mergedHealerConfig.maxScanPageSize
        }
        if (!healerParamsBuilder.hasReindexPercent()) {
            healerParamsBuilder.reindexPercent = mergedHealerConfig.reindexPercent
        }
        if (!healerParamsBuilder.hasSchedule()) {
            healerParamsBuilder.schedule = mergedHealerConfig.schedule
        }
        if (!healerParamsBuilder.hasParallelism()) {
            healerParamsBuilder.parallelism = mergedHealerConfig.parallelism
        }
    }

    private fun applyIndexCachingDefaults(hnswParamsBuilder: HnswParams.Builder) {
        val cachingParamsBuilder = if (hnswParamsBuilder.hasIndexCachingParams()) {
            hnswParamsBuilder.indexCachingParams.toBuilder()
        } else {
            HnswCachingParams.newBuilder()
        }

        applyCachingDefaults(cachingParamsBuilder, hnswConfig.indexCacheConfig)

        hnswParamsBuilder.indexCachingParams = cachingParamsBuilder.build()
    }

    /**
     * There are three cases. If the caller gave parameters, their missing fields are filled from
     * recordCacheConfig, or from CacheConfig.INSTANCE when that is null. If there are no
     * parameters but a record cache is configured, a new builder is filled from it. If neither
     * holds, record caching is left unset on the index.
     */
    private fun applyRecordCachingDefaults(hnswParamsBuilder: HnswParams.Builder) {
        val cachingParamsBuilder = if (hnswParamsBuilder.hasRecordCachingParams()) {
            hnswParamsBuilder.recordCachingParams.toBuilder()
        } else if(hnswConfig.recordCacheConfig != null) {
            HnswCachingParams.newBuilder()
        } else {
            null
        }

        @Suppress("SENSELESS_COMPARISON") //hnswConfig.recordCacheConfig may be null
        if (cachingParamsBuilder != null) {
            applyCachingDefaults(cachingParamsBuilder, hnswConfig.recordCacheConfig ?: CacheConfig.INSTANCE)
            hnswParamsBuilder.recordCachingParams = cachingParamsBuilder.build()
        }
    }

    /**
     * Fills expiry from expireAfterWrite and maxEntries from the config, only where the caller
     * left them unset.
     */
    private fun applyCachingDefaults(cachingParamsBuilder: HnswCachingParams.Builder, cacheConfig: CacheConfig) {
        if (!cachingParamsBuilder.hasExpiry()) {
            cachingParamsBuilder.expiry = cacheConfig.expireAfterWrite
        }
        if (!cachingParamsBuilder.hasMaxEntries()) {
            cachingParamsBuilder.maxEntries = cacheConfig.maxEntries
        }
    }

    /**
     * Drops an index described by [request] and propagates the update to other nodes in the cluster
     */
    fun drop(request: IndexDropRequest) {
        val indexId = request.indexId

        log.info { "received index drop request for ${indexId.toLogString()}" }

        // The lookup uses the merged snapshot. The delete entry carries the internal id, including
        // its creation timestamp, so removeDeletedIndices removes only this incarnation of the
        // index and not a later one with the same id.
        val internalIndexDefinition = getInternalIndexDefinition(indexId)
                ?: throw IllegalArgumentException("couldn't find index for $request")

        // With clearedStorage left at its default of false, hasExpired never drops this delete
        // entry when the log is trimmed.
        indexLog.appendDeleteOperation(
                internalIndexDefinition.internalIndexId,
                internalIndexDefinition.storageId.storageType,
                internalIndexDefinition.definition.storage
        )

        fireReCluster()

        log.info { "processed index drop request for ${indexId.toLogString()}" }
    }

    /**
     * Get's the [IndexCatalog]'s internal state
     */
    fun getIndexLog(): IndexLogEntryList {
        // Returns IndexLog's copy, loading the log first if it has not loaded yet.
        return indexLog.get()
    }

    /**
     * Gets all the [InternalIndexDefinition]s in the [IndexCatalog]
     */
    fun getInternalIndexDefinitions(): Set<InternalIndexDefinition> {
        return currentIndices.get()
    }

    /**
     * Gets all the [InternalIndexDefinition]s in the [IndexCatalog], with no defaults applied
     */
    fun getInternalIndexDefinitionsWithoutDefaults(): Set<InternalIndexDefinition> {
        return currentIndicesWithoutDefaults.get()
    }

    /**
     * Fills the HNSW fields the caller left unset from HnswConfig, then the batching, caching,
     * healer and merge sub-messages. The healer defaults depend on the mode, which is taken as
     * DISTRIBUTED when unset, matching applyDefaults.
     */
    private fun applyDefaultHnswParams(indexDefinitionInput: IndexDefinition): HnswParams.Builder {
        val hnswParamsBuilder = if (indexDefinitionInput.hasHnswParams()) {
            indexDefinitionInput.hnswParams.toBuilder()
        } else {
            HnswParams.newBuilder()
        }

        if (!hnswParamsBuilder.hasM()) {
            hnswParamsBuilder.m = hnswConfig.m
        }
        if (!hnswParamsBuilder.hasEfConstruction()) {
            hnswParamsBuilder.efConstruction = hnswConfig.efConstruction
        }
        if (!hnswParamsBuilder.hasEf()) {
            hnswParamsBuilder.ef = hnswConfig.ef
        }
        if (!hnswParamsBuilder.hasMaxMemQueueSize()) {
            hnswParamsBuilder.maxMemQueueSize = hnswConfig.maxMemQueueSize
        }
        if (!hnswParamsBuilder.hasEnableVectorIntegrityCheck()) {
            hnswParamsBuilder.enableVectorIntegrityCheck = hnswConfig.enableVectorIntegrityCheck
        }

        applyBatchingDefaults(hnswParamsBuilder)

        applyIndexCachingDefaults(hnswParamsBuilder)
        applyRecordCachingDefaults(hnswParamsBuilder)

        val indexMode = if (indexDefinitionInput.hasMode()) {
            indexDefinitionInput.mode
        } else {
            IndexMode.DISTRIBUTED
        }

        applyHealerDefaults(hnswParamsBuilder, indexMode)
        applyMergeDefaults(hnswParamsBuilder)

        return hnswParamsBuilder
    }

    /**
     * Builds the complete definition on a copy of the input, which itself is left unchanged. The
     * copy gets the derived HNSW params, storage namespace and set, distance metric, index type
     * and standalone params. An UNRECOGNIZED metric or type is rejected with INVALID_ARGUMENT.
     */
    private fun applyDefaults(indexDefinitionInput: IndexDefinition): IndexDefinition {
        val hnswParamsBuilder = applyDefaultHnswParams(indexDefinitionInput)

        val storageBuilder = applyStorageDefaults(indexDefinitionInput)
        val vectorDistanceMetric = getVectorDistanceMetric(indexDefinitionInput)
        val indexType = getIndexType(indexDefinitionInput)
        val standaloneIndexParams = getStandaloneIndexParams(indexDefinitionInput)

        val indexDefinitionBuilder = indexDefinitionInput.toBuilder()
        if (!indexDefinitionBuilder.hasMode()) {
            indexDefinitionBuilder.mode = IndexMode.DISTRIBUTED
        }

        return indexDefinitionBuilder.setVectorDistanceMetric(vectorDistanceMetric)
                .setType(indexType)
                .setHnswParams(hnswParamsBuilder.build())
                .setStorage(storageBuilder.build())
                .setStandaloneIndexParams(standaloneIndexParams.build())
                .build()
    }

    private fun getStandaloneIndexParams(indexDefinitionInput: IndexDefinition): StandaloneIndexParams.Builder {
        val standaloneIndexParamsBuilder = indexDefinitionInput.standaloneIndexParams.toBuilder()
        // A mem-map file path is filled from the healer config only when mem-mapping is on and the
        // path is blank; otherwise the params are copied as given.
        if (standaloneIndexParamsBuilder.useMemMap) {
            val memMapFilePath = standaloneIndexParamsBuilder.memMapFilePath
            if (memMapFilePath.isNullOrBlank()) {
                standaloneIndexParamsBuilder.memMapFilePath = hnswConfig.healerConfig.memMapFilePath
            }
        }
        return standaloneIndexParamsBuilder
    }

    private fun getIndexType(indexDefinitionInput: IndexDefinition): IndexType {
        // UNRECOGNIZED, which protobuf reports for an enum number it does not know, is checked
        // before presence. An unset type defaults to HNSW.
        return if (indexDefinitionInput.type == IndexType.UNRECOGNIZED) {
            throw Status.INVALID_ARGUMENT.asException()
        } else if (!indexDefinitionInput.hasType()) {
            IndexType.HNSW
        } else {
            indexDefinitionInput.type
        }
    }

    /**
     * An unset metric defaults to SQUARED_EUCLIDEAN.
     */
    private fun getVectorDistanceMetric(indexDefinitionInput: IndexDefinition): VectorDistanceMetric {
        return if (indexDefinitionInput.vectorDistanceMetric
            == VectorDistanceMetric.UNRECOGNIZED
        ) {
            throw Status.INVALID_ARGUMENT.asException()
        } else if (!indexDefinitionInput.hasVectorDistanceMetric()) {
            VectorDistanceMetric.SQUARED_EUCLIDEAN
        } else {
            indexDefinitionInput.vectorDistanceMetric
        }
    }

    /**
     * A missing or blank namespace becomes the index id's namespace, and a missing or blank set
     * becomes the index id's name. For example, an index with namespace test, name vecs and no
     * storage is stored in test/vecs.
     */
    private fun applyStorageDefaults(indexDefinitionInput: IndexDefinition): IndexStorage.Builder {
        val storageBuilder = indexDefinitionInput.storage.toBuilder()
        if (storageBuilder.hasNamespace()) {
            val namespace = storageBuilder.namespace
            if (namespace.isNullOrBlank()) {
                storageBuilder.namespace = indexDefinitionInput.id.namespace
            }
        } else {
            storageBuilder.namespace = indexDefinitionInput.id.namespace
        }
        if (storageBuilder.hasSet()) {
            val set = storageBuilder.set
            if (set.isNullOrBlank()) {
                storageBuilder.set = indexDefinitionInput.id.name
            }
        } else {
            storageBuilder.set = indexDefinitionInput.id.name
        }
        return storageBuilder
    }

    private fun applyBatchingDefaults(hnswParamsBuilder: HnswParams.Builder) {
        val batchingParamsBuilder = if (hnswParamsBuilder.hasBatchingParams()) {
            hnswParamsBuilder.batchingParams.toBuilder()
        } else {
            HnswBatchingParams.newBuilder()
        }

        applyBatchingDefaults(batchingParamsBuilder)

        hnswParamsBuilder.batchingParams = batchingParamsBuilder.build()
    }

    private fun applyBatchingDefaults(batchingParamsBuilder: HnswBatchingParams.Builder) {
        val batchingConfig = hnswConfig.batchingConfig

        if (!batchingParamsBuilder.hasIndexInterval()) {
            batchingParamsBuilder.indexInterval = batchingConfig.indexInterval
        }
        if (!batchingParamsBuilder.hasMaxIndexRecords()) {
            batchingParamsBuilder.maxIndexRecords = batchingConfig.maxIndexRecords
        }
        if (!batchingParamsBuilder.hasReindexInterval()) {
            batchingParamsBuilder.reindexInterval = batchingConfig.reindexInterval
        }
        if (!batchingParamsBuilder.hasMaxReindexRecords()) {
            // Derived from maxIndexRecords after that field has been filled, using integer
            // division with a floor of 1000: 100000 gives 10000, and 5000 gives 1000.
            // mergeIndexList reapplies defaults to the logged definition. So unless
            // maxReindexRecords was set explicitly, an update that changes only maxIndexRecords
            // also changes this derived value.
            batchingParamsBuilder.maxReindexRecords = Math.max(1000, batchingParamsBuilder.maxIndexRecords / 10)
        }
    }

    /**
     * Get an [InternalIndexDefinition] matching the supplied [definition] from [IndexCatalog], null if it doesn't exist
     */
    fun getInternalIndexDefinition(definition: IndexDefinition) = getInternalIndexDefinitions().find {
        // Compares the whole definition, so the argument must carry the same defaults that
        // mergeIndexList applied.
        it.definition == definition
    }

    /**
     * Get an [InternalIndexDefinition] matching the supplied [indexId] from [IndexCatalog], null if it doesn't exist
     */
    fun getInternalIndexDefinition(indexId: IndexId) = getInternalIndexDefinitions().find {
        it.definition.id == indexId
    }

    /**
     * Get an [InternalIndexDefinition] matching the supplied [internalIndexIdentifier] from [IndexCatalog], null if it doesn't exist
     */
    fun getInternalIndexDefinition(internalIndexIdentifier: InternalIndexId) = getInternalIndexDefinitions().find {
        it.internalIndexId == internalIndexIdentifier
    }

    /**
     * By Kotlin precedence the condition reads: (a re-cluster is pending and its timeout has
     * passed) or (the definitions rebuilt from the current log differ from the last merged raw
     * ones). In either case a new re-cluster is fired. Example: if a re-cluster was fired at 1000
     * with a timeout of 15000, the pending case fires again once the clock reaches 16000.
     */
    private fun checkNeedsReCluster() {
        try {
            val indexLogEntries = getIndexLog()
            val indices = IndexLog.convertToIndices(indexLogEntries.entriesList)
            if (targetClusterId.get() != ClusterId.INVALID_CLUSTER_ID &&
                    reClusterStartTime.get() + reClusterStartTimeout <= SystemClock.monotonicClock().toULong() ||
                    indices != currentIndicesWithoutDefaults.get()) {
                fireReCluster()
            }
        } catch (e: Throwable) {
            errorRegistry.record(Exception("failed checking index re-clustering", e))
        }
        try {
            indexLog.trimAndStore()
        } catch (e: Throwable) {
            errorRegistry.record(Exception("error storing index log", e))
        }
    }

    /**
     * The start time is recorded first. A random target id then replaces any pending one, so an
     * exchange carrying an older target no longer clears the pending state.
     */
    private fun fireReCluster(){
        reClusterStartTime.set(SystemClock.monotonicClock().toULong())
        targetClusterId.set(ClusterId(Random.nextLong()))
        eventBus.publishAsync(ReSyncIndexList(targetClusterId.get()))
    }

    @Handler
    private fun handleIndexSyncComplete(syncCompleteEvent: IndexSyncComplete) {
        indexSyncComplete.set(true)
    }

    @Handler
    private fun handleExchangeSuccessful(exchangeSuccessful: ExchangeSuccessful) {
        // Only the exchange whose epoch id equals the pending target ends the pending re-cluster;
        // other exchanges are still merged below.
        if (targetClusterId.get() == exchangeSuccessful.clusterState.epoch.id) {
            targetClusterId.set(ClusterId.INVALID_CLUSTER_ID)
            reClusterStartTime.set(0uL)
        }
        // The merge happens before the catalog id is set and the event is published, so
        // IndexSyncComplete carries the log and definitions from this exchange.
        mergeIndexList(exchangeSuccessful.exchangePayloads)
        catalogClusterId.set(exchangeSuccessful.clusterState.epoch.id)
        eventBus.publishAsync(
            IndexSyncComplete(
                exchangeSuccessful.clusterState.epoch,
                entriesList = getIndexLog().entriesList,
                currentIndices = getInternalIndexDefinitions()
            )
        )
    }

    /**
     * Entries present in several payloads collapse into one. Equal create definitions merge in
     * convertToIndices' set, and equal entries merge in groupIndexLogByIndexId's set.
     */
    private fun mergeIndexList(exchangePayloads: Map<NodeId, Exchange.ExchangePayload>) {
        val entries = exchangePayloads.values
                .map { it.indexLog.entriesList }
                .flatten()

        val convertToIndices = IndexLog.convertToIndices(entries)

        // Holds the definitions with defaults applied. Each raw definition goes through
        // applyDefaults, and its storage id is rebuilt from the defaulted namespace and set,
        // because convertToIndices used the raw ones, which may be blank.
        val unappliedDefaults = convertToIndices.map { internalIndexDefinition ->
            val internalIndexDefinitionWithDefaults =
                    applyDefaults(internalIndexDefinition.definition)

            val storageId = internalIndexDefinitionWithDefaults.storage.namespace
            internalIndexDefinition.copy(
                    definition = internalIndexDefinitionWithDefaults,
                    storageId = AerospikeStorageId(storageId, internalIndexDefinitionWithDefaults.storage.set)
            )
        }.toSet()

        currentIndices.set(unappliedDefaults)
        currentIndicesWithoutDefaults.set(convertToIndices)

        log.info { "current indices: - ${currentIndices.get()}" }

        val newIndices = IndexLogEntryList.newBuilder()
                .addAllEntries(entries)
                .build()

        // IndexLog.append concatenates these entries onto the local log and trims the result,
        // dropping duplicate and superseded entries. It stores the list only when the trim changed
        // the entry count.
        indexLog.append(newIndices)
    }

    private fun isClusterValid(): Boolean{
        return clusterStateService.clusterState.isValid
    }

    /** Returns true if the index subsystem is ready to transition to a usable state.
     */
    fun isIndexSubsystemReady(): Boolean{
        // Ready once the cluster state is valid and at least one IndexSyncComplete has been
        // handled.
        return isClusterValid() && indexSyncComplete.get()
    }

    fun getIndexCatalogClusterId(): ClusterId{
        return catalogClusterId.get()
    }

    /**
     * To validate the [IndexUpdateRequest] proto aka a wrapping of it.
     *
     * @receiver proto to validate.
     */
    private fun IndexUpdateRequest.validate() {
        // Rejects a request with no HNSW update, no mode and no labels.
        if ( !this.hasHnswIndexUpdate()
            && this.hnswIndexUpdate == HnswIndexUpdate.getDefaultInstance()
            && !this.hasMode()
            && this.labelsMap.isEmpty()) {
                throw IllegalArgumentException("empty update request")
            }

        if (this.hnswIndexUpdate.hasBatchingParams()) {
            val batchingParams = this.hnswIndexUpdate.batchingParams
            batchingParams.validate()
        }

        // A maxMemQueueSize that is present must be positive; zero and negative values fail.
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

    override fun close() {
        cancellableFlow.close()
        stateTransitionCoroutineScope.cancel()
        stateTransitionExecutor.close()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }
}
