/*
 * Holds the heartbeat interval, timeout and seed endpoints, with no seeds by default.
 */
package com.aerospike.vector.cluster.config

import com.aerospike.vector.heartbeat.Heartbeat
import javax.validation.constraints.Min

data class HeartbeatConfig(
    @Min(50)
    val interval: Int = 500,
    @Min(150)
    val timeout: Int = 5000,
    val seeds: List<Heartbeat.SocketEndpoint> = emptyList()
) {
    /**
     * Only requires both values to be positive and throws IllegalArgumentException otherwise.
     */
    fun validate() {
        require(interval > 0) { "interval should be greater than 0" }
        require(timeout > 0) { "timeout should be greater than 0" }
    }
}
