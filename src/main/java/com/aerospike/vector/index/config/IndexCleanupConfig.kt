/*
 * Millisecond timings for cleaning up dropped indexes, read from hyphenated JSON keys; validate
 * throws IllegalArgumentException unless each later stage waits longer than the one before it.
 */
package com.aerospike.vector.index.config

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Duration

data class IndexCleanupConfig(
    @JsonProperty("dropped-index-cleanup-scheduler-delay")
    val droppedIndexCleanupSchedulerDelay: Long = Duration.ofMinutes(30).toMillis(),
    @JsonProperty("dropped-index-cleanup-scheduler-initial-delay")
    val droppedIndexCleanupSchedulerInitialDelay: Long = droppedIndexCleanupSchedulerDelay,
    @JsonProperty("mark-dropped-index-clean-after")
    val markDroppedIndexCleanAfter: Long = Duration.ofHours(1).toMillis(),
    @JsonProperty("deleted-index-retention-time")
    val deletedIndexRetentionTime: Long = Duration.ofDays(5).toMillis()
) {
    fun validate() {
        // When omitted, the initial delay takes the value of the delay setting, including a custom
        // one.
        require(droppedIndexCleanupSchedulerInitialDelay > 0) {
            "dropped-index-cleanup-scheduler-initial-delay should be a positive integer"
        }
        // With the defaults, 30 min < 1 h < 5 days, that is 1,800,000 < 3,600,000 < 432,000,000
        // ms, so both checks pass; the comparisons are strict, so equal values fail.
        require(markDroppedIndexCleanAfter > droppedIndexCleanupSchedulerDelay) {
            "index can't be marked clean before the scheduled cleanup runs at-least once"
        }
        require(deletedIndexRetentionTime > markDroppedIndexCleanAfter) {
            "deleted-index-retention-time should be greater than mark-dropped-index-clean-after"
        }
    }
}
