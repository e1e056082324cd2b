/*
 * Counts embedded clients with the same active, opened and closed triple that ConnectionMetrics
 * uses. Here the name, Prometheus name, log level and ticker priority are fixed in the companion
 * instead of injected, and the only label is the status. As a singleton, it registers a single set
 * of counters, which every injection point then shares. handleClientCreated and handleClientClosed
 * must be called in pairs to keep the active count meaningful.
 */
package com.aerospike.vector.metrics

import ch.qos.logback.classic.Level
import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.TickerPriority
import com.codahale.metrics.Counter
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
class EmbeddedClientMetrics @Inject constructor(
    metricRegistry: AerospikeMetricRegistry,
) {

    /**
     * These values are shared by all three counters below and give the registry names
     * "embedded-clients-active", "embedded-clients-closed" and "embedded-clients-opened".
     */
    companion object {
        const val name = "embedded-clients"
        private const val prometheusName = "embedded-clients"

        @Assisted("logLevel")
        private val logLevel: Level = Level.INFO

        @Assisted("tickerPriority")
        private val tickerPriority: TickerPriority = TickerPriority("vdb", 0)
    }

    private val activeCounter: Counter = metricRegistry.counter(
        name = "$name-active",
        prometheusMetricName = prometheusName,
        prometheusLabels = listOf("status" to "active"),
        logLevel = logLevel,
        tickerPriority = tickerPriority,
    )

    private val closedCounter: Counter = metricRegistry.counter(
        name = "$name-closed",
        prometheusMetricName = prometheusName,
        prometheusLabels = listOf("status" to "closed"),
        logLevel = logLevel,
        tickerPriority = tickerPriority,
    )

    private val openedCounter: Counter = metricRegistry.counter(
        name = "$name-opened",
        prometheusMetricName = prometheusName,
        prometheusLabels = listOf("status" to "opened"),
        logLevel = logLevel,
        tickerPriority = tickerPriority,
    )

    /**
     * Raises the live count and the lifetime open total together.
     */
    fun handleClientCreated() {
        activeCounter.inc()
        openedCounter.inc()
    }

    /**
     * Lowers the live count and adds to the lifetime close total; calling it without a prior
     * create pushes active below zero.
     */
    fun handleClientClosed() {
        activeCounter.dec()
        closedCounter.inc()
    }
}
