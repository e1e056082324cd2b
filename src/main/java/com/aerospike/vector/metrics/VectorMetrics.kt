/*
 * Registers the server-wide counters once, as a singleton, while it is constructed. These are two
 * connection triples (client and internal), a users counter, two request-error counters and
 * per-user-agent counters that are made on demand. The fields are set up top to bottom, so shared
 * values such as defaultTickerPriority have to come before the counters that read them. Callers
 * reach the connection triples through the connectionMetric properties and can use the error
 * counters directly.
 */
package com.aerospike.vector.metrics

import ch.qos.logback.classic.Level
import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.TickerPriority
import com.codahale.metrics.Counter
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.util.concurrent.ConcurrentHashMap

@Singleton
class VectorMetrics @Inject constructor(
    private val metricRegistry: AerospikeMetricRegistry,
) {

    companion object {
        const val CONNECTIONS_NAME = "connections"
        const val INTERCONNECT_CONNECTIONS_NAME = "internal-connections"
        const val UNAUTHENTICATED_COUNTER_NAME = "requests-unauthenticated"
        const val MALFORMED_COUNTER_NAME = "requests-malformed"
        const val AEROSPIKE_USER_COUNTER_NAME = "users"
        const val USER_AGENT_COUNTER_NAME = "user-agent"
        const val PROMETHEUS_METRIC_UNAUTHENTICATED_ERROR_VALUE = "unauthenticated-error"
        const val PROMETHEUS_METRIC_MALFORMED_ERROR_VALUE = "malformed"
        const val PROMETHEUS_METRIC_REQUESTS_NAME = "requests"
        const val PROMETHEUS_METRIC_STATUS_LABEL = "status"
    }

    /**
     * Declared above the error counters because property initializers run in order; moving it
     * below them would hand them an uninitialized value.
     */
    private val defaultTickerPriority = TickerPriority("vdb", 0)

    // Connections
    private val connections: ConnectionMetrics = createConnectionMetric(CONNECTIONS_NAME)
    /**
     * With no Prometheus name passed, each triple uses its own name, for example registry names
     * "internal-connections-active" and so on.
     */
    private val interconnectConnections: ConnectionMetrics = createConnectionMetric(INTERCONNECT_CONNECTIONS_NAME)

    // Users
    private val usersCount: Counter = metricRegistry.counter(
        name = AEROSPIKE_USER_COUNTER_NAME,
        prometheusMetricName = AEROSPIKE_USER_COUNTER_NAME,
        prometheusLabels = emptyList(),
        tickerPriority = TickerPriority("k1", 0)
    )
    /**
     * One counter per distinct user-agent string is created on first sight and kept for the life
     * of the singleton, so the map grows with every new value.
     */
    private val userAgentMetrics = ConcurrentHashMap<String, Counter>()

    // Errors
    val unauthenticated: Counter = metricRegistry.counter(
        name = UNAUTHENTICATED_COUNTER_NAME,
        prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
        prometheusLabels = listOf(PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_UNAUTHENTICATED_ERROR_VALUE),
        tickerPriority = defaultTickerPriority
    )
    /**
     * Both error counters report under Prometheus metric "requests" and are told apart by status
     * "unauthenticated-error" versus "malformed".
     */
    val malformedRequests: Counter = metricRegistry.counter(
        name = MALFORMED_COUNTER_NAME,
        prometheusMetricName = PROMETHEUS_METRIC_REQUESTS_NAME,
        prometheusLabels = listOf(PROMETHEUS_METRIC_STATUS_LABEL to PROMETHEUS_METRIC_MALFORMED_ERROR_VALUE),
        tickerPriority = defaultTickerPriority
    )

    /**
     * Builds ConnectionMetrics directly rather than through an assisted factory, leaving the
     * Prometheus name equal to name and the labels empty.
     */
    private fun createConnectionMetric(name: String): ConnectionMetrics =
        ConnectionMetrics(name, logLevel = Level.INFO, tickerPriority = TickerPriority("vdb", 0), metricRegistry = metricRegistry)

    val connectionMetric: ConnectionMetrics get() = connections

    val interConnectConnectionMetric: ConnectionMetrics get() = interconnectConnections

    /**
     * computeIfAbsent registers at most one counter per key, even when several calls race on a new
     * agent. The increment then goes to whichever counter the map holds.
     */
    fun incrementUserAgentCount(userAgent: String) {
        userAgentMetrics.computeIfAbsent(userAgent) {
            // The braces are literal around the interpolated value, so "curl" gives
            // "user-agent-{curl}".
            val name = "$USER_AGENT_COUNTER_NAME-{$userAgent}"
            metricRegistry.counter(
                name = name,
                prometheusMetricName = USER_AGENT_COUNTER_NAME,
                prometheusLabels = listOf("user_agent" to userAgent),
                logLevel = Level.OFF,
                tickerPriority = TickerPriority("k1", 0),
            )
        }.inc()
    }
}
