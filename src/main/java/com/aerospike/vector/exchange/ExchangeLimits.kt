/*
 * Derives exchange timing limits from the heartbeat interval and the cluster quantum interval,
 * using the same units as those settings; sendMaxTimeout is 30 seconds in milliseconds.
 */
package com.aerospike.vector.exchange

import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.config.HeartbeatConfig

import jakarta.inject.Inject
import jakarta.inject.Singleton

import kotlin.math.max
import kotlin.time.Duration.Companion.seconds

@Singleton
class ExchangeLimits
@Inject constructor(heartbeatConfig: HeartbeatConfig, clusterLimits: ClusterLimits) {
    val tickInterval = 50
    // Half the heartbeat interval, but never below the tick interval; for example, an interval of
    // 150 gives max(50, 75) = 75.
    val sendMinTimeout = max(tickInterval, heartbeatConfig.interval / 2)
    val sendMaxTimeout = 30.seconds.inWholeMilliseconds.toInt()
    // For example, an interval of 150 gives max(75, 150) = 150.
    val sendStepInterval = max(sendMinTimeout, heartbeatConfig.interval)
    val orphanTransactionBlockTimeout = clusterLimits.quantumInterval * REVERT_ORPHAN_INTERVALS
    val readyToCommitTimeout = sendMinTimeout

    companion object {
        const val REVERT_ORPHAN_INTERVALS = 5
    }
}
