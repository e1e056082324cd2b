/*
 * Periodically writes every metric from a metric registry and an error registry to the log, on one
 * background thread. Construction launches a coroutine that consumes a ticker channel firing every
 * tickerIntervalSeconds. On each tick, metrics are bucketed by the lowercased group of their
 * ticker priority, and groups are emitted alphabetically. Within a group, metrics are ordered by
 * priority and then by name, and each is written through a logger proxy chosen from its log level.
 * stop() cancels the channel, which ends the loop, and then closes the executor.
 */
package com.aerospike.connect.metrics

import ch.qos.logback.classic.Level
import com.codahale.metrics.Counter
import com.codahale.metrics.Gauge
import com.codahale.metrics.Histogram
import com.codahale.metrics.Meter
import com.codahale.metrics.Metric
import com.codahale.metrics.Snapshot
import com.codahale.metrics.Timer
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import mu.KotlinLogging

@Singleton
class Ticker
@Inject
constructor(
    private val metricRegistry: AerospikeMetricRegistry,
    private val errorRegistry: ErrorRegistry,
    @Named("com.aerospike.connect.metrics.inject.TickerInterval") private val tickerIntervalSeconds: Int
) {
    // A single thread means ticks are processed one after another and never overlap.
    private val executor = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    // SupervisorJob keeps a failing child from cancelling the whole scope.
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())
    // Seconds are converted to milliseconds, so an interval of 30 gives 30000. The ticker's
    // initial delay defaults to the same value, so the first report comes one interval after
    // construction.
    private val tickerChannel = ticker(
        delayMillis = (tickerIntervalSeconds * 1000).toLong()
    )

    init {
        // Cancelling the channel in stop() surfaces here as a CancellationException, which is
        // swallowed. Any other exception is logged and ends reporting for good, because nothing
        // relaunches the loop.
        coroutineScope.launch {
            try {
                report()
            } catch (_: CancellationException) {
                // ignore
            } catch (ex: Exception) {
                log.error(ex) {}
            }
        }
    }

    // The channel is cancelled before the executor is closed, so the reporting loop ends before
    // its thread goes away.
    fun stop() {
        tickerChannel.cancel()
        executor.close()
    }

    private suspend fun report() {
        for (tick in tickerChannel) {
            reportMetrics(metricRegistry) { metric ->
                when (if (metric is AerospikeMetric<*>) metric.logLevel else Level.INFO) {
                    Level.TRACE -> traceLogger
                    Level.DEBUG -> debugLogger
                    Level.WARN -> warnLogger
                    Level.ERROR -> errorLogger
                    Level.OFF -> offLogger
                    else -> infoLogger
                }
            }
            // Every metric in the error registry is written through the error-level proxy,
            // whatever its own level.
            errorRegistry.report { registry -> reportMetrics(registry) { errorLogger } }
        }
    }

    // Works on any registry and takes the logger choice as a callback, so the same ordering and
    // formatting serve both registries.
    internal fun reportMetrics(
        registry: AerospikeMetricRegistry,
        getLogger: (Metric) -> LoggerProxy,
    ) {
        // Keys are lowercased group names, and each value collects (name, metric) pairs from all
        // five metric maps.
        val groupSortedMetrics = linkedMapOf<String, MutableList<Pair<String, Metric>>>()
        putMetrics(registry.gauges, groupSortedMetrics)
        putMetrics(registry.counters, groupSortedMetrics)
        putMetrics(registry.histograms, groupSortedMetrics)
        putMetrics(registry.meters, groupSortedMetrics)
        putMetrics(registry.timers, groupSortedMetrics)

        // The sorted copy orders groups by key, so "cache" is logged before "write".
        for ((_, metrics) in groupSortedMetrics.toSortedMap()) {
            // Lower priority values come first, and ties are broken by name. A metric with
            // priority 1 named "b" precedes one with priority 2 named "a".
            metrics.sortWith { o1, o2 ->
                val groupDiff = o1.second.toTickerPriority().priority - o2.second.toTickerPriority().priority
                if (groupDiff != 0) groupDiff else o1.first.compareTo(o2.first)
            }
            for ((name, metric) in metrics) {
                val logger = getLogger(metric)
                // Disabled levels are skipped before any snapshot or rate is read.
                if (logger.isEnabled) {
                    // Metrics of any other type match no branch and are not logged.
                    when (metric) {
                        is Timer -> logTimer(name, metric, logger)
                        is Meter -> logMeter(name, metric, logger)
                        is Histogram -> logHistogram(name, metric, logger)
                        is Counter -> logCounter(name, metric, logger)
                        is Gauge<*> -> logGauge(name, metric, logger)
                    }
                }
            }
        }
    }

    private fun putMetrics(
        metrics: Map<String, Metric>,
        aggregate: MutableMap<String, MutableList<Pair<String, Metric>>>,
    ) {
        for ((name, metric) in metrics) {
            // The first metric of a group creates its list, and later ones are appended to it.
            // Equal names from different metric maps are both kept.
            aggregate.merge(
                metric.toTickerPriority().group.lowercase(),
                mutableListOf(name to metric)
            ) { old, new ->
                old.addAll(new)
                old
            }
        }
    }

    private fun logTimer(name: String, timer: Timer, logger: LoggerProxy) {
        val snapshot: Snapshot = timer.snapshot
        logger.log("{}: count={}", name, timer.count)
        logger.log(
            "{}: rate(per second) mean={}, m1={}, m5={}, m15={}",
            name,
            convertRate(timer.meanRate),
            convertRate(timer.oneMinuteRate),
            convertRate(timer.fiveMinuteRate),
            convertRate(timer.fifteenMinuteRate)
        )
        // Snapshot values are in nanoseconds and are divided by durationFactor, so 2500000 ns is
        // logged as 2.5 ms.
        logger.log(
            "{}: duration(ms) min={}, max={}, mean={}, stddev={}, median={}, p75={}, p95={}, p98={}, p99={}, p999={}",
            name,
            convertDuration(snapshot.min.toDouble()),
            convertDuration(snapshot.max.toDouble()),
            convertDuration(snapshot.mean),
            convertDuration(snapshot.stdDev),
            convertDuration(snapshot.median),
            convertDuration(snapshot.get75thPercentile()),
            convertDuration(snapshot.get95thPercentile()),
            convertDuration(snapshot.get98thPercentile()),
            convertDuration(snapshot.get99thPercentile()),
            convertDuration(snapshot.get999thPercentile())
        )
    }

    private fun logMeter(name: String, meter: Meter, logger: LoggerProxy) {
        logger.log("{}: count={}", name, meter.count)
        logger.log(
            "{}: rate(per second) mean={}, m1={}, m5={}, m15={}",
            name,
            convertRate(meter.meanRate),
            convertRate(meter.oneMinuteRate),
            convertRate(meter.fiveMinuteRate),
            convertRate(meter.fifteenMinuteRate)
        )
    }

    private fun logHistogram(name: String, histogram: Histogram, logger: LoggerProxy) {
        val snapshot: Snapshot = histogram.snapshot
        // Histogram values are logged raw, with no unit conversion.
        logger.log(
            "{}: count={}, min={}, max={}, mean={}, stddev={}, median={}, p75={}, p95={}, p98={}, p99={}, p999={}",
            name,
            histogram.count,
            snapshot.min,
            snapshot.max,
            snapshot.mean,
            snapshot.stdDev,
            snapshot.median,
            snapshot.get75thPercentile(),
            snapshot.get95thPercentile(),
            snapshot.get98thPercentile(),
            snapshot.get99thPercentile(),
            snapshot.get999thPercentile()
        )
    }

    private fun logCounter(name: String, counter: Counter, logger: LoggerProxy) {
        logger.log("{}: count={}", name, counter.count)
    }

    private fun logGauge(name: String, gauge: Gauge<*>, logger: LoggerProxy) {
        logger.log("{}: value={}", name, gauge.value)
    }

    private fun convertDuration(duration: Double): Double {
        return duration / durationFactor
    }

    private fun convertRate(rate: Double): Double {
        return rate * rateFactor
    }

    companion object {
        val log = KotlinLogging.logger("metrics-ticker")
        /**
         * All level proxies wrap the same named logger, so level filtering happens inside each
         * proxy.
         */
        internal val traceLogger = TraceLoggerProxy(log)
        internal val debugLogger = DebugLoggerProxy(log)
        internal val infoLogger = InfoLoggerProxy(log)
        internal val warnLogger = WarnLoggerProxy(log)
        internal val errorLogger = ErrorLoggerProxy(log)
        internal val offLogger = OffLoggerProxy(log)

        private val rateUnit = TimeUnit.SECONDS
        private val durationUnit = TimeUnit.MILLISECONDS
        /**
         * Seconds to seconds gives 1, so rates, which are already per second, pass through
         * unchanged.
         */
        private val rateFactor = rateUnit.toSeconds(1)
        /**
         * One millisecond is 1000000 nanoseconds, the divisor used in convertDuration.
         */
        private val durationFactor = durationUnit.toNanos(1).toDouble()
    }
}
