/*
 * Groups the timers and counters of one request: onStarted raises each queued counter, and
 * onSuccess or onError stops every timer, lowers each queued counter, then raises the matching
 * success or error counters.
 */
package com.aerospike.vector.server.grpc.service

import com.codahale.metrics.Counter
import com.codahale.metrics.Timer

data class MetricsHandler(
    private val timers: List<Timer.Context>,
    private val successCounters: List<Counter>,
    private val errorCounters: List<Counter>,
    private val queuedCounters: List<Counter>
) {

    fun onSuccess() {
        onComplete()
        successCounters.forEach { it.inc() }
    }

    fun onError() {
        onComplete()
        errorCounters.forEach { it.inc() }
    }

    private fun onComplete() {
        timers.forEach { it.stop() }
        queuedCounters.forEach { it.dec() }
    }

    fun onStarted() {
        queuedCounters.forEach { it.inc() }
    }
}
