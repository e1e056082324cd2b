/*
 * Acts as a Caffeine StatsCounter that writes each cache hit, miss, load and eviction into
 * registry counters, timers and histograms. The names are built from the given prefixes and
 * labels. snapshot rebuilds Caffeine CacheStats from those same metrics. Cache size is not part of
 * StatsCounter, so a gauge is set from cacheSizeProvider whenever an UpdateCacheSize event arrives
 * on the bus. The instance subscribes in init and unsubscribes in close, which a ShutdownEvent
 * also triggers.
 */
package com.aerospike.vector.index.metrics

import com.aerospike.connect.metrics.AerospikeGauge
import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.DefaultSettableGauge
import com.aerospike.connect.metrics.SettableGauge
import com.aerospike.connect.metrics.TickerPriority
import com.aerospike.vector.event.ShutdownEvent
import com.codahale.metrics.Histogram
import com.github.benmanes.caffeine.cache.RemovalCause
import com.github.benmanes.caffeine.cache.stats.CacheStats
import com.github.benmanes.caffeine.cache.stats.StatsCounter
import java.io.Closeable
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.LongAdder
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

class CacheMetrics<K, V>(
    registry: AerospikeMetricRegistry,
    private val cacheSizeProvider: SizeProvider<K, V>,
    private val metricsPrefix: String,
    prometheusMetricPrefix: String,
    prometheusLabels: List<Pair<String, String>>,
    tickerPriority: TickerPriority = TickerPriority("vdb", 1),
    private val eventBus: MBassador<Any>,
) : StatsCounter, Closeable {

    /**
     * The registry returns a wrapper, so its delegate is cast to SettableGauge to allow writes; it
     * reads 0 until the first UpdateCacheSize event.
     */
    private val sizeGauge = ((registry.gauge(
        "${metricsPrefix}size",
        false,
        "$prometheusMetricPrefix-cache-size",
        prometheusLabels,
        null,
        tickerPriority
    ) { DefaultSettableGauge(0L) } as AerospikeGauge<*>).delegate) as SettableGauge<Long>

    private val hitCount = registry.counter(
        "${metricsPrefix}hits", false,
        "$prometheusMetricPrefix-cache-hits", prometheusLabels, null, tickerPriority
    )

    private val missCount = registry.counter(
        "${metricsPrefix}misses", false,
        "$prometheusMetricPrefix-cache-misses", prometheusLabels, null, tickerPriority
    )

    private val loadSuccess = registry.timer(
        "${metricsPrefix}loads-success", null, false,
        "$prometheusMetricPrefix-cache-loads-success", prometheusLabels, null, tickerPriority
    )

    private val loadFailure = registry.timer(
        "${metricsPrefix}loads-failure", null, false,
        "$prometheusMetricPrefix-cache-loads-failure", prometheusLabels, null, tickerPriority
    )

    private val evictions = registry.histogram(
        "${metricsPrefix}evictions", null, false,
        "$prometheusMetricPrefix-cache-evictions", prometheusLabels, null, tickerPriority
    )

    private val evictionWeight = registry.counter(
        "${metricsPrefix}evictions-weight", false,
        "$prometheusMetricPrefix-cache-evictions-weight", prometheusLabels, null, tickerPriority
    )

    /**
     * Filled in init with one histogram per RemovalCause, so the lookup in recordEviction finds an
     * entry for every cause.
     */
    private val evictionsWithCause = EnumMap<RemovalCause, Histogram>(RemovalCause::class.java)

    /**
     * Sums nanoseconds from both successful and failed loads, because CacheStats takes a single
     * total load time.
     */
    private val totalLoadTime = LongAdder()

    init {
        eventBus.subscribe(this)
        for (entry in RemovalCause.entries) {
            // For example, prefix "idx." and cause SIZE give "idx.evictions-size".
            evictionsWithCause[entry] = registry.histogram(
                "${metricsPrefix}evictions-${entry.name.lowercase(Locale.getDefault())}",
                null, false,
                "$prometheusMetricPrefix-cache-evictions-${entry.name.lowercase(Locale.getDefault())}",
                prometheusLabels, null, tickerPriority
            )
        }
    }

    override fun recordHits(count: Int) {
        hitCount.inc(count.toLong())
    }

    override fun recordMisses(count: Int) {
        missCount.inc(count.toLong())
    }

    /**
     * Caffeine passes loadTime in nanoseconds.
     */
    override fun recordLoadSuccess(loadTime: Long) {
        loadSuccess.update(loadTime, TimeUnit.NANOSECONDS)
        totalLoadTime.add(loadTime)
    }

    override fun recordLoadFailure(loadTime: Long) {
        loadFailure.update(loadTime, TimeUnit.NANOSECONDS)
        totalLoadTime.add(loadTime)
    }

    /**
     * Each eviction updates three metrics. For example, evictions of weight 3 and 5 make
     * evictions.count 2 and evictionWeight 8, and each weight also goes into its cause's
     * histogram.
     */
    override fun recordEviction(weight: Int, cause: RemovalCause) {
        evictionsWithCause[cause]!!.update(weight)
        evictions.update(weight)
        evictionWeight.inc(weight.toLong())
    }

    override fun snapshot(): CacheStats {
        // Arguments go in CacheStats order: hits, misses, load successes, load failures, total
        // load time, eviction count, eviction weight. A timer's count gives the number of loads.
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
     * Only leaves the bus; the metrics stay registered.
     */
    override fun close() {
        eventBus.unsubscribe(this)
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }

    @Handler
    private fun updateSizeMetric(updateCacheSize: UpdateCacheSize) {
        // Runs on whatever thread the bus uses to deliver the event.
        sizeGauge.`value` = cacheSizeProvider.get()
    }

    /**
     * Lists the same names registered above: seven fixed names plus one per RemovalCause. It must
     * change whenever a registration changes.
     */
    fun listMetricNames(): List<String> {
        val names = mutableListOf(
            "${metricsPrefix}size",
            "${metricsPrefix}hits",
            "${metricsPrefix}misses",
            "${metricsPrefix}loads-success",
            "${metricsPrefix}loads-failure",
            "${metricsPrefix}evictions",
            "${metricsPrefix}evictions-weight",
        )
        for (removedCause in RemovalCause.entries) {
            names.add("${metricsPrefix}evictions-${removedCause.name.lowercase(Locale.getDefault())}")
        }
        return names
    }

}
