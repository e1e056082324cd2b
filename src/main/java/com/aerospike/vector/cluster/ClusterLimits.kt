/*
 * Derives every cluster timing limit from heartbeat and interconnect settings, mostly from
 * quantumInterval. Values share the units of those settings.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.InterconnectConfig
import jakarta.inject.Inject
import jakarta.inject.Singleton
import kotlin.math.max
import kotlin.math.min

@Singleton
class ClusterLimits @Inject constructor(
    heartbeatConfig: HeartbeatConfig,
    interconnectConfig: InterconnectConfig
) {
    private val paxosCompletionMax = interconnectConfig.networkRttMax * 4
    /**
     * With heartbeat timeout 1000, interval 100 and networkRttMax 50: the candidate is
     * 1000+200+50=1250, below the 5000 cap, and above 4*50=200, so the result is 1250.
     */
    val quantumInterval = max(
        paxosCompletionMax,
        min(
            QUANTUM_INTERVAL_MAX,
            heartbeatConfig.timeout + 2 * heartbeatConfig.interval + interconnectConfig.networkRttMax
        )
    )
    val msgTimeout = max(max(quantumInterval / 4, 100), interconnectConfig.networkRttMax)
    val proposalTimeout = max(quantumInterval / 2, interconnectConfig.networkRttMax)
    val timerTickInterval = heartbeatConfig.interval / 2
    val quantumIntervalSkipMax: ULong = 2u
    val registerSyncCheckInterval = max(interconnectConfig.networkRttMax, heartbeatConfig.interval)
    val joinCheckInterval = timerTickInterval
    /**
     * With a skip max of 2 the factor is 1.5+1=2.5, so quantumInterval 1250 gives 3125.
     */
    val joinRequestTimeout: UInt =
        (quantumInterval.toDouble() * (1.5 + (quantumIntervalSkipMax - 1u).toDouble())).toUInt()
    val joinRequestRetransmitTimeout = min(heartbeatConfig.interval / 2, quantumInterval / 2)
    /**
     * The smallest of the join timeout, half a quantum and two heartbeat intervals.
     */
    val joinRequestBlackoutInterval: UInt = min(
        joinRequestTimeout,
        min(quantumInterval.toUInt() / 2u, (2 * heartbeatConfig.interval).toUInt())
    )
    val joinRequestMoveRejectInterval = quantumInterval
    val joinRequestAcceptDelayMax = 2 * heartbeatConfig.interval + interconnectConfig.networkRttMax / 2
    val orphanTimeout = Int.MAX_VALUE // Effectively never
    val badClusterFormTimeout = 4 * quantumInterval

    companion object {
        const val QUANTUM_INTERVAL_MAX = 5000
    }
}
