/*
 * Creates and caches, per namespace, the counters and timers for read, write, exists and delete
 * requests, registering each one in the injected AerospikeMetricRegistry. getKvsMetrics is the
 * only public entry point. The first call for a namespace builds a KvsMetrics through
 * createKvsMetrics and stores it in a concurrent map, and later calls return that same object. All
 * twelve metrics share one Prometheus metric name and are told apart by labels for type and
 * namespace, plus status on counters. Each metric also gets its own registry name, built from the
 * namespace and one of the suffix constants below.
 */
package com.aerospike.vector.transact.metrics

import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.TickerPriority
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.util.concurrent.ConcurrentHashMap

/**
 * Marked singleton so that every injection point shares one cache, and each namespace's metrics
 * are registered only once.
 */
@Singleton
class TransactionMetrics @Inject constructor(private val metricRegistry: AerospikeMetricRegistry) {

    /**
     * Cache keyed by namespace. This class adds entries but never removes them, so a namespace's
     * metrics object lives as long as this instance.
     */
    private val namespaceKvsMetrics = ConcurrentHashMap<String, KvsMetrics>()

    /**
     * Registry names are per-namespace suffixes, while the Prometheus name and label keys are
     * shared across all namespaces and split only by label values.
     */
    companion object {
        // Suffixes for each metric's registry name; with namespace test, the read success counter
        // is registered as {test}-read-success.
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

        // Values for the status label. Only the counters set it; the three timers per namespace
        // carry no status label.
        const val PROMETHEUS_METRIC_SUCCESS_VALUE = "success"
        const val PROMETHEUS_METRIC_ERROR_VALUE = "error"

        // The single Prometheus metric name given to all twelve metrics of every namespace.
        const val PROMETHEUS_METRIC_REQUESTS_NAME = "requests"

        // Type label key and its four values, one per operation kind.
        const val PROMETHEUS_METRIC_TYPE_LABEL = "type"
        const val PROMETHEUS_METRIC_TYPE_WRITE_VALUE = "write"
        const val PROMETHEUS_METRIC_TYPE_READ_VALUE = "read"
        const val PROMETHEUS_METRIC_TYPE_EXISTS_VALUE = "exists"
        const val PROMETHEUS_METRIC_TYPE_DELETE_VALUE = "delete"

        const val PROMETHEUS_METRIC_STATUS_LABEL = "status"

        // Label holding the namespace, which keeps different namespaces' series apart under the
        // shared metric name.
        const val PROMETHEUS_METRIC_NAMESPACE_LABEL = "namespace"
    }

    /**
     * Returns the cached metrics for namespace, building and registering them on first use.
     * ConcurrentHashMap.computeIfAbsent runs the builder at most once per absent key and holds off
     * other updates to that key meanwhile, so concurrent first calls for one namespace all get the
     * same instance.
     */
    fun getKvsMetrics(namespace: String): KvsMetrics {
        return namespaceKvsMetrics.computeIfAbsent(namespace) { createKvsMetrics(namespace) }
    }

    /**
     * Registers twelve metrics for one namespace and returns them as a KvsMetrics. It is called
     * only from inside computeIfAbsent in getKvsMetrics, which confines registration to once per
     * namespace within this class.
     */
    private fun createKvsMetrics(namespace: String): KvsMetrics {
        // One ticker priority, named from the namespace with value 1, is shared by all twelve
        // metrics of this namespace.
        val tickerPriority = TickerPriority("vdb-$namespace", 1)

        // The template "{$namespace}-..." keeps literal braces around the namespace. For namespace
        // test, the read timer is registered as {test}-read-total with labels type=read and
        // namespace=test, and the read error counter as {test}-read-error with status=error,
        // type=read and namespace=test. Arguments are passed by name, so their order here (read,
        // exists, write, delete) differs from the constructor's without effect.
        return KvsMetrics(
            readSuccesses = metricRegistry.counter(
                name = "{$namespace}-$READ_SUCCESSES_COUNTER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_READ_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            ),
            readErrors = metricRegistry.counter(
                name = "{$namespace}-$READ_ERRORS_COUNTER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_READ_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            ),
            readTotal = metricRegistry.timer(
                name = "{$namespace}-$READ_TIMER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_READ_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            ),
            existsSuccesses = metricRegistry.counter(
                name = "{$namespace}-$EXISTS_SUCCESSES_COUNTER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_EXISTS_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            ),
            existsErrors = metricRegistry.counter(
                name = "{$namespace}-$EXISTS_ERRORS_COUNTER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_EXISTS_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            ),
            existsTotal = metricRegistry.timer(
                name = "{$namespace}-$EXISTS_TIMER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_EXISTS_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            ),
            writeSuccesses = metricRegistry.counter(
                name = "{$namespace}-$WRITE_SUCCESSES_COUNTER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_WRITE_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            ),
            writeErrors = metricRegistry.counter(
                name = "{$namespace}-$WRITE_ERRORS_COUNTER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_WRITE_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            ),
            writeTotal = metricRegistry.timer(
                name = "{$namespace}-$WRITE_TIMER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_WRITE_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            ),
            deleteSuccesses = metricRegistry.counter(
                name = "{$namespace}-$DELETE_SUCCESSES_COUNTER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_SUCCESS_VALUE,
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_DELETE_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            ),
            deleteErrors = metricRegistry.counter(
                name = "{$namespace}-$DELETE_ERRORS_COUNTER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_ERROR_VALUE,
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_DELETE_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            ),
            deleteTotal = metricRegistry.timer(
                name = "{$namespace}-$DELETE_TIMER_NAME",
                prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
                prometheusLabels = listOf(
                    PROMETHEUS_METRIC_TYPE_LABEL to PROMETHEUS_METRIC_TYPE_DELETE_VALUE,
                    PROMETHEUS_METRIC_NAMESPACE_LABEL to namespace),
                tickerPriority = tickerPriority
            )
        )
    }
}
