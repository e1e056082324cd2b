// Stand-in for the maker's shared library class
// com.aerospike.connect.metrics.inject.MetricsGuiceModule (the library cannot be had).
package com.aerospike.connect.metrics.inject

import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.connect.metrics.OperatingSystemGaugeSet
import com.aerospike.connect.metrics.ThreadStatesGaugeSet
import com.codahale.metrics.jvm.GarbageCollectorMetricSet
import com.codahale.metrics.jvm.MemoryUsageGaugeSet
import com.google.inject.AbstractModule
import com.google.inject.Provides
import com.google.inject.name.Names
import jakarta.inject.Singleton

/**
 * Binds the metric registry (with the JVM and OS metric sets), the [ErrorRegistry] and the
 * ticker interval in seconds.
 */
class MetricsGuiceModule(
    private val tickerIntervalSeconds: Int,
    private val clusterName: String,
) : AbstractModule() {
    override fun configure() {
        bindConstant().annotatedWith(Names.named("com.aerospike.connect.metrics.inject.TickerInterval"))
            .to(tickerIntervalSeconds)
    }

    @Provides
    @Singleton
    fun metricRegistry(): AerospikeMetricRegistry =
        AerospikeMetricRegistry(clusterName).apply {
            register("jvm.threads", ThreadStatesGaugeSet(clusterName = clusterName))
            register("jvm.memory", MemoryUsageGaugeSet())
            register("jvm.gc", GarbageCollectorMetricSet())
            register("os", OperatingSystemGaugeSet())
        }

    @Provides
    @Singleton
    fun errorRegistry(): ErrorRegistry = ErrorRegistry(clusterName)
}
