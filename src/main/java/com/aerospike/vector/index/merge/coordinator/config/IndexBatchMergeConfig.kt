/*
 * Holds batch-merge settings bound from hyphenated JSON keys, with defaults scaled to the host's
 * processor count, and validate checks their ranges.
 */
package com.aerospike.vector.index.merge.coordinator.config

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty

import java.time.Duration

import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Times are in milliseconds: the executor delay defaults to 1000 and retention to 30 days. With 8
 * processors, indexParallelism defaults to 80 and reIndexParallelism to 80 / 3 = 26. The max keeps
 * reIndexParallelism at least 1. The key "parallelism" is also accepted.
 */
data class IndexBatchMergeConfig(
    @JsonProperty("index-parallelism")
    @JsonAlias("parallelism")
    val indexParallelism: Int = 10 * Runtime.getRuntime().availableProcessors(),
    @JsonProperty("reindex-parallelism")
    val reIndexParallelism: Int = max(1, indexParallelism / 3),
    @JsonProperty("executor-delay")
    val mergeExecutorDelay: Long = Duration.ofSeconds(1L).toMillis(),
    @JsonProperty("executor-initial-delay")
    val mergeExecutorInitialDelay: Long = 0L,
    @JsonProperty("batch-metadata-retention-time")
    val batchMetadataRetentionTime: Long = 30.toDuration(DurationUnit.DAYS).inWholeMilliseconds,
    @JsonProperty("cache-warmup-merge-count")
    val cacheWarmupMergeCount: Int = 1500,
) {
    /**
     * The first failing require throws IllegalArgumentException with its message. Initial delay
     * may be zero; the other checked values must be positive.
     */
    fun validate() {
        require(indexParallelism > 0) { "index-parallelism must be > 0" }
        require(reIndexParallelism > 0) { "reindex-parallelism must be > 0" }
        require(mergeExecutorDelay > 0) { "executor-delay should be > 0" }
        require(mergeExecutorInitialDelay >= 0) { "executor-initial-delay can not be negative" }
        require(cacheWarmupMergeCount > 0) { "cache-warmup-merge-count must be > 0" }
    }
}
