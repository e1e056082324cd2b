/*
 * Maps the flow control settings: memory water marks in percent, and periods and timeouts in
 * milliseconds whose JSON keys carry no unit. validate checks the rules in order and throws
 * IllegalArgumentException on the first one that fails.
 */
package com.aerospike.vector.cluster.config

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.concurrent.TimeUnit

/**
 * By default the period is 10 ms, and both the stream-ready timeout and the minimum enable time
 * are 10 s (10000 ms).
 */
data class FlowControlConfig(
    @JsonProperty("memory-high-water-mark-percentage")
    val memoryHighWaterMarkPercentage: Int = 80,
    @JsonProperty("memory-low-water-mark-percentage")
    val memoryLowWaterMarkPercentage: Int = 60,
    @JsonProperty("period")
    val schedulePeriodMillis: Long = 10,
    @JsonProperty("stream-ready-timeout")
    val streamReadyTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(10),
    @JsonProperty("minimum-enable-time")
    val minimumEnableTimeMillis: Long = TimeUnit.SECONDS.toMillis(10)
) {

    fun validate() {
        // Each mark must lie in 1..99, so 0 and 100 are rejected.
        require(1 <= memoryHighWaterMarkPercentage && memoryHighWaterMarkPercentage < 100) {
            "memory-high-water-mark-percentage $memoryHighWaterMarkPercentage should be greater than 0 and less than 100"
        }
        require(1 <= memoryLowWaterMarkPercentage && memoryLowWaterMarkPercentage < 100) {
            "memory-low-water-mark-percentage $memoryLowWaterMarkPercentage should be greater than 0 and less than 100"
        }
        // High must be strictly greater than low: the defaults 80 and 60 pass, while 70 and 70
        // fail here.
        require(memoryHighWaterMarkPercentage > memoryLowWaterMarkPercentage) {
            "memory-high-water-mark-percentage $memoryHighWaterMarkPercentage should be greater than memory-low-water-mark-percentage $memoryLowWaterMarkPercentage"
        }
        // This and the next two durations must be positive, so 0 ms is rejected.
        require(schedulePeriodMillis > 0) {
            "period $schedulePeriodMillis should be greater than 0"
        }
        require(streamReadyTimeoutMillis > 0) {
            "stream-ready-timeout ${streamReadyTimeoutMillis} should be greater than 0"
        }
        require(minimumEnableTimeMillis > 0) {
            "minimum-enable-time ${minimumEnableTimeMillis} should be greater than 0"
        }
    }

}
