/*
 * Builds a map of thread gauges for one cluster from the JVM's thread MXBean and a deadlock
 * detector. The per-state counts are AerospikeGauge instances that share one name and are told
 * apart by their state and cluster_name labels. The other counts are plain gauges. Every gauge
 * queries the MXBean or the detector when it is read, so no value is cached between samples.
 */
package com.aerospike.connect.metrics

import ch.qos.logback.classic.Level
import com.codahale.metrics.Gauge
import com.codahale.metrics.Metric
import com.codahale.metrics.MetricSet
import com.codahale.metrics.jvm.ThreadDeadlockDetector
import java.lang.management.ManagementFactory
import java.lang.management.ThreadInfo
import java.lang.management.ThreadMXBean
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * A set of gauges for the counts of threads in various states, plus deadlock detection.
 */
class ThreadStatesGaugeSet @JvmOverloads constructor(
    private val threads: ThreadMXBean = ManagementFactory.getThreadMXBean(),
    private val deadlockDetector: ThreadDeadlockDetector = ThreadDeadlockDetector(),
    private val clusterName: String
) : MetricSet {

    override fun getMetrics(): Map<String, Metric> {
        val gauges: MutableMap<String, Metric> = HashMap()
        for (state in Thread.State.values()) {
            val stateName = state.toString().lowercase(Locale.getDefault())
            // Each state gets its own map key, but every gauge gets the same name, so only the
            // state label separates them.
            gauges[AerospikeMetricRegistry.name(stateName, "count")] = AerospikeGauge(
                removeOnCloseCluster = true,
                name = AerospikeMetricRegistry.name("jvm.threads", "count"),
                labelNames = listOf("state", "cluster_name"),
                labelValues = listOf(stateName, clusterName),
                logLevelIfNoMeasurement = Level.DEBUG,
                valueSupplier = { getThreadCount(state) }
            )
        }
        gauges["total.count"] = Gauge { threads.threadCount }
        gauges["peak.count"] = Gauge { threads.peakThreadCount }
        gauges["daemon.count"] = Gauge { threads.daemonThreadCount }
        // Each of these two gauges asks the detector again, so the count and the set can disagree
        // if they are read at different moments.
        gauges["deadlock.count"] = Gauge { deadlockDetector.deadlockedThreads.size }
        gauges["deadlocks"] = Gauge { deadlockDetector.deadlockedThreads }
        return Collections.unmodifiableMap(gauges)
    }

    /**
     * A depth of 0 asks for no stack frames, which keeps this snapshot of all threads cheaper. The
     * snapshot is taken again on every call, so each state gauge scans all threads.
     */
    private val threadInfo: Array<ThreadInfo?>
        get() {
            return threads.getThreadInfo(threads.allThreadIds, STACK_TRACE_DEPTH)
        }

    private fun getThreadCount(state: Thread.State?): Int {
        val allThreads = threadInfo
        var count = 0

        // Entries are null for threads that ended after their ids were read.
        for (info in allThreads) {
            if (info?.threadState == state) {
                count++
            }
        }
        return count
    }

    companion object {
        private const val STACK_TRACE_DEPTH = 0
    }
}
