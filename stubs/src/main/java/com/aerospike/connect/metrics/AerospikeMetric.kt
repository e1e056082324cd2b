// Stand-in for the maker's shared library classes com.aerospike.connect.metrics.AerospikeMetric,
// AerospikeGauge, AerospikeCounter, AerospikeHistogram, AerospikeMeter and AerospikeTimer
// (the library cannot be had); Dropwizard metrics do the measuring.
package com.aerospike.connect.metrics

import ch.qos.logback.classic.Level
import com.codahale.metrics.Counter
import com.codahale.metrics.Gauge
import com.codahale.metrics.Histogram
import com.codahale.metrics.Meter
import com.codahale.metrics.Metric
import com.codahale.metrics.Snapshot
import com.codahale.metrics.Timer
import com.codahale.metrics.UniformReservoir
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.function.Supplier

/**
 * A Dropwizard [Metric] with what the ticker log and the manage service need: export flag,
 * Prometheus name and labels, log level and ticker ordering. [delegate] does the measuring.
 */
interface AerospikeMetric<M : Metric> : Metric {
    val exportedByManageService: Boolean
    val aerospikeMetricName: String
    val prometheusLabelNames: List<String>
    val prometheusLabelValues: List<String>
    val logLevel: Level
    val tickerPriority: TickerPriority
    val delegate: M
}

/**
 * A gauge reading its value from [delegate] (the given gauge).
 */
class AerospikeGauge<T>(
    override val exportedByManageService: Boolean,
    override val aerospikeMetricName: String,
    override val prometheusLabelNames: List<String>,
    override val prometheusLabelValues: List<String>,
    override val logLevel: Level,
    override val tickerPriority: TickerPriority = TickerPriority(aerospikeMetricName, 0),
    gauge: Gauge<T>,
    val removeOnCloseCluster: Boolean = false,
) : Gauge<T>, AerospikeMetric<Gauge<T>> {
    override val delegate: Gauge<T> = gauge

    /**
     * A gauge computing its value with [valueSupplier]; [labelNames] already hold every label.
     */
    constructor(
        removeOnCloseCluster: Boolean,
        name: String,
        labelNames: List<String>,
        labelValues: List<String>,
        logLevelIfNoMeasurement: Level,
        valueSupplier: () -> T,
    ) : this(
        exportedByManageService = true,
        aerospikeMetricName = name,
        prometheusLabelNames = labelNames,
        prometheusLabelValues = labelValues,
        logLevel = logLevelIfNoMeasurement,
        gauge = Gauge { valueSupplier() },
        removeOnCloseCluster = removeOnCloseCluster,
    )

    override fun getValue(): T = delegate.value
}

/**
 * A counter forwarding to [delegate].
 */
class AerospikeCounter(
    override val exportedByManageService: Boolean,
    override val aerospikeMetricName: String,
    override val prometheusLabelNames: List<String>,
    override val prometheusLabelValues: List<String>,
    override val logLevel: Level,
    override val tickerPriority: TickerPriority = TickerPriority(aerospikeMetricName, 0),
    counter: Counter,
) : Counter(), AerospikeMetric<Counter> {
    override val delegate: Counter = counter

    override fun inc() = delegate.inc()
    override fun inc(n: Long) = delegate.inc(n)
    override fun dec() = delegate.dec()
    override fun dec(n: Long) = delegate.dec(n)
    override fun getCount(): Long = delegate.count
}

/**
 * A histogram forwarding to [delegate] (its own reservoir is unused).
 */
class AerospikeHistogram(
    override val exportedByManageService: Boolean,
    override val aerospikeMetricName: String,
    override val prometheusLabelNames: List<String>,
    override val prometheusLabelValues: List<String>,
    override val logLevel: Level,
    override val tickerPriority: TickerPriority = TickerPriority(aerospikeMetricName, 0),
    histogram: Histogram,
) : Histogram(UniformReservoir(1)), AerospikeMetric<Histogram> {
    override val delegate: Histogram = histogram

    override fun update(value: Int) = delegate.update(value)
    override fun update(value: Long) = delegate.update(value)
    override fun getCount(): Long = delegate.count
    override fun getSnapshot(): Snapshot = delegate.snapshot
}

/**
 * A meter forwarding to [delegate].
 */
class AerospikeMeter(
    override val exportedByManageService: Boolean,
    override val aerospikeMetricName: String,
    override val prometheusLabelNames: List<String>,
    override val prometheusLabelValues: List<String>,
    override val logLevel: Level,
    override val tickerPriority: TickerPriority = TickerPriority(aerospikeMetricName, 0),
    meter: Meter,
) : Meter(), AerospikeMetric<Meter> {
    override val delegate: Meter = meter

    override fun mark() = delegate.mark()
    override fun mark(n: Long) = delegate.mark(n)
    override fun getCount(): Long = delegate.count
    override fun getFifteenMinuteRate(): Double = delegate.fifteenMinuteRate
    override fun getFiveMinuteRate(): Double = delegate.fiveMinuteRate
    override fun getMeanRate(): Double = delegate.meanRate
    override fun getOneMinuteRate(): Double = delegate.oneMinuteRate
}

/**
 * A timer forwarding to [delegate].
 */
class AerospikeTimer(
    override val exportedByManageService: Boolean,
    override val aerospikeMetricName: String,
    override val prometheusLabelNames: List<String>,
    override val prometheusLabelValues: List<String>,
    override val logLevel: Level,
    override val tickerPriority: TickerPriority = TickerPriority(aerospikeMetricName, 0),
    timer: Timer,
) : Timer(), AerospikeMetric<Timer> {
    override val delegate: Timer = timer

    override fun update(duration: Long, unit: TimeUnit) = delegate.update(duration, unit)
    override fun update(duration: Duration) = delegate.update(duration)
    override fun <T : Any?> time(event: Callable<T>): T = delegate.time(event)
    override fun <T : Any?> timeSupplier(event: Supplier<T>): T = delegate.timeSupplier(event)
    override fun time(event: Runnable) = delegate.time(event)
    override fun time(): Context = delegate.time()
    override fun getCount(): Long = delegate.count
    override fun getFifteenMinuteRate(): Double = delegate.fifteenMinuteRate
    override fun getFiveMinuteRate(): Double = delegate.fiveMinuteRate
    override fun getMeanRate(): Double = delegate.meanRate
    override fun getOneMinuteRate(): Double = delegate.oneMinuteRate
    override fun getSnapshot(): Snapshot = delegate.snapshot
}
