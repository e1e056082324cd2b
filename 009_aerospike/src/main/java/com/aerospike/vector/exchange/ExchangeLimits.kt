/*
 * Derives exchange timing limits from the heartbeat interval and the cluster quantum interval.
 */
package com.aerospike.vector.exchange

import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.cluster.config.HeartbeatConfig
import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
class ExchangeLimits @Inject constructor(heartbeatConfig: HeartbeatConfig,
                                         clusterLimits: ClusterLimits,
) {
	val tickInterval = 50
	/**
	 * A heartbeat interval of 200 gives max(50, 100) = 100, and 60 gives max(50, 30) = 50.
	 */
	val sendMinTimeout = maxOf(tickInterval, heartbeatConfig.interval / 2)
	val sendMaxTimeout = 30000
	/**
	 * This is never below sendMinTimeout, so an interval of 200 gives max(100, 200) = 200.
	 */
	val sendStepInterval = maxOf(sendMinTimeout, heartbeatConfig.interval) // payload timeout step interval

	companion object {
		const val REVERT_ORPHAN_INTERVALS = 5
	}

	/**
	 * A quantum interval of 1000 gives 5000.
	 */
	val orphanTransactionBlockTimeout = clusterLimits.quantumInterval * REVERT_ORPHAN_INTERVALS

	val readyToCommitTimeout: Int

	init {
		readyToCommitTimeout = sendMinTimeout
	}
}
