// Stand-in for the maker's shared library class com.aerospike.connect.metrics.TickerPriority and
// function toTickerPriority (the library cannot be had).
package com.aerospike.connect.metrics

import com.codahale.metrics.Metric

/**
 * Where a metric appears in the ticker log: metrics are grouped by [group], and ordered by
 * [priority] within a group.
 */
data class TickerPriority(val group: String, val priority: Int)

/**
 * The ticker priority of an [AerospikeMetric]; other metrics go first, in the unnamed group.
 */
fun Metric.toTickerPriority(): TickerPriority =
    (this as? AerospikeMetric<*>)?.tickerPriority ?: TickerPriority("", 0)
