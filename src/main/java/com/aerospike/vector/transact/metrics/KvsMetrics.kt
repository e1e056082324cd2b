/*
 * Bundles one namespace's twelve metrics: a success counter, an error counter and a timer for each
 * of read, write, exists and delete.
 */
package com.aerospike.vector.transact.metrics

import com.codahale.metrics.Counter
import com.codahale.metrics.Timer

data class KvsMetrics(
    val readSuccesses: Counter,
    val readErrors: Counter,
    val readTotal: Timer,
    val writeSuccesses: Counter,
    val writeErrors: Counter,
    val writeTotal: Timer,
    val existsSuccesses: Counter,
    val existsErrors: Counter,
    val existsTotal: Timer,
    val deleteSuccesses: Counter,
    val deleteErrors: Counter,
    val deleteTotal: Timer
)
