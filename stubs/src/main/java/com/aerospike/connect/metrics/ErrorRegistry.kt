// Stand-in for the maker's shared library class com.aerospike.connect.metrics.ErrorRegistry
// (the library cannot be had); members as the project code calls them.
package com.aerospike.connect.metrics

import ch.qos.logback.classic.Level
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import mu.KotlinLogging

/**
 * Records errors: counts them per exception type (metric `errors`, label `type`) since start in
 * [registry] and since the last [report], and logs them; the stack trace of a type at most once a
 * minute. Cancellations are only logged at debug level.
 */
class ErrorRegistry(private val clusterName: String) {
    val registry = AerospikeMetricRegistry(clusterName)

    @Volatile
    private var recent = AerospikeMetricRegistry(clusterName)

    private val lastStackTraceMillis = ConcurrentHashMap<String, Long>()

    fun record(throwable: Throwable) {
        if (throwable is CancellationException) {
            log.debug(throwable) { "cancelled" }
            return
        }
        val type = throwable.javaClass.name
        count(registry, type)
        count(recent, type)

        val now = System.currentTimeMillis()
        val last = lastStackTraceMillis[type]
        if (last == null || now - last >= STACK_TRACE_INTERVAL_MILLIS) {
            lastStackTraceMillis[type] = now
            log.error(throwable) { causeChain(throwable) }
        } else {
            log.error { causeChain(throwable) }
        }
    }

    /**
     * Runs [block]; an exception it throws is recorded and null returned.
     */
    fun <T> record(block: () -> T): T? =
        try {
            block()
        } catch (e: Exception) {
            record(e)
            null
        }

    /**
     * The number of errors recorded since start.
     */
    fun count(): Long = registry.counters.values.sumOf { it.count }

    /**
     * Hands the errors counted since the previous report to [reporter], if there were any.
     */
    fun report(reporter: (AerospikeMetricRegistry) -> Unit) {
        val reported = recent
        recent = AerospikeMetricRegistry(clusterName)
        if (reported.counters.isNotEmpty()) {
            reporter(reported)
        }
    }

    private fun count(metricRegistry: AerospikeMetricRegistry, type: String) {
        metricRegistry.counter(
            AerospikeMetricRegistry.name("errors", type),
            prometheusMetricName = "errors",
            prometheusLabels = listOf("type" to type),
            logLevel = Level.ERROR,
        ).inc()
    }

    private fun causeChain(throwable: Throwable): String =
        generateSequence(throwable) { it.cause.takeIf { cause -> cause !== it } }
            .joinToString(" <- ") { "${it.javaClass.name}: ${it.message}" }

    companion object {
        private val log = KotlinLogging.logger {}
        private const val STACK_TRACE_INTERVAL_MILLIS = 60_000L
    }
}
