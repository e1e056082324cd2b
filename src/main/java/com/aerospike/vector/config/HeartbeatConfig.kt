/*
 * Holds the heartbeat interval, timeout and seed list; validate() checks the timings first, then
 * each seed in list order, and stops at the first failing require.
 */
package com.aerospike.vector.config

data class HeartbeatConfig(
    val interval: Int = 500, val timeout: Int = 5000, val seeds: List<HeartbeatSeed> = emptyList()
) {
    fun validate() {
        require(interval > 50) { "interval should be greater than 50" }
        require(timeout > 150) { "timeout should be greater than 150" }

        // For example, interval 500 with timeout 400 clears both floors but fails here.
        require(timeout > interval) { "timeout:$timeout should be greater than interval:$interval" }

        seeds.forEach {
            it.validate()
        }
    }
}
