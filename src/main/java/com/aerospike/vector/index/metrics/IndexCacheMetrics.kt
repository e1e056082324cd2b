/*
 * Feeds a Caffeine cache's statistics into a metric registry and rebuilds Caffeine's statistics
 * from those same metrics. Each record call updates a registry counter, timer or histogram, and
 * snapshot reads their counts back along with a local sum of load time. A shared single-thread
 * coroutine scope polls the size provider and writes the result into a gauge until close stops the
 * poll. Eviction histograms are registered for each RemovalCause at construction, so
 * recordEviction can look them up later.
 */
package com.aerospike.vector.index.metrics

import com.aerospike.connect.metrics.AerospikeGauge
import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.DefaultSettableGauge
import com.aerospike.connect.metrics.SettableGauge
import com.aerospike.connect.metrics.TickerPriority
import com.aerospike.flow.CancellableFlow
import com.codahale.metrics.Histogram
import com.github.benmanes.caffeine.cache.RemovalCause
import com.github.benmanes.caffeine.cache.stats.CacheStats
import com.github.benmanes.caffeine.cache.stats.StatsCounter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import java.io.Closeable
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.LongAdder

@Suppress("UNCHECKED_CAST")
class IndexCacheMetrics(
    registry: AerospikeMetricRegistry,
    private val cacheSizeProvider: SizeProvider<*, *>,
    private val metricsPrefix: String,
    prometheusLabels: List<Pair<String,String>>,
    tickerPriority: TickerPriority = TickerPriority("vdb", 1)
) : StatsCounter, Closeable {

    companion object {
        /**
         * One thread serves the size polling of every instance, and SupervisorJob keeps a failing
         * child from cancelling the scope for the others.
         */
        private val executor = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
        private val coroutineScope = CoroutineScope(executor + SupervisorJob())
    }

    /**
     * The registry hands back a wrapper; unwrapping its delegate lets updateSizeMetric set the
     * value directly, and the cast assumes the delegate is the settable gauge built in the lambda,
     * which starts at 0.
     */
    private val sizeGauge =
        (registry.gauge(metricsPrefix + "size", prometheusMetricName = "index-cache-size", prometheusLabels = prometheusLabels, tickerPriority = tickerPriority) {
            DefaultSettableGauge(0L)
        } as AerospikeGauge<*>).delegate as SettableGauge<Long>

    private val hitCount = registry.counter(metricsPrefix + "hits", prometheusMetricName = "index-cache-hits", prometheusLabels = prometheusLabels, tickerPriority = tickerPriority)
    private val missCount = registry.counter(metricsPrefix + "misses", prometheusMetricName = "index-cache-misses", prometheusLabels = prometheusLabels, tickerPriority = tickerPriority)
    private val loadSuccess = registry.timer(metricsPrefix + "loads-success", prometheusMetricName = "index-cache-loads-success", prometheusLabels = prometheusLabels, tickerPriority = tickerPriority)
    private val loadFailure = registry.timer(metricsPrefix + "loads-failure", prometheusMetricName = "index-cache-loads-failure", prometheusLabels = prometheusLabels, tickerPriority = tickerPriority)
    private val evictions = registry.histogram(metricsPrefix + "evictions", prometheusMetricName = "index-cache-evictions", prometheusLabels = prometheusLabels, tickerPriority = tickerPriority)
    private val evictionWeight = registry.counter(metricsPrefix + "evictions-weight", prometheusMetricName = "index-cache-evictions-weight", prometheusLabels = prometheusLabels, tickerPriority = tickerPriority)
    /**
     * Filled in init with every RemovalCause, so the non-null assertion in recordEviction holds
     * for any cause.
     */
    private val evictionsWithCause: EnumMap<RemovalCause, Histogram> = EnumMap<RemovalCause, Histogram>(RemovalCause::class.java)
    /**
     * Adds up both successful and failed load times in nanoseconds, since CacheStats wants one
     * total while the two timers keep them apart.
     */
    private val totalLoadTime = LongAdder()
    private val cancellableFlow: CancellableFlow

    init {
        for (cause in RemovalCause.entries) {
            // A cause such as SIZE gives the metric name prefix + "evictions-size".
            val name = cause.name.lowercase(Locale.getDefault())
            evictionsWithCause[cause] = registry.histogram(metricsPrefix + "evictions-" + name, prometheusMetricName = "index-cache-evictions-$name", prometheusLabels = prometheusLabels, tickerPriority = tickerPriority)
        }
        // Periodically refreshes the cache size gauge.
        cancellableFlow = CancellableFlow(1000, 0, coroutineScope) {
            updateSizeMetric()
        }
    }

    override fun recordHits(count: Int) {
        hitCount.inc(count.toLong())
    }
    override fun recordMisses(count: Int) {
        missCount.inc(count.toLong())
    }
    override fun recordLoadSuccess(loadTime: Long) {
        // Caffeine passes load times in nanoseconds, so the unit given here must match.
        loadSuccess.update(loadTime, TimeUnit.NANOSECONDS)
        totalLoadTime.add(loadTime)
    }
    override fun recordLoadFailure(loadTime: Long) {
        loadFailure.update(loadTime, TimeUnit.NANOSECONDS)
        totalLoadTime.add(loadTime)
    }
    override fun recordEviction(weight: Int, cause: RemovalCause) {
        // The per-cause and combined histograms each count one event per eviction, while
        // evictionWeight adds up weights: evictions of weight 3 and 5 give an eviction count of 2
        // and a weight of 8.
        evictionsWithCause[cause]!!.update(weight)
        evictions.update(weight)
        evictionWeight.inc(weight.toLong())
    }

    /**
     * Each count is read on its own, so under concurrent updates the figures can come from
     * slightly different moments.
     */
    override fun snapshot(): CacheStats {
        return CacheStats.of(
            hitCount.count,
            missCount.count,
            loadSuccess.count,
            loadFailure.count,
            totalLoadTime.sum(),
            evictions.count,
            evictionWeight.count
        )
    }

    override fun toString(): String {
        return snapshot().toString()
    }

    /**
     * Only the polling stops; nothing here unregisters the metrics or shuts down the shared
     * executor.
     */
    override fun close() {
        cancellableFlow.close()
    }

    private fun updateSizeMetric() {
        // Runs on the shared polling thread, not on the thread that uses the cache.
        sizeGauge.value = cacheSizeProvider.get()
    }

    /**
     * Must match the names registered above: seven fixed names, then one per RemovalCause, built
     * with the same lowercasing.
     */
    fun listMetricNames(): List<String> {
        val names = mutableListOf<String>()
        names.add(metricsPrefix + "size")
        names.add(metricsPrefix + "hits")
        names.add(metricsPrefix + "misses")
        names.add(metricsPrefix + "loads-success")
        names.add(metricsPrefix + "loads-failure")
        names.add(metricsPrefix + "evictions")
        names.add(metricsPrefix + "evictions-weight")
        for (cause in RemovalCause.entries) {
            names.add(metricsPrefix + "evictions-" + cause.name.lowercase(Locale.getDefault()))
        }
        return names
    }

}
