package com.aerospike.vector.cluster

import com.aerospike.vector.cluster.config.HeartbeatConfig
import com.aerospike.vector.cluster.config.InterconnectConfig
import jakarta.inject.Inject
import jakarta.inject.Singleton
import kotlin.math.max
import kotlin.math.min

@Singleton
class ClusterLimits @Inject constructor(heartbeatConfig: HeartbeatConfig, interconnectConfig: InterconnectConfig) {

    companion object {
        const val QUANTUM_INTERVAL_MAX = 5000
    }

    private val paxosCompletionMax = 4 * interconnectConfig.networkRttMax
    /**
     * Never below four network round trips; otherwise heartbeat timeout plus two intervals plus
     * one round trip, capped at 5000.
     */
    val quantumInterval = max(paxosCompletionMax, min(QUANTUM_INTERVAL_MAX, heartbeatConfig.timeout + 2 * heartbeatConfig.interval + interconnectConfig.networkRttMax))
    /**
     * At least a quarter quantum, 100 ms and one round trip.
     */
    val msgTimeout = max(max(quantumInterval / 4, 10 * 10), interconnectConfig.networkRttMax)
    val proposalTimeout = max(quantumInterval / 2, interconnectConfig.networkRttMax)
    val timerTickInterval = heartbeatConfig.interval / 2
    val quantumIntervalSkipMax = 2UL
    val registerSyncCheckInterval = max(interconnectConfig.networkRttMax, heartbeatConfig.interval)
    val joinCheckInterval = timerTickInterval
    /**
     * With the skip limit of 2 this is 2.5 quanta, e.g. 5000 gives 12500.
     */
    val joinRequestTimeout = ((1.5 + (quantumIntervalSkipMax - 1U).toDouble()) * quantumInterval).toUInt()
    val joinRequestRetransmitTimeout = min(heartbeatConfig.interval / 2, quantumInterval / 2)
    /**
     * Smallest of the join timeout, half a quantum and two heartbeat intervals.
     */
    val joinRequestBlackoutInterval = minOf(joinRequestTimeout, minOf(quantumInterval.toUInt() / 2U, 2U * heartbeatConfig.interval.toUInt()))
    val joinRequestMoveRejectInterval = quantumInterval

    /* Time in ms the principal will wait before accepting a newly joined node. */
    val joinRequestAcceptDelayMax = 2 * heartbeatConfig.interval + interconnectConfig.networkRttMax / 2

    /* Time in ms a node will not talk to nodes outside of its cluster before assuming itself an orphan and reforming a new cluster. */
    val orphanTimeout = Int.MAX_VALUE

    /* Time in ms we will not reform a cluster once we form a new cluster that does not contain all nodes. */
    val badClusterFormTimeout = 4 * quantumInterval

}
