/*
 * Bundles the cache, cleanup and batch-merge settings and a proxy load-balancing flag, checked
 * together by validate.
 */
package com.aerospike.vector.index.config

import com.aerospike.vector.index.merge.coordinator.config.IndexBatchMergeConfig
import com.fasterxml.jackson.annotation.JsonAlias

/**
 * The JsonAlias names let short or hyphenated keys bind to these fields.
 */
data class IndexingConfig(
    @JsonAlias("cache")
    val cacheConfig: IndexCacheConfig = IndexCacheConfig(),

    @JsonAlias("cleanup")
    val cleanupConfig: IndexCleanupConfig = IndexCleanupConfig(),

    @JsonAlias("batch-merge")
    val mergeConfig: IndexBatchMergeConfig = IndexBatchMergeConfig(),

    @JsonAlias("enable-proxy-load-balancing")
    val enableProxyLoadBalancing: Boolean = true,
) {

    /**
     * Runs each nested validate in turn; the Boolean flag gets no check.
     */
    fun validate() {
        this.cacheConfig.validate()
        this.cleanupConfig.validate()
        this.mergeConfig.validate()
    }
}
