/*
 * Keeps one lazily built KvsMetrics bundle per namespace so callers can record read, exists, write
 * and delete outcomes and timings under that namespace. getKvsMetrics is the only public entry: it
 * looks the namespace up in a concurrent map. On first use it has createKvsMetrics ask the
 * injected registry for eight counters and four timers that share one TickerPriority. Nothing here
 * removes entries, so each namespace's bundle lives as long as this singleton.
 */
package com.aerospike.vector.transact.metrics

import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.TickerPriority
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.util.concurrent.ConcurrentHashMap

@Singleton
class TransactionMetrics @Inject constructor(private val metricRegistry: AerospikeMetricRegistry) {
    /**
     * Cache keyed by namespace name; being concurrent lets request threads fetch bundles without
     * outside locking.
     */
    private val namespaceKvsMetrics = ConcurrentHashMap<String, KvsMetrics>()

    /**
     * Gets the KvsMetrics for the given namespace.
     *
     * If the KvsMetrics for the given namespace does not exist yet, it is created.
     *
     * @param namespace The namespace to get the KvsMetrics for.
     *
     * @return The KvsMetrics for the given namespace.
     */
    fun getKvsMetrics(namespace: String): KvsMetrics {
        // computeIfAbsent runs the factory at most once per absent key and makes other callers for
        // that key wait, so concurrent first calls for "test" all get the same instance and the
        // registry is asked for that namespace's metrics only once. Later calls are a plain
        // lookup.
        return namespaceKvsMetrics.computeIfAbsent(namespace) { createKvsMetrics(namespace) }
    }

    /**
     * Creates a KvsMetrics for the given namespace.
     *
     * @param namespace The namespace to create the KvsMetrics for.
     *
     * @return The KvsMetrics for the given namespace.
     */
    private fun createKvsMetrics(namespace: String): KvsMetrics {
        // A single TickerPriority, named from the namespace (for "test" it is "vdb-test") with the
        // value 1, is handed to all twelve metrics below.
        val tickerPriority = TickerPriority("vdb-${namespace}", 1)

        // Every metric name is the namespace in braces plus a suffix from the companion object,
        // e.g. namespace "test" gives "{test}-read-success". All metrics share the help text
        // "requests" and differ by labels; counters carry status, type and namespace.
        val readSuccesses = metricRegistry.counter(
            metricName = "{${namespace}}-${READ_SUCCESSES_COUNTER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_READ_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        // Same labels as readSuccesses except status is "error", so a read's success and failure
        // series differ only in that label.
        val readErrors = metricRegistry.counter(
            metricName = "{${namespace}}-${READ_ERRORS_COUNTER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_READ_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        // Timers carry only type and namespace labels, with no status label, unlike the counters
        // for the same operation.
        val readTotal = metricRegistry.timer(
            metricName = "{${namespace}}-${READ_TIMER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_READ_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        // exists operations follow the read pattern of success counter, error counter and timer,
        // with type "exists".
        val existsSuccesses = metricRegistry.counter(
            metricName = "{${namespace}}-${EXISTS_SUCCESSES_COUNTER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_EXISTS_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        val existsErrors = metricRegistry.counter(
            metricName = "{${namespace}}-${EXISTS_ERRORS_COUNTER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_EXISTS_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        val existsTotal = metricRegistry.timer(
            metricName = "{${namespace}}-${EXISTS_TIMER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_EXISTS_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        // Write metrics use the same three-metric pattern with type "write".
        val writeSuccesses = metricRegistry.counter(
            metricName = "{${namespace}}-${WRITE_SUCCESSES_COUNTER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_WRITE_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        val writeErrors = metricRegistry.counter(
            metricName = "{${namespace}}-${WRITE_ERRORS_COUNTER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_WRITE_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        val writeTotal = metricRegistry.timer(
            metricName = "{${namespace}}-${WRITE_TIMER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_WRITE_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        // Delete metrics use the same pattern with type "delete".
        val deleteSuccesses = metricRegistry.counter(
            metricName = "{${namespace}}-${DELETE_SUCCESSES_COUNTER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_DELETE_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        val deleteErrors = metricRegistry.counter(
            metricName = "{${namespace}}-${DELETE_ERRORS_COUNTER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_DELETE_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        val deleteTotal = metricRegistry.timer(
            metricName = "{${namespace}}-${DELETE_TIMER_NAME}",
            helpText = PROMETHEUS_METRIC_REQUESTS_NAME,
            labels = listOf(
                PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_DELETE_VALUE,
                PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace
            ),
            ticker = tickerPriority
        )

        // Named arguments pair each metric with its field, so the order here need not match the
        // order of creation above; a new operation needs its three metrics created and passed
        // here.
        return KvsMetrics(
            readSuccesses = readSuccesses,
            readErrors = readErrors,
            readTotal = readTotal,
            writeSuccesses = writeSuccesses,
            writeErrors = writeErrors,
            writeTotal = writeTotal,
            existsSuccesses = existsSuccesses,
            existsErrors = existsErrors,
            existsTotal = existsTotal,
            deleteSuccesses = deleteSuccesses,
            deleteErrors = deleteErrors,
            deleteTotal = deleteTotal
        )
    }

    /**
     * These suffixes and label values make up the exported metric names, so changing any of them
     * renames or relabels the series that consumers of the registry see.
     */
    companion object {
        /**
         * Suffixes follow "<op>-success", "<op>-error" and "<op>-total"; the "-total" ones name
         * timers, not counters.
         */
        const val READ_SUCCESSES_COUNTER_NAME = "read-success"
        const val READ_ERRORS_COUNTER_NAME = "read-error"
        const val READ_TIMER_NAME = "read-total"
        const val WRITE_SUCCESSES_COUNTER_NAME = "write-success"
        const val WRITE_ERRORS_COUNTER_NAME = "write-error"
        const val WRITE_TIMER_NAME = "write-total"
        const val DELETE_SUCCESSES_COUNTER_NAME = "delete-success"
        const val DELETE_ERRORS_COUNTER_NAME = "delete-error"
        const val DELETE_TIMER_NAME = "delete-total"
        const val EXISTS_SUCCESSES_COUNTER_NAME = "exists-success"
        const val EXISTS_ERRORS_COUNTER_NAME = "exists-error"
        const val EXISTS_TIMER_NAME = "exists-total"

        /**
         * Values of the status label, applied only to counters.
         */
        const val PROMETHEUS_METRIC_SUCCESS_VALUE = "success"
        const val PROMETHEUS_METRIC_ERROR_VALUE = "error"

        /**
         * Help text shared by all twelve metrics.
         */
        const val PROMETHEUS_METRIC_REQUESTS_NAME = "requests"

        /**
         * The type label names the operation; its four values map one-to-one to the four operation
         * groups.
         */
        const val PROMETHEUS_METRIC_TYPE_LABEL = "type"
        const val PROMETHEUS_METRIC_TYPE_WRITE_VALUE = "write"
        const val PROMETHEUS_METRIC_TYPE_READ_VALUE = "read"
        const val PROMETHEUS_METRIC_TYPE_EXISTS_VALUE = "exists"
        const val PROMETHEUS_METRIC_TYPE_DELETE_VALUE = "delete"

        const val PROMETHEUS_METRIC_STATUS_LABEL = "status"

        /**
         * This label carries the bare namespace, while the metric name wraps it in braces.
         */
        const val PROMETHEUS_METRIC_NAMESPACE_LABEL = "namespace"
    }
}
