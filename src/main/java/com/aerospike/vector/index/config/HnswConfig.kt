/*
 * Holds the settings for an HNSW vector index, with a default for every field and Jackson
 * annotations that map configuration keys onto the fields. validate() checks the queue size, then
 * each nested section in turn, then the three graph parameters. It stops at the first failure, so
 * sections after a failing one are not checked.
 */
package com.aerospike.vector.index.config

import com.aerospike.vector.index.merge.coordinator.config.IndexBatchMergeConfig
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty

data class HnswConfig(
    /**
     * The maximum number of vector writes to queue in memory.
     */
    @JsonProperty("max-mem-queue-size")
    val maxMemQueueSize: Int = 1000000,

    /**
     * Configuration for the index cache.
     */
    @JsonAlias("cache", "caching")
    val indexCacheConfig: CacheConfig = CacheConfig(),

    /**
     * Configuration for the record cache.
     */
    @JsonProperty("record-cache")
    val recordCacheConfig: CacheConfig? = null,

    /**
     * Configuration for the cleanup process.
     */
    @JsonAlias("cleanup")
    val cleanupConfig: IndexCleanupConfig = IndexCleanupConfig(),

    /**
     * Configuration for the batch merge process.
     */
    @JsonAlias("batch-merge", "merge")
    val mergeConfig: IndexBatchMergeConfig = IndexBatchMergeConfig(),

    /**
     * Enables proxy load balancing.
     */
    @JsonAlias("enable-proxy-load-balancing")
    val enableProxyLoadBalancing: Boolean = true,

    /**
     * Configuration for the index healer.
     */
    @JsonProperty("healer") val healerConfig: HealerConfig = HealerConfig(),

    /**
     * Configuration for batching.
     */
    @JsonProperty("batching") val batchingConfig: BatchingConfig = BatchingConfig(),

    /**
     * Enables the vector integrity check.
     */
    @JsonProperty("enable-vector-integrity-check")
    val enableVectorIntegrityCheck: Boolean = true,

    /* HNSW graph parameters. */
    val m: Int = 16,
    @JsonProperty("ef-construction")
    val efConstruction: Int = 100,
    val ef: Int = 100
) {
    /**
     * Nested failures are rethrown as a plain Exception that names the section and keeps the
     * original as its cause. For example, a bad cache section gives: invalid "caching" config:
     * followed by the inner message.
     */
    fun validate() {
        // require throws IllegalArgumentException directly, without a section prefix, so a zero or
        // negative queue size fails before any nested section is checked.
        require(maxMemQueueSize > 0) { "max-mem-queue-size should be greater than zero" }
        try {
            indexCacheConfig.validate()
        } catch (e: Exception) {
            throw Exception("invalid \"caching\" config: ${e.message}", e)
        }
        try {
            // The record cache has no default, so when it is null the safe call skips its
            // validation.
            recordCacheConfig?.validate()
        } catch (e: Exception) {
            throw Exception("invalid \"record-cache\" config: ${e.message}", e)
        }
        try {
            cleanupConfig.validate()
        } catch (e: Exception) {
            throw Exception("invalid \"cleanup\" config: ${e.message}", e)
        }
        try {
            mergeConfig.validate()
        } catch (e: Exception) {
            throw Exception("invalid \"merge\" config: ${e.message}", e)
        }
        try {
            healerConfig.validate()
        } catch (e: Exception) {
            throw Exception("invalid \"healer\" config: ${e.message}", e)
        }
        try {
            batchingConfig.validate()
        } catch (e: Exception) {
            throw Exception("invalid \"batching\" config: ${e.message}", e)
        }
        // These graph checks run only after every nested section has passed; each must be at least
        // 1.
        require(m > 0) { "m must be positive" }
        require(efConstruction > 0) { "ef-construction must be positive" }
        require(ef > 0) { "ef must be positive" }
    }
}
