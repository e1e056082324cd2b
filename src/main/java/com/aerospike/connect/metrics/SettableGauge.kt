/*
 * Declares a Metrics gauge whose value is set by callers instead of being computed.
 */
package com.aerospike.connect.metrics

import com.codahale.metrics.Gauge

interface SettableGauge<T> : Gauge<T> {
    fun setValue(value: T)
}
