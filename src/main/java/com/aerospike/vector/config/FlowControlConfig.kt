/*
 * Holds memory water-mark percentages and timing settings bound from hyphenated JSON keys through
 * Jackson, with defaults for absent keys; validate() runs its checks in order and throws
 * IllegalArgumentException at the first failing require, so only that message is reported.
 */
package com.aerospike.vector.config

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.concurrent.TimeUnit

/**
 * Time fields are milliseconds: the period defaults to 10 ms and both timeouts to 10 000 ms
 * through TimeUnit conversion.
 */
data class FlowControlConfig(
    @JsonProperty("memory-high-water-mark-percentage")
    val memoryHighWaterMarkPercentage: Int = 80,

    @JsonProperty("memory-low-water-mark-percentage")
    val memoryLowWaterMarkPercentage: Int = 60,

    @JsonProperty("period")
    val schedulePeriodMillis: Long = 10L,

    @JsonProperty("stream-ready-timeout")
    val streamReadyTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(10L),

    @JsonProperty("minimum-enable-time")
    val minimumEnableTimeMillis: Long = TimeUnit.SECONDS.toMillis(10L)
) {
    fun validate() {
        require(memoryHighWaterMarkPercentage in 1..99) {
            "memory-high-water-mark-percentage $memoryHighWaterMarkPercentage should be greater than 0 and less than 100"
        }

        require(memoryLowWaterMarkPercentage in 1..99) {
            "memory-low-water-mark-percentage $memoryLowWaterMarkPercentage should be greater than 0 and less than 100"
        }

        // Ordering is strict, so equal marks such as 70 and 70 fail here even though each passes
        // its own 1..99 check, while the defaults of 80 and 60 pass.
        require(memoryHighWaterMarkPercentage > memoryLowWaterMarkPercentage) {
            "memory-high-water-mark-percentage $memoryHighWaterMarkPercentage should be greater than memory-low-water-mark-percentage $memoryLowWaterMarkPercentage"
        }

        require(schedulePeriodMillis > 0L) {
            "period $schedulePeriodMillis should be greater than 0"
        }

        // Zero and negative durations are rejected.
        require(streamReadyTimeoutMillis  > 0L) {
            "stream-ready-timeout $streamReadyTimeoutMillis should be greater than 0"
        }

        require(minimumEnableTimeMillis  > 0L) {
            "minimum-enable-time $minimumEnableTimeMillis should be greater than 0"
        }

    }
}
