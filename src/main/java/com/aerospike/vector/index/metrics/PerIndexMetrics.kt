/*
 * Builds and owns the metrics of one vector index and registers each in the shared
 * AerospikeMetricRegistry under a per-index registry name, exported to Prometheus under a shared
 * metric name plus labels. Every counter, timer, gauge and histogram is a lazy property, so it is
 * registered only when first read and then reused for the life of the object. Query, update,
 * delete and is-indexed metrics all export as one Prometheus metric, requests, split by status,
 * type, subtype and index labels; batch-merge, healer and cache metrics use their own names. The
 * companion's @Metric suffixes are found by reflection in removeFromRegistry, which unregisters
 * them along with the two cache-metric sets. As a data class, its equality and hashCode come only
 * from the four constructor values, not from any metric it has registered.
 */
package com.aerospike.vector.index.metrics

import com.aerospike.connect.metrics.AerospikeGauge
import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.DefaultSettableGauge
import com.aerospike.connect.metrics.SettableGauge
import com.aerospike.connect.metrics.TickerPriority
import com.aerospike.vector.client.proto.IndexId
import com.aerospike.vector.client.proto.IndexMode
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.index.toLogString
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordId
import com.codahale.metrics.Counter
import com.codahale.metrics.Histogram
import com.codahale.metrics.SlidingTimeWindowArrayReservoir
import com.codahale.metrics.Timer
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador

/**
 * Per-index Prometheus metrics
 */
data class PerIndexMetrics(
    private val metricRegistry: AerospikeMetricRegistry,
    private val internalIndexId: InternalIndexId,
    private val eventBus: MBassador<Any>,
    private val initialIndexMode: IndexMode
) {
    companion object {
        private val log = KotlinLogging.logger {} // private Logger has to come first
        /**
         * Registry suffix of the index-mode gauge; unlike the request suffixes, this string is
         * also the gauge's Prometheus metric name.
         */
        @Metric const val INDEX_MODE = "index-mode"
        /**
         * The two queue-size suffixes double as Prometheus names, the same way as index-mode, so
         * each queue exports as its own metric labelled only by index.
         */
        @Metric const val INDEXING_QUEUE_METRIC = "indexing-queue-size"
        @Metric const val REINDEXING_QUEUE_METRIC = "reindexing-queue-size"
        /**
         * Suffixes of the two update counters whose status label is the literal
         * index-queue-full-error or index-queue-full-ignore; the properties repeat these strings
         * as label values instead of reading the constants, so renaming one here does not rename
         * the label.
         */
        @Metric const val INDEXING_QUEUE_FULL_ERROR_COUNTER_NAME = "index-queue-full-error"
        @Metric const val INDEXING_QUEUE_FULL_IGNORE_COUNTER_NAME = "index-queue-full-ignore"
        /**
         * Client-facing update suffixes: two counters and a timer, all exported as requests with
         * type update and update_type client.
         */
        @Metric const val UPDATE_SUCCESSES_COUNTER_NAME = "update-success"
        @Metric const val UPDATE_ERRORS_COUNTER_NAME = "update-error"
        @Metric const val UPDATE_TIMER_NAME = "update-total"
        /**
         * Delete suffixes; their metrics carry no subtype label, unlike the query and update
         * groups.
         */
        @Metric const val DELETE_SUCCESSES_COUNTER_NAME = "delete-success"
        @Metric const val DELETE_ERRORS_COUNTER_NAME = "delete-error"
        @Metric const val DELETE_TIMER_NAME = "delete-total"
        /**
         * Local update suffixes, including a queued counter that exports with status queued next
         * to success and error.
         */
        @Metric const val UPDATE_LOCAL_SUCCESSES_COUNTER_NAME = "update-local-success"
        @Metric const val UPDATE_LOCAL_ERRORS_COUNTER_NAME = "update-local-error"
        @Metric const val UPDATE_LOCAL_QUEUED_COUNTER_NAME = "update-local-queued"
        @Metric const val UPDATE_LOCAL_TIMER_NAME = "update-local-total"
        /**
         * Proxy-out update suffixes; this group has no queued counter, while the proxy-in group
         * below does.
         */
        @Metric const val UPDATE_PROXY_OUT_SUCCESSES_COUNTER_NAME = "update-proxy-out-success"
        @Metric const val UPDATE_PROXY_OUT_ERRORS_COUNTER_NAME = "update-proxy-out-error"
        @Metric const val UPDATE_PROXY_OUT_TIMER_NAME = "update-proxy-out-total"
        @Metric const val UPDATE_PROXY_IN_SUCCESSES_COUNTER_NAME = "update-proxy-in-success"
        @Metric const val UPDATE_PROXY_IN_ERRORS_COUNTER_NAME = "update-proxy-in-error"
        @Metric const val UPDATE_PROXY_IN_QUEUED_COUNTER_NAME = "update-proxy-in-queued"
        @Metric const val UPDATE_PROXY_IN_TIMER_NAME = "update-proxy-in-total"
        /**
         * Query suffixes follow the same client, local, proxy-out and proxy-in split as updates,
         * exported with query_type instead of update_type.
         */
        @Metric const val QUERY_SUCCESSES_COUNTER_NAME = "query-success"
        @Metric const val QUERY_ERRORS_COUNTER_NAME = "query-error"
        @Metric const val QUERY_TIMER_NAME = "query-total"
        @Metric const val QUERY_LOCAL_SUCCESSES_COUNTER_NAME = "query-local-success"
        @Metric const val QUERY_LOCAL_QUEUED_COUNTER_NAME = "query-local-queued"
        @Metric const val QUERY_LOCAL_ERRORS_COUNTER_NAME = "query-local-error"
        @Metric const val QUERY_LOCAL_TIMER_NAME = "query-local-total"
        @Metric const val QUERY_PROXY_OUT_SUCCESSES_COUNTER_NAME = "query-proxy-out-success"
        @Metric const val QUERY_PROXY_OUT_ERRORS_COUNTER_NAME = "query-proxy-out-error"
        @Metric const val QUERY_PROXY_OUT_TIMER_NAME = "query-proxy-out-total"
        @Metric const val QUERY_PROXY_IN_SUCCESSES_COUNTER_NAME = "query-proxy-in-success"
        @Metric const val QUERY_PROXY_IN_QUEUED_COUNTER_NAME = "query-proxy-in-queued"
        @Metric const val QUERY_PROXY_IN_ERRORS_COUNTER_NAME = "query-proxy-in-error"
        @Metric const val QUERY_PROXY_IN_TIMER_NAME = "query-proxy-in-total"
        /**
         * Is-indexed suffixes; like deletes, their metrics have only status, type and index
         * labels.
         */
        @Metric const val IS_INDEXED_SUCCESSES_COUNTER_NAME = "is-indexed-success"
        @Metric const val IS_INDEXED_ERRORS_COUNTER_NAME = "is-indexed-error"
        @Metric const val IS_INDEXED_TIMER_NAME = "is-indexed-total"
        /**
         * Batch-merge suffixes: the merge timers and active gauges for index and reindex all
         * export under the single Prometheus name batch-merge, apart by type and status.
         */
        @Metric const val INDEX_BATCH_MERGE_TIME_NAME = "index-batch-merged"
        @Metric const val REINDEX_BATCH_MERGE_TIME_NAME = "reindex-batch-merged"
        @Metric const val INDEX_BATCH_ACTIVE_GAUGE_NAME = "index-batch-active"
        @Metric const val REINDEX_BATCH_ACTIVE_GAUGE_NAME = "reindex-batch-active"
        /**
         * Healer cycle suffixes: two timers under healer-cycle, told apart by a type label of
         * cycle-time or total-time.
         */
        @Metric const val INDEX_HEALER_CYCLE_DURATION = "index-healer-cycle"
        @Metric const val INDEX_HEALER_CYCLE_DURATION_TOTAL = "index-healer-cycle-total"
        /**
         * Healer vertex suffixes; all export under the Prometheus name vertices with a type label
         * naming the category.
         */
        @Metric const val INDEX_HEALER_VALID_VERTICES_GAUGE_NAME = "index-healer-vertices-valid"
        @Metric const val INDEX_HEALER_INVALID_VERTICES_GAUGE_NAME = "index-healer-vertices-invalid"
        @Metric const val INDEX_HEALER_INVALID_NEIGHBORS_VERTICES_COUNTER_NAME = "index-healer-vertices-invalid-neighbors"
        @Metric const val INDEX_HEALER_INVALID_BATCH_VERTICES_COUNTER_NAME = "index-healer-vertices-invalid-batch"
        @Metric const val INDEX_HEALER_GARBAGE_COLLECTED_VERTICES_COUNTER_NAME = "index-healer-vertices-garbage-collected"
        @Metric const val INDEX_HEALER_UPLIFTED_VERTICES_HISTOGRAM_NAME = "index-healer-vertices-uplifted"
        /**
         * Healer vector-record suffixes; these export under vector-records and use a status label
         * rather than type.
         */
        @Metric const val INDEX_HEALER_INDEXED_VECTOR_RECORD_GAUGE_NAME = "index-healer-vector-records-indexed"
        @Metric const val INDEX_HEALER_BATCH_MERGE_PENDING_VECTOR_RECORD_GAUGE_NAME = "index-healer-vector-records-batch-merge-pending"
        @Metric const val INDEX_HEALER_UNINDEXED_VECTOR_RECORD_GAUGE_NAME = "index-healer-vector-records-unindexed"
        @Metric const val INDEX_HEALER_INDEXED_VECTOR_RECORD_REINDEX_COUNTER_NAME = "index-healer-vector-records-reindex"
        /**
         * Healer enqueue suffixes, exported under healer-cycle; the out variant is a timer while
         * in and local are counters.
         */
        @Metric const val INDEX_HEALER_REINDEX_OUT_TIMER_NAME = "index-healer-enqueue-index-out"
        @Metric const val INDEX_HEALER_INDEX_IN_COUNTER_NAME = "index-healer-enqueue-index-in"
        @Metric const val INDEX_HEALER_INDEX_LOCAL_COUNTER_NAME = "index-healer-enqueue-index-local"
        /**
         * Scanned-record suffixes for vector and vertex records; both use status scanned, under
         * vector-records and vertices respectively.
         */
        @Metric const val INDEX_HEALER_SCANNED_VECTOR_RECORD_COUNTER_NAME = "index-healer-vector-records-scanned"
        @Metric const val INDEX_HEALER_SCANNED_VERTEX_RECORD_COUNTER_NAME = "index-healer-vertex-records-scanned"

        /**
         * Registers a timer whose supplier builds a Dropwizard Timer backed by a
         * SlidingTimeWindowArrayReservoir of TIMER_SLIDING_WINDOW_SECONDS, so snapshot
         * percentiles, mean and max reflect only samples from the last 30 seconds while the count
         * stays cumulative. Every request timer goes through here; the batch-merge and healer
         * timers call metricRegistry.timer directly with no supplier from this code. Living in the
         * companion, it takes the registry as a parameter and needs no instance.
         */
        @Suppress("MagicNumber")
        fun createTimer(
            metricRegistry: AerospikeMetricRegistry,
            name: String,
            prometheusMetricName: String,
            prometheusLabels: List<Pair<String, String>>,
            tickerPriority: TickerPriority
        ): Timer = metricRegistry.timer(
            name,
            supplier = {
                Timer(
                    SlidingTimeWindowArrayReservoir(
                        TIMER_SLIDING_WINDOW_SECONDS, TimeUnit.SECONDS
                    )
                )
            },
            prometheusMetricName = prometheusMetricName,
            prometheusLabels = prometheusLabels,
            tickerPriority = tickerPriority
        )

        /**
         * Builds the index scope string used both inside registry names and as the index label
         * value. Example: namespace test and name idx give test-idx; a null, empty or
         * whitespace-only namespace gives idx alone. Pairs that join to the same text share a
         * prefix, as namespace a-b with name c and namespace a with name b-c both give a-b-c.
         */
        fun getMetricPrefix(indexId: IndexId): String =
            if (indexId.namespace.isNullOrBlank()) {
                indexId.name
            } else {
                "${indexId.namespace}-${indexId.name}"
            }

        /**
         * Shared Prometheus name for every query, update, delete and is-indexed counter and timer;
         * only the label set separates their series.
         */
        private const val PROMETHEUS_METRIC_REQUESTS_NAME = "requests"
        /**
         * Status label values: success and error for finished requests, queued for the local and
         * proxy-in queue counters.
         */
        private const val PROMETHEUS_METRIC_STATUS_LABEL = "status"
        private const val PROMETHEUS_METRIC_SUCCESS_VALUE = "success"
        private const val PROMETHEUS_METRIC_ERROR_VALUE = "error"
        private const val PROMETHEUS_METRIC_QUEUED_VALUE = "queued"
        /**
         * Type label values; the index and reindex values are used only by the batch-merge
         * metrics, the others by the requests metrics.
         */
        private const val PROMETHEUS_METRIC_TYPE_LABEL = "type"
        private const val PROMETHEUS_METRIC_TYPE_UPDATE_VALUE = "update"
        private const val PROMETHEUS_METRIC_TYPE_DELETE_VALUE = "delete"
        private const val PROMETHEUS_METRIC_TYPE_QUERY_VALUE = "query"
        private const val PROMETHEUS_METRIC_TYPE_IS_INDEXED_VALUE = "is-indexed"
        /**
         * Queries and updates use different subtype label keys, query_type and update_type, with
         * the same four values client, local, proxy-out and proxy-in.
         */
        private const val PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL = "query_type"
        private const val PROMETHEUS_METRIC_QUERY_SUBTYPE_CLIENT_VALUE = "client"
        private const val PROMETHEUS_METRIC_QUERY_SUBTYPE_LOCAL_VALUE = "local"
        private const val PROMETHEUS_METRIC_QUERY_SUBTYPE_PROXY_OUT_VALUE = "proxy-out"
        private const val PROMETHEUS_METRIC_QUERY_SUBTYPE_PROXY_IN_VALUE = "proxy-in"
        private const val PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL = "update_type"
        private const val PROMETHEUS_METRIC_UPDATE_SUBTYPE_CLIENT_VALUE = "client"
        private const val PROMETHEUS_METRIC_UPDATE_SUBTYPE_LOCAL_VALUE = "local"
        private const val PROMETHEUS_METRIC_UPDATE_SUBTYPE_PROXY_OUT_VALUE = "proxy-out"
        private const val PROMETHEUS_METRIC_UPDATE_SUBTYPE_PROXY_IN_VALUE = "proxy-in"
        private const val PROMETHEUS_METRIC_TYPE_INDEX_VALUE = "index"
        private const val PROMETHEUS_METRIC_TYPE_REINDEX_VALUE = "reindex"
        /**
         * Key of the label that every metric in this class sets to metricPrefix, so series of
         * different indexes share names and differ only by this label.
         */
        private const val PROMETHEUS_METRIC_INDEX_LABEL = "index"
        /**
         * Prometheus names of the non-request metric families: batch-merge, healer-cycle, vertices
         * and vector-records.
         */
        private const val PROMETHEUS_METRIC_INDEX_BATCH_MERGE = "batch-merge"
        private const val PROMETHEUS_METRIC_INDEX_HEALER_CYCLE = "healer-cycle"
        private const val PROMETHEUS_METRIC_VERTICES = "vertices"
        private const val PROMETHEUS_METRIC_VECTOR_RECORDS = "vector-records"
        /**
         * Length in seconds of the sliding window used by createTimer; changing it changes how far
         * back every request timer's percentiles look.
         */
        private const val TIMER_SLIDING_WINDOW_SECONDS: Long = 30
    }

    /**
     * Computed once at construction from the index id and shared by every registry name, every
     * index label and the ticker priority below.
     */
    private val metricPrefix = getMetricPrefix(internalIndexId.indexId)
    /**
     * One ticker priority, named vdb- plus the prefix, for example vdb-test-idx, passed to each
     * counter, timer, gauge and histogram registered directly in this class; the two CacheMetrics
     * are built without it.
     */
    private val tickerPriority = TickerPriority("vdb-$metricPrefix", 1)

    /**
     * Registers a gauge whose supplier seeds a DefaultSettableGauge with the protobuf enum number
     * of initialIndexMode, then strips the registry's AerospikeGauge wrapper so callers get the
     * settable delegate. The lazy initializer runs once, so the seed matters only on first read;
     * later mode changes must be set by callers. If the registry returns a gauge of another kind
     * under this name, one of the two casts throws ClassCastException on that first read.
     */
    @Suppress("UNCHECKED_CAST")
    val indexMode: SettableGauge<Long> by lazy {
        (metricRegistry.gauge(
            metricName(INDEX_MODE),
            prometheusMetricName = INDEX_MODE,
            prometheusLabels = listOf(PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix),
            tickerPriority = tickerPriority
        ) { DefaultSettableGauge<Long>(initialIndexMode.number.toLong()) } as AerospikeGauge<*>)
            .delegate as SettableGauge<Long>
    }

    /**
     * Same unwrap pattern as indexMode, seeded at 0; a SettableGauge has a setter, not an
     * increment, so callers write the absolute queue length each time.
     */
    @Suppress("UNCHECKED_CAST")
    val indexingQueueSize: SettableGauge<Long> by lazy {
        (metricRegistry.gauge(
            metricName(INDEXING_QUEUE_METRIC),
            prometheusMetricName = INDEXING_QUEUE_METRIC,
            prometheusLabels = listOf(PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix),
            tickerPriority = tickerPriority
        ) { DefaultSettableGauge<Long>(0) } as AerospikeGauge<*>)
            .delegate as SettableGauge<Long>
    }

    /**
     * Reindexing queue counterpart of indexingQueueSize, with its own registry name and Prometheus
     * metric but the same index label and zero seed.
     */
    @Suppress("UNCHECKED_CAST")
    val reindexingQueueSize: SettableGauge<Long> by lazy {
        (metricRegistry.gauge(
            metricName(REINDEXING_QUEUE_METRIC),
            prometheusMetricName = REINDEXING_QUEUE_METRIC,
            prometheusLabels = listOf(PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix),
            tickerPriority = tickerPriority
        ) { DefaultSettableGauge<Long>(0) } as AerospikeGauge<*>)
            .delegate as SettableGauge<Long>
    }

    /**
     * Client query successes, kept in the registry as {test-idx}-query-success for the example
     * prefix and exported as requests with status success, type query, query_type client and the
     * index label. Being lazy, it is not registered until some caller first reads it, so an index
     * that never counts a query success registers no such series.
     */
    val querySuccesses: Counter by lazy {
        metricRegistry.counter(
            metricName(QUERY_SUCCESSES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_CLIENT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Differs from querySuccesses only in status error and its registry suffix, so the two form
     * sibling series of the same requests metric.
     */
    val queryErrors: Counter by lazy {
        metricRegistry.counter(
            metricName(QUERY_ERRORS_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_CLIENT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Client query timer from createTimer, exported as requests with type, query_type and index
     * labels but no status label, so one timer covers successful and failed queries alike.
     */
    val queryTotal: Timer by lazy {
        createTimer(
            metricRegistry,
            metricName(QUERY_TIMER_NAME),
            PROMETHEUS_METRIC_REQUESTS_NAME,
            listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_CLIENT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Local query success counter: same labels as the client counter except query_type local.
     */
    val queryLocalSuccesses: Counter by lazy {
        metricRegistry.counter(
            metricName(QUERY_LOCAL_SUCCESSES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_LOCAL_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Local query errors, the error sibling of queryLocalSuccesses.
     */
    val queryLocalErrors: Counter by lazy {
        metricRegistry.counter(
            metricName(QUERY_LOCAL_ERRORS_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_LOCAL_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Local query queued counter, exported with status queued; it sits beside success and error
     * under the same type and query_type labels.
     */
    val queryLocalQueued: Counter by lazy {
        metricRegistry.counter(
            metricName(QUERY_LOCAL_QUEUED_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_QUEUED_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_LOCAL_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Local query timer, built with the 30-second window of createTimer and no status label.
     */
    val queryLocalTotal: Timer by lazy {
        createTimer(
            metricRegistry,
            metricName(QUERY_LOCAL_TIMER_NAME),
            PROMETHEUS_METRIC_REQUESTS_NAME,
            listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_LOCAL_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-out query successes, labelled query_type proxy-out.
     */
    val queryProxyOutSuccesses: Counter by lazy {
        metricRegistry.counter(
            metricName(QUERY_PROXY_OUT_SUCCESSES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_PROXY_OUT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-out query errors, the error sibling of queryProxyOutSuccesses.
     */
    val queryProxyOutErrors: Counter by lazy {
        metricRegistry.counter(
            metricName(QUERY_PROXY_OUT_ERRORS_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_PROXY_OUT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-out query timer; this subtype has no queued counter in this class.
     */
    val queryProxyOutTotal: Timer by lazy {
        createTimer(
            metricRegistry,
            metricName(QUERY_PROXY_OUT_TIMER_NAME),
            PROMETHEUS_METRIC_REQUESTS_NAME,
            listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_PROXY_OUT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-in query successes, labelled query_type proxy-in.
     */
    val queryProxyInSuccesses: Counter by lazy {
        metricRegistry.counter(
            metricName(QUERY_PROXY_IN_SUCCESSES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_PROXY_IN_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-in queued queries, exported with status queued like the local queued counter.
     */
    val queryProxyInQueued: Counter by lazy {
        metricRegistry.counter(
            metricName(QUERY_PROXY_IN_QUEUED_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_QUEUED_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_PROXY_IN_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-in query errors.
     */
    val queryProxyInErrors: Counter by lazy {
        metricRegistry.counter(
            metricName(QUERY_PROXY_IN_ERRORS_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_PROXY_IN_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-in query timer from createTimer.
     */
    val queryProxyInTotal: Timer by lazy {
        createTimer(
            metricRegistry,
            metricName(QUERY_PROXY_IN_TIMER_NAME),
            PROMETHEUS_METRIC_REQUESTS_NAME,
            listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_QUERY_VALUE,
                PROMETHEUS_METRIC_QUERY_SUBTYPE_LABEL to PROMETHEUS_METRIC_QUERY_SUBTYPE_PROXY_IN_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-in update successes, exported as requests with type update and update_type proxy-in;
     * it sits among the query metrics here but belongs to the proxy-in update group further down.
     */
    val updateProxyInSuccesses: Counter by lazy {
        metricRegistry.counter(
            metricName(UPDATE_PROXY_IN_SUCCESSES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_PROXY_IN_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Update counter whose status label is the literal index-queue-full-error, so it appears as a
     * fourth status value of client updates beside success and error.
     */
    val indexingQueueFullError: Counter by lazy {
        metricRegistry.counter(
            metricName(INDEXING_QUEUE_FULL_ERROR_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to "index-queue-full-error",
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_CLIENT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Companion of indexingQueueFullError with status index-queue-full-ignore; both use
     * update_type client.
     */
    val indexingQueueFullIgnore: Counter by lazy {
        metricRegistry.counter(
            metricName(INDEXING_QUEUE_FULL_IGNORE_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to "index-queue-full-ignore",
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_CLIENT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Client update successes: requests with status success, type update, update_type client and
     * the index label.
     */
    val updateSuccesses: Counter by lazy {
        metricRegistry.counter(
            metricName(UPDATE_SUCCESSES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_CLIENT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Client update errors, the error sibling of updateSuccesses.
     */
    val updateErrors: Counter by lazy {
        metricRegistry.counter(
            metricName(UPDATE_ERRORS_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_CLIENT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Client update timer, built with the sliding window and no status label.
     */
    val updateTotal: Timer by lazy {
        createTimer(
            metricRegistry,
            metricName(UPDATE_TIMER_NAME),
            PROMETHEUS_METRIC_REQUESTS_NAME,
            listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_CLIENT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Local update successes, labelled update_type local.
     */
    val updateLocalSuccesses: Counter by lazy {
        metricRegistry.counter(
            metricName(UPDATE_LOCAL_SUCCESSES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_LOCAL_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Local update errors.
     */
    val updateLocalErrors: Counter by lazy {
        metricRegistry.counter(
            metricName(UPDATE_LOCAL_ERRORS_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_LOCAL_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Local update queued counter, exported with status queued.
     */
    val updateLocalQueued: Counter by lazy {
        metricRegistry.counter(
            metricName(UPDATE_LOCAL_QUEUED_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_QUEUED_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_LOCAL_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Local update timer from createTimer.
     */
    val updateLocalTotal: Timer by lazy {
        createTimer(
            metricRegistry,
            metricName(UPDATE_LOCAL_TIMER_NAME),
            PROMETHEUS_METRIC_REQUESTS_NAME,
            listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_LOCAL_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-out update successes, labelled update_type proxy-out.
     */
    val updateProxyOutSuccesses: Counter by lazy {
        metricRegistry.counter(
            metricName(UPDATE_PROXY_OUT_SUCCESSES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_PROXY_OUT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-out update errors.
     */
    val updateProxyOutErrors: Counter by lazy {
        metricRegistry.counter(
            metricName(UPDATE_PROXY_OUT_ERRORS_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_PROXY_OUT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-out update timer; like its query counterpart this subtype has no queued counter.
     */
    val updateProxyOutTotal: Timer by lazy {
        createTimer(
            metricRegistry,
            metricName(UPDATE_PROXY_OUT_TIMER_NAME),
            PROMETHEUS_METRIC_REQUESTS_NAME,
            listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_PROXY_OUT_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-in update errors, labelled update_type proxy-in; the matching success counter is
     * updateProxyInSuccesses above.
     */
    val updateProxyInErrors: Counter by lazy {
        metricRegistry.counter(
            metricName(UPDATE_PROXY_IN_ERRORS_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_PROXY_IN_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-in update queued counter, exported with status queued.
     */
    val updateProxyInQueued: Counter by lazy {
        metricRegistry.counter(
            metricName(UPDATE_PROXY_IN_QUEUED_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_QUEUED_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_PROXY_IN_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Proxy-in update timer from createTimer.
     */
    val updateProxyInTotal: Timer by lazy {
        createTimer(
            metricRegistry,
            metricName(UPDATE_PROXY_IN_TIMER_NAME),
            PROMETHEUS_METRIC_REQUESTS_NAME,
            listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_UPDATE_VALUE,
                PROMETHEUS_METRIC_UPDATE_SUBTYPE_LABEL to PROMETHEUS_METRIC_UPDATE_SUBTYPE_PROXY_IN_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Delete successes, exported with only status, type delete and index labels; with no subtype,
     * every delete of an index lands in one series per status.
     */
    val deleteSuccesses: Counter by lazy {
        metricRegistry.counter(
            metricName(DELETE_SUCCESSES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_DELETE_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Delete errors, the error sibling of deleteSuccesses.
     */
    val deleteErrors: Counter by lazy {
        metricRegistry.counter(
            metricName(DELETE_ERRORS_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_DELETE_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Delete timer from createTimer, labelled only by type and index.
     */
    val deleteTotal: Timer by lazy {
        createTimer(
            metricRegistry,
            metricName(DELETE_TIMER_NAME),
            PROMETHEUS_METRIC_REQUESTS_NAME,
            listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_DELETE_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Is-indexed successes, exported as requests with type is-indexed and no subtype label.
     */
    val isIndexedQuerySuccesses: Counter by lazy {
        metricRegistry.counter(
            metricName(IS_INDEXED_SUCCESSES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_IS_INDEXED_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Is-indexed errors.
     */
    val isIndexedQueryErrors: Counter by lazy {
        metricRegistry.counter(
            metricName(IS_INDEXED_ERRORS_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_IS_INDEXED_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Is-indexed timer from createTimer, labelled only by type and index.
     */
    val isIndexedQueryTotal: Timer by lazy {
        createTimer(
            metricRegistry,
            metricName(IS_INDEXED_TIMER_NAME),
            PROMETHEUS_METRIC_REQUESTS_NAME,
            listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_IS_INDEXED_VALUE,
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Index batch-merge timer, exported as batch-merge with type index and status merged;
     * registered through metricRegistry.timer with no supplier, so it does not get the 30-second
     * window that createTimer sets up.
     */
    val indexBatchMergeTime: Timer by lazy {
        metricRegistry.timer(
            metricName(INDEX_BATCH_MERGE_TIME_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_INDEX_BATCH_MERGE,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_INDEX_VALUE,
                PROMETHEUS_METRIC_STATUS_LABEL to "merged",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Reindex counterpart of indexBatchMergeTime, apart from it only by type reindex and its
     * registry suffix.
     */
    val reindexBatchMergeTime: Timer by lazy {
        metricRegistry.timer(
            metricName(REINDEX_BATCH_MERGE_TIME_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_INDEX_BATCH_MERGE,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_REINDEX_VALUE,
                PROMETHEUS_METRIC_STATUS_LABEL to "merged",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Healer cycle timer under healer-cycle with type cycle-time; it and the total-time timer
     * below are two series of one Prometheus metric.
     */
    val indexHealerCycleDuration: Timer by lazy {
        metricRegistry.timer(
            metricName(INDEX_HEALER_CYCLE_DURATION),
            prometheusMetricName = PROMETHEUS_METRIC_INDEX_HEALER_CYCLE,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix,
                PROMETHEUS_METRIC_TYPE_LABEL to "cycle-time"
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Healer timer labelled total-time under the same healer-cycle name, registered directly on
     * the registry like cycle-time.
     */
    val indexHealerCycleTotalDuration: Timer by lazy {
        metricRegistry.timer(
            metricName(INDEX_HEALER_CYCLE_DURATION_TOTAL),
            prometheusMetricName = PROMETHEUS_METRIC_INDEX_HEALER_CYCLE,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix,
                PROMETHEUS_METRIC_TYPE_LABEL to "total-time"
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Gauge of valid vertices under vertices with type valid, seeded at 0 and unwrapped to its
     * settable delegate like indexMode; callers overwrite it rather than add to it.
     */
    @Suppress("UNCHECKED_CAST")
    val indexHealerValidVerticesTotal: SettableGauge<Long> by lazy {
        (metricRegistry.gauge(
            metricName(INDEX_HEALER_VALID_VERTICES_GAUGE_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VERTICES,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to "valid",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        ) { DefaultSettableGauge<Long>(0) } as AerospikeGauge<*>)
            .delegate as SettableGauge<Long>
    }

    /**
     * Invalid-vertex gauge, the sibling of indexHealerValidVerticesTotal with type invalid.
     */
    @Suppress("UNCHECKED_CAST")
    val indexHealerInvalidVerticesTotal: SettableGauge<Long> by lazy {
        (metricRegistry.gauge(
            metricName(INDEX_HEALER_INVALID_VERTICES_GAUGE_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VERTICES,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to "invalid",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        ) { DefaultSettableGauge<Long>(0) } as AerospikeGauge<*>)
            .delegate as SettableGauge<Long>
    }

    /**
     * Counter of vertices with invalid neighbours; counters only move by inc and dec, so unlike
     * the two gauges above this total carries across healer cycles unless a caller decrements it.
     */
    val indexHealerInvalidNeighborsVerticesTotal: Counter by lazy {
        metricRegistry.counter(
            metricName(INDEX_HEALER_INVALID_NEIGHBORS_VERTICES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VERTICES,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to "invalid-neighbors",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Counter of vertices labelled invalid-batch under vertices.
     */
    val indexHealerInvalidBatchVerticesTotal: Counter by lazy {
        metricRegistry.counter(
            metricName(INDEX_HEALER_INVALID_BATCH_VERTICES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VERTICES,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to "invalid-batch",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Counter of garbage-collected vertices, type garbage-collected.
     */
    val indexHealerGarbageCollectedVerticesTotal: Counter by lazy {
        metricRegistry.counter(
            metricName(INDEX_HEALER_GARBAGE_COLLECTED_VERTICES_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VERTICES,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to "garbage-collected",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Histogram under vertices with type uplifted; each update call records one value, so it holds
     * the distribution of those values rather than a running total.
     */
    val indexHealerVerticesUplifted: Histogram by lazy {
        metricRegistry.histogram(
            metricName(INDEX_HEALER_UPLIFTED_VERTICES_HISTOGRAM_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VERTICES,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to "uplifted",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Indexed vector-record gauge, exported under vector-records with status indexed and unwrapped
     * to its settable delegate.
     */
    @Suppress("UNCHECKED_CAST")
    val indexHealerIndexedVectorRecordTotal: SettableGauge<Long> by lazy {
        (metricRegistry.gauge(
            metricName(INDEX_HEALER_INDEXED_VECTOR_RECORD_GAUGE_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VECTOR_RECORDS,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to "indexed",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        ) { DefaultSettableGauge<Long>(0) } as AerospikeGauge<*>)
            .delegate as SettableGauge<Long>
    }

    /**
     * Gauge of vector records pending batch merge, status batch-merge-pending under
     * vector-records.
     */
    @Suppress("UNCHECKED_CAST")
    val indexHealerBatchMergePendingVectorRecordTotal: SettableGauge<Long> by lazy {
        (metricRegistry.gauge(
            metricName(INDEX_HEALER_BATCH_MERGE_PENDING_VECTOR_RECORD_GAUGE_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VECTOR_RECORDS,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to "batch-merge-pending",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        ) { DefaultSettableGauge<Long>(0) } as AerospikeGauge<*>)
            .delegate as SettableGauge<Long>
    }

    /**
     * Active index batch gauge under batch-merge with type index and status active, so it shares a
     * Prometheus name with indexBatchMergeTime and differs from it by status.
     */
    @Suppress("UNCHECKED_CAST")
    val indexActiveBatchTotal: SettableGauge<Long> by lazy {
        (metricRegistry.gauge(
            metricName(INDEX_BATCH_ACTIVE_GAUGE_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_INDEX_BATCH_MERGE,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_INDEX_VALUE,
                PROMETHEUS_METRIC_STATUS_LABEL to "active",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        ) { DefaultSettableGauge<Long>(0) } as AerospikeGauge<*>)
            .delegate as SettableGauge<Long>
    }

    /**
     * Reindex counterpart of indexActiveBatchTotal, labelled type reindex.
     */
    @Suppress("UNCHECKED_CAST")
    val reindexActiveBatchTotal: SettableGauge<Long> by lazy {
        (metricRegistry.gauge(
            metricName(REINDEX_BATCH_ACTIVE_GAUGE_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_INDEX_BATCH_MERGE,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_REINDEX_VALUE,
                PROMETHEUS_METRIC_STATUS_LABEL to "active",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        ) { DefaultSettableGauge<Long>(0) } as AerospikeGauge<*>)
            .delegate as SettableGauge<Long>
    }

    /**
     * Unindexed vector-record gauge, status unindexed under vector-records.
     */
    @Suppress("UNCHECKED_CAST")
    val indexHealerUnindexedVectorRecordTotal: SettableGauge<Long> by lazy {
        (metricRegistry.gauge(
            metricName(INDEX_HEALER_UNINDEXED_VECTOR_RECORD_GAUGE_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VECTOR_RECORDS,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to "unindexed",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        ) { DefaultSettableGauge<Long>(0) } as AerospikeGauge<*>)
            .delegate as SettableGauge<Long>
    }

    /**
     * Counter of vector records labelled reindex under vector-records; a counter, unlike the
     * indexed and unindexed gauges beside it.
     */
    val indexHealerIndexedVectorRecordReindexTotal: Counter by lazy {
        metricRegistry.counter(
            metricName(INDEX_HEALER_INDEXED_VECTOR_RECORD_REINDEX_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VECTOR_RECORDS,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to "reindex",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Healer timer under healer-cycle with type enqueue-index-out, registered without
     * createTimer's window.
     */
    val indexHealerReindexOutTimer: Timer by lazy {
        metricRegistry.timer(
            metricName(INDEX_HEALER_REINDEX_OUT_TIMER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_INDEX_HEALER_CYCLE,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to "enqueue-index-out",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Counter under healer-cycle with type enqueue-index-in; healer-cycle therefore mixes timers
     * and counters, apart by type label.
     */
    val indexHealerIndexIn: Counter by lazy {
        metricRegistry.counter(
            metricName(INDEX_HEALER_INDEX_IN_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_INDEX_HEALER_CYCLE,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to "enqueue-index-in",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Counter under healer-cycle with type enqueue-index-local.
     */
    val indexHealerIndexLocal: Counter by lazy {
        metricRegistry.counter(
            metricName(INDEX_HEALER_INDEX_LOCAL_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_INDEX_HEALER_CYCLE,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to "enqueue-index-local",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Counter of scanned vector records, status scanned under vector-records.
     */
    val indexHealerScannedVectorRecords: Counter by lazy {
        metricRegistry.counter(
            metricName(INDEX_HEALER_SCANNED_VECTOR_RECORD_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VECTOR_RECORDS,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to "scanned",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Counter of scanned vertex records under vertices but keyed by a status label, while the
     * other vertices metrics use a type label.
     */
    val indexHealerScannedVertexRecords: Counter by lazy {
        metricRegistry.counter(
            metricName(INDEX_HEALER_SCANNED_VERTEX_RECORD_COUNTER_NAME),
            prometheusMetricName = PROMETHEUS_METRIC_VERTICES,
            prometheusLabels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to "scanned",
                PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix
            ),
            tickerPriority = tickerPriority
        )
    }

    /**
     * Created eagerly with this object and handed to indexCacheMetrics, so a holder can reach it
     * before the cache metrics are built.
     */
    val indexCacheSizeProvider = SizeProvider<HashableByteArray, GraphVertex>()
    /**
     * Lazy cache metrics for the graph-vertex cache, given the registry, the size provider, the
     * name prefix {test-idx}-index-cache- (trailing hyphen kept), the label value index, the index
     * label and the event bus.
     */
    val indexCacheMetrics: CacheMetrics<HashableByteArray, GraphVertex> by lazy {
        CacheMetrics(
            metricRegistry, indexCacheSizeProvider, metricName("index-cache-"),
            "index", listOf(PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix), eventBus = eventBus
        )
    }

    /**
     * Unlike indexCacheSizeProvider this one is lazy, so it is created on first read, whether by a
     * caller or by recordCacheMetrics.
     */
    val recordCacheSizeProvider: SizeProvider<StorageRecordId, StorageRecord> by lazy { SizeProvider() }
    /**
     * Record-cache counterpart of indexCacheMetrics, with prefix {test-idx}-record-cache- and
     * label value record.
     */
    val recordCacheMetrics: CacheMetrics<StorageRecordId, StorageRecord> by lazy {
        CacheMetrics(
            metricRegistry, recordCacheSizeProvider, metricName("record-cache-"),
            "record", listOf(PROMETHEUS_METRIC_INDEX_LABEL to metricPrefix), eventBus = eventBus
        )
    }

    /**
     * Remove the metric from the registry. Errors are logged and not rethrown.
     *
     * @param metricName Metric to remove
     * @param addPrefix whether to add the metric prefix
     *
     */
    fun remove(metricName: String, addPrefix: Boolean = false) {
        // The try covers building the name as well as removing it, so any exception from either is
        // logged with the index id.
        try {
            // With addPrefix true a bare suffix is scoped first: remove("query-total", true)
            // removes {test-idx}-query-total. With the default false the name is used as given,
            // which is how removeFromRegistry calls it with names it has already prefixed.
            val metricNameToUse = if (addPrefix) metricName(metricName) else metricName
            log.debug { "removing metric $metricNameToUse" }
            metricRegistry.remove(metricNameToUse)
        } catch (e: Exception) {
            // The error is logged and swallowed, so removeFromRegistry goes on with the remaining
            // names after one removal fails.
            log.error(e) { "error removing metric for index ${internalIndexId.toLogString()}" }
        }
    }

    /**
     * Remove metrics for this index from the registry
     */
    fun removeFromRegistry() {
        // Remove all metrics defined in the Companion object
        val companionClass = this::class.companionObject
        // Scans the companion through Kotlin reflection and keeps properties whose Java backing
        // field carries an annotation equal to Metric(); log and the private Prometheus constants
        // have no such annotation and are skipped. If the class had no companion, companionObject
        // would be null and the safe calls skip the whole scan.
        companionClass?.memberProperties
            ?.filter { it.javaField?.annotations?.contains(Metric()) == true }
            ?.forEach {
                // Lifts the access check so the getter can be called through reflection.
                it.isAccessible = true
                // Reads the constant's suffix and scopes it the same way the lazy properties do,
                // so update-total becomes {test-idx}-update-total.
                val metricName = metricName(it.getter.call(companionClass) as String)
                // The name is already prefixed, so the default addPrefix of false is what keeps it
                // from being prefixed twice.
                remove(metricName)
            }

        // Remove cache metrics.
        indexCacheMetrics.listMetricNames().forEach { remove(it) }
        // Closed only after its names are removed. Because indexCacheMetrics is lazy, reading it
        // above builds the CacheMetrics first if nothing had read it before.
        indexCacheMetrics.close()
        // Record-cache metrics go through the same remove-then-close order as the index cache,
        // with the same lazy build on first read.
        recordCacheMetrics.listMetricNames().forEach { remove(it) }
        recordCacheMetrics.close()
    }

    /**
     * The braces are literal text around the interpolated prefix, so prefix test-idx and suffix
     * query-total give {test-idx}-query-total. Every registry name here, including those built in
     * removeFromRegistry and by remove with addPrefix, uses this one form, so a change here
     * changes registration and removal together.
     */
    private fun metricName(commonName: String) = "{$metricPrefix}-$commonName"
}
