/*
 * Tracks the lifecycle of one kind of connection with three registry counters that share one
 * Prometheus metric name and differ only by an added "status" label. connectionCreated raises the
 * active and opened counts, and connectionClosed lowers active and raises closed. As long as each
 * close follows a matching create, active equals opened minus closed. Nothing checks that pairing,
 * so a surplus close leaves active below zero.
 */
package com.aerospike.vector.metrics

import ch.qos.logback.classic.Level
import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.TickerPriority
import com.codahale.metrics.Counter
import com.google.inject.assistedinject.Assisted
import jakarta.inject.Inject

/**
 * Each caller's labels are kept, and a status label is appended per counter; the log level and
 * ticker priority passed in are applied to all three counters.
 */
class ConnectionMetrics @Inject constructor(
    @Assisted("name") private val name: String,
    @Assisted("prometheusName") private val prometheusName: String = name,
    @Assisted("prometheusLabels") private val prometheusLabels: List<Pair<String, String>> = emptyList(),
    @Assisted("logLevel") private val logLevel: Level = Level.OFF,
    @Assisted("tickerPriority") private val tickerPriority: TickerPriority = TickerPriority("", 0),
    metricRegistry: AerospikeMetricRegistry,
) {

    /**
     * Registry names get a suffix, so name "connections" yields "connections-active". Labels
     * [("pool","a")] become [("pool","a"),("status","active")].
     */
    private val activeCounter: Counter = metricRegistry.counter(
        name = "$name-active",
        prometheusMetricName = prometheusName,
        prometheusLabels = prometheusLabels + listOf("status" to "active"),
        logLevel = logLevel,
        tickerPriority = tickerPriority,
    )

    private val closedCounter: Counter = metricRegistry.counter(
        name = "$name-closed",
        prometheusMetricName = prometheusName,
        prometheusLabels = prometheusLabels + listOf("status" to "closed"),
        logLevel = logLevel,
        tickerPriority = tickerPriority,
    )

    private val openedCounter: Counter = metricRegistry.counter(
        name = "$name-opened",
        prometheusMetricName = prometheusName,
        prometheusLabels = prometheusLabels + listOf("status" to "opened"),
        logLevel = logLevel,
        tickerPriority = tickerPriority,
    )

    /**
     * Called once per new connection; opened only grows, while active also drops on close.
     */
    fun connectionCreated() {
        activeCounter.inc()
        openedCounter.inc()
    }

    /**
     * Reverses the active increment from connectionCreated and records the close in its own count.
     */
    fun connectionClosed() {
        activeCounter.dec()
        closedCounter.inc()
    }
}
