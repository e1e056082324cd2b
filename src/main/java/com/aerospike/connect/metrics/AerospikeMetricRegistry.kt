/*
 * Keeps one Dropwizard metric registry in which stored metrics are AerospikeMetric wrappers
 * carrying Prometheus label names and values, with a cluster_name label appended, plus a log level
 * and ticker priority. The counter, gauge, histogram, meter and timer factories split the caller's
 * labels, then call getMetric, which returns the metric already stored under that name or builds a
 * wrapper and passes it to register. register also accepts plain Dropwizard metrics, wrapping each
 * known type and walking MetricSets through registerAll. The read, filter, listener and remove
 * methods pass straight through to the backing registry.
 */
package com.aerospike.connect.metrics

import ch.qos.logback.classic.Level
import com.codahale.metrics.Counter
import com.codahale.metrics.ExponentiallyDecayingReservoir
import com.codahale.metrics.Gauge
import com.codahale.metrics.Histogram
import com.codahale.metrics.Meter
import com.codahale.metrics.Metric
import com.codahale.metrics.MetricFilter
import com.codahale.metrics.MetricRegistry
import com.codahale.metrics.MetricRegistryListener
import com.codahale.metrics.MetricSet
import com.codahale.metrics.Timer
import jakarta.inject.Singleton
import java.util.SortedMap
import java.util.function.Supplier

/**
 * Encapsulates the [MetricRegistry] class translating timer, counter, gauge and histogram requests to
 * [AerospikeMetric] objects' constructors
 */
@Singleton
class AerospikeMetricRegistry(
    private val clusterName: String,
) {
    /**
     * CLUSTER_NAME_LABEL_NAME is the label that splitLabels appends to every label list; name
     * delegates to MetricRegistry.name, so name("pool", "active") yields "pool.active".
     */
    companion object {
        const val CLUSTER_NAME_LABEL_NAME = "cluster_name"

        fun name(name: String, vararg names: String): String {
            return MetricRegistry.name(name, *names)
        }
    }

    /**
     * Private, so new entries reach it only through register, either directly or by way of
     * getMetric.
     */
    private val metricRegistry = MetricRegistry()

    /**
     * These getters and the filtered ones below expose the backing registry's sorted maps, keyed
     * by the registry name rather than the Prometheus metric name.
     */
    val gauges: SortedMap<String, Gauge<Any?>> get() {
        return metricRegistry.gauges
    }

    val counters: SortedMap<String, Counter> get() {
        return metricRegistry.counters
    }

    val histograms: SortedMap<String, Histogram> get() {
        return metricRegistry.histograms
    }

    val meters: SortedMap<String, Meter> get() {
        return metricRegistry.meters
    }

    val timers: SortedMap<String, Timer> get() {
        return metricRegistry.timers
    }

    /**
     * Returns the object actually stored: for a plain Counter that is the AerospikeCounter
     * wrapper, not the argument. A metric that is already an AerospikeMetric is stored unchanged.
     * A null metric reaches the else branch and fails at the !! operator.
     */
    fun <T : Metric?> register(
        name: String,
        metric: T,
        metricNameToLogLevel: Map<String, Level> = emptyMap()
    ): T {
        val aerospikeMetric = if (metric is AerospikeMetric<*>) {
            metric
        } else {
            // With no caller labels, this yields names [cluster_name] and values [clusterName].
            val (prometheusLabelsNames, prometheusLabelsValues) = splitLabels(emptyList())
            val defaultLogLevel = Level.DEBUG
            // Lookup uses the full registry name: with a map of {"pool.active" to WARN},
            // "pool.active" gets WARN and any other name gets DEBUG. The factory methods below
            // default to INFO instead.
            val logLevel = metricNameToLogLevel.getOrDefault(name, defaultLogLevel)
            when (metric) {
                is Gauge<*> -> AerospikeGauge(
                        exportedByManageService = true,
                        aerospikeMetricName = name,
                        prometheusLabelNames = prometheusLabelsNames,
                        prometheusLabelValues = prometheusLabelsValues,
                        logLevel = logLevel,
                        gauge = metric
                    )

                is Counter -> AerospikeCounter(
                        exportedByManageService = true,
                        aerospikeMetricName = name,
                        prometheusLabelNames = prometheusLabelsNames,
                        prometheusLabelValues = prometheusLabelsValues,
                        logLevel = logLevel,
                        counter = metric
                    )

                is Histogram -> AerospikeHistogram(
                        exportedByManageService = true,
                        aerospikeMetricName = name,
                        prometheusLabelNames = prometheusLabelsNames,
                        prometheusLabelValues = prometheusLabelsValues,
                        logLevel = logLevel,
                        histogram = metric,
                    )

                is Meter -> AerospikeMeter(
                        exportedByManageService = true,
                        aerospikeMetricName = name,
                        prometheusLabelNames = prometheusLabelsNames,
                        prometheusLabelValues = prometheusLabelsValues,
                        logLevel = logLevel,
                        meter = metric
                    )

                is Timer -> AerospikeTimer(
                        exportedByManageService = true,
                        aerospikeMetricName = name,
                        prometheusLabelNames = prometheusLabelsNames,
                        prometheusLabelValues = prometheusLabelsValues,
                        logLevel = logLevel,
                        timer = metric
                    )

                is MetricSet -> {
                    // Returning here skips the register call below, because a MetricSet is never
                    // stored itself; only its leaf metrics are.
                    registerAll(name, metric, metricNameToLogLevel)
                    return metric
                }

                else -> throw Exception("unknown metric type ${metric!!.javaClass}")
            }
        }
        // MetricRegistry.register throws IllegalArgumentException when the name is already taken,
        // which is the exception getMetric retries on.
        return metricRegistry.register(name, aerospikeMetric) as T
    }


    /**
     * Children are named by prefix and looked up in the same log-level map by that full name: a
     * set registered as "pool" with child set "conn" holding "open" stores "pool.conn.open".
     */
    private fun registerAll(name: String, metrics: MetricSet, metricNameToLogLevel: Map<String, Level>) {
        metrics.metrics.forEach { (key, value) ->
            val fullName = MetricRegistry.name(name, key)
            if (value is MetricSet) {
                registerAll(fullName, value, metricNameToLogLevel)
            } else {
                register(fullName, value, metricNameToLogLevel)
            }
        }
    }

    /**
     * The registry key is name, but the wrapper is built with prometheusMetricName, so several
     * keys can share one Prometheus name and differ only by labels. A null logLevel becomes INFO.
     * The default ticker priority is built from the Prometheus name with 0.
     */
    fun counter(
            name: String,
            exportedByManageService: Boolean = true,
            prometheusMetricName: String = name,
            prometheusLabels: List<Pair<String, String>> = emptyList(),
            logLevel: Level? = Level.INFO,
            tickerPriority: TickerPriority = TickerPriority(
                prometheusMetricName, 0
            )
    ): Counter {
        val (prometheusLabelsNames, prometheusLabelsValues) = splitLabels(prometheusLabels)
        return getMetric(
            name, { metricRegistry.counters },
            {
                AerospikeCounter(
                    exportedByManageService,
                    prometheusMetricName,
                    prometheusLabelsNames,
                    prometheusLabelsValues,
                    logLevel ?: Level.INFO,
                    tickerPriority,
                    Counter()
                )
            })
    }

    /**
     * supplier.newMetric runs only when name is not yet a gauge, so an existing gauge is returned
     * as is and its value type may differ from T, hence the Gauge<*> result.
     */
    fun <T> gauge(
            name: String,
            exportedByManageService: Boolean = true,
            prometheusMetricName: String = name,
            prometheusLabels: List<Pair<String, String>> = emptyList(),
            logLevel: Level? = Level.INFO,
            tickerPriority: TickerPriority = TickerPriority(
                prometheusMetricName, 0
            ),
            supplier: MetricRegistry.MetricSupplier<Gauge<T>>
    ): Gauge<*> {
        val (prometheusLabelsNames, prometheusLabelsValues) = splitLabels(prometheusLabels)
        return getMetric(
            name, { metricRegistry.gauges },
            {
                val gauge = supplier.newMetric()
                AerospikeGauge(
                    exportedByManageService = exportedByManageService,
                    aerospikeMetricName = prometheusMetricName,
                    prometheusLabelNames = prometheusLabelsNames,
                    prometheusLabelValues = prometheusLabelsValues,
                    logLevel = logLevel ?: Level.INFO,
                    tickerPriority = tickerPriority,
                    gauge = gauge
                )
            })
    }

    /**
     * Passing a null supplier gives the same ExponentiallyDecayingReservoir histogram as the
     * default supplier.
     */
    fun histogram(
            name: String,
            supplier: MetricRegistry.MetricSupplier<Histogram>? = MetricRegistry.MetricSupplier {
                // default histogram type
                Histogram(ExponentiallyDecayingReservoir())
            },
            exportedByManageService: Boolean = true,
            prometheusMetricName: String = name,
            prometheusLabels: List<Pair<String, String>> = emptyList(),
            logLevel: Level? = Level.INFO,
            tickerPriority: TickerPriority = TickerPriority(
                prometheusMetricName, 0
            ),
    ): Histogram {
        val (prometheusLabelsNames, prometheusLabelsValues) = splitLabels(prometheusLabels)
        return getMetric(
            name, { metricRegistry.histograms },
            {
                // The elvis fallback covers an explicit null supplier; the default supplier
                // already builds this type.
                val metric = supplier?.newMetric() ?: Histogram(ExponentiallyDecayingReservoir())
                AerospikeHistogram(
                    exportedByManageService = exportedByManageService,
                    aerospikeMetricName = prometheusMetricName,
                    prometheusLabelNames = prometheusLabelsNames,
                    prometheusLabelValues = prometheusLabelsValues,
                    logLevel = logLevel ?: Level.INFO,
                    tickerPriority = tickerPriority,
                    histogram = metric,
                )
            })
    }

    /**
     * Unlike histogram and timer, meter requires a supplier and has no fallback.
     */
    fun meter(
            name: String,
            supplier: MetricRegistry.MetricSupplier<Meter>,
            exportedByManageService: Boolean = true,
            prometheusMetricName: String = name,
            prometheusLabels: List<Pair<String, String>> = emptyList(),
            logLevel: Level? = Level.INFO,
            tickerPriority: TickerPriority = TickerPriority(
                prometheusMetricName, 0
            )
    ): Meter {
        val (prometheusLabelsNames, prometheusLabelsValues) = splitLabels(prometheusLabels)
        return getMetric(
            name, { metricRegistry.meters },
            {
                val metric = supplier.newMetric()
                AerospikeMeter(
                    exportedByManageService = exportedByManageService,
                    aerospikeMetricName = prometheusMetricName,
                    prometheusLabelNames = prometheusLabelsNames,
                    prometheusLabelValues = prometheusLabelsValues,
                    logLevel = logLevel ?: Level.INFO,
                    tickerPriority = tickerPriority,
                    meter = metric,
                )
            }
        )
    }

    /**
     * The exportedByMetricService parameter is passed on as the wrapper's exportedByManageService.
     */
    fun timer(
        name: String,
        supplier: MetricRegistry.MetricSupplier<Timer>? = MetricRegistry.MetricSupplier {
            // default timer type
            Timer()
        },
        exportedByMetricService: Boolean = true,
        prometheusMetricName: String = name,
        prometheusLabels: List<Pair<String, String>> = emptyList(),
        logLevel: Level? = Level.INFO,
        tickerPriority: TickerPriority = TickerPriority(
            prometheusMetricName, 0
        ),
    ): Timer {
        val (prometheusLabelsNames, prometheusLabelsValues) = splitLabels(prometheusLabels)
        return getMetric(
            name, { metricRegistry.timers },
            {
                val metric = supplier?.newMetric() ?: Timer()
                AerospikeTimer(
                    exportedByManageService = exportedByMetricService,
                    aerospikeMetricName = prometheusMetricName,
                    prometheusLabelNames = prometheusLabelsNames,
                    prometheusLabelValues = prometheusLabelsValues,
                    logLevel = logLevel ?: Level.INFO,
                    tickerPriority = tickerPriority,
                    timer = metric,
                )
            })
    }

    /**
     * Check-then-register: if another thread registers the same name between the lookup and
     * register, register throws IllegalArgumentException. The loop then sleeps 10 ms and retries,
     * and the next lookup finds the other thread's metric.
     */
    private fun<T : Metric> getMetric(
        name: String,
        metricsProvider: () -> Map<String, T?>,
        supplier: Supplier<T>
    ): T {
        // At most five attempts, about 50 ms of sleeping in total. If name is already held by a
        // metric of another type, for example a counter when a timer is requested, the typed map
        // never contains it, so every attempt throws and the AssertionError below is reached.
        var i = 0
        while (i < 5) {
            try {
                // supplier.get() runs on every attempt, so a failed attempt discards the wrapper
                // it just built. An IllegalArgumentException thrown by the supplier itself is
                // retried the same way.
                return metricsProvider()[name] ?: register(name, supplier.get())
            } catch (e: IllegalArgumentException) {
                i++
                Thread.sleep(10)
            }
        }
        throw AssertionError("could not create metric $name")
    }

    /**
     * Index positions pair names with values: [("topic", "a"), ("part", "1")] becomes names
     * [topic, part, cluster_name] and values [a, 1, clusterName]. An empty list yields only the
     * cluster_name pair.
     */
    private fun splitLabels(labels: List<Pair<String, String>>): Pair<MutableList<String>, MutableList<String>> {
        val prometheusLabelsNames = labels.map { it.first }.toMutableList()
        val prometheusLabelsValues = labels.map { it.second }.toMutableList()
        // add cluster name
        prometheusLabelsNames.add(CLUSTER_NAME_LABEL_NAME)
        prometheusLabelsValues.add(clusterName)
        return Pair(prometheusLabelsNames, prometheusLabelsValues)
    }

    fun getGauges(metricFilter: MetricFilter): SortedMap<String, Gauge<Any?>> {
        return metricRegistry.getGauges(metricFilter)
    }

    fun getCounters(metricFilter: MetricFilter): SortedMap<String, Counter> {
        return metricRegistry.getCounters(metricFilter)
    }

    fun getHistograms(metricFilter: MetricFilter): SortedMap<String, Histogram> {
        return metricRegistry.getHistograms(metricFilter)
    }

    fun getTimers(metricFilter: MetricFilter): SortedMap<String, Timer> {
        return metricRegistry.getTimers(metricFilter)
    }

    fun getMeters(metricFilter: MetricFilter): SortedMap<String, Meter> {
        return metricRegistry.getMeters(metricFilter)
    }

    /**
     * Listeners see the stored objects, which are the wrappers built by register rather than the
     * metrics callers passed in.
     */
    fun addListener(metricRegistryListener: MetricRegistryListener) {
        metricRegistry.addListener(metricRegistryListener)
    }

    /**
     * Removal is by registry key, not Prometheus name; a later factory call with the same name
     * builds and registers a fresh wrapper.
     */
    fun remove(name: String) {
        metricRegistry.remove(name)
    }
}
