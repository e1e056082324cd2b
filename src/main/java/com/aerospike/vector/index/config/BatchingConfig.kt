/*
 * Holds record limits and intervals for index and reindex batching, read from JSON under the
 * current keys or their aliases; validate enforces the minimums.
 */
package com.aerospike.vector.index.config

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The reindex defaults follow the index values: with maxIndexRecords = 100_000 the reindex limit
 * is 10_000, and any value below 10_000 gives the floor of 1000.
 */
data class BatchingConfig(
    @param:JsonAlias("max-records")
    @param:JsonProperty("max-index-records")
    val maxIndexRecords: Int = 100_000,

    @param:JsonAlias("interval")
    @param:JsonProperty("index-interval") val indexInterval: Int = 30000,

    @param:JsonProperty("max-reindex-records")
    val maxReindexRecords: Int = Math.max(maxIndexRecords / 10, 1000),

    @param:JsonProperty("reindex-interval")
    val reindexInterval: Int = indexInterval,
){
    /**
     * Throws IllegalArgumentException on the first field below its minimum; the default values all
     * pass.
     */
    fun validate(){
        if (this.maxIndexRecords < 1000) {
            throw IllegalArgumentException("max-index-records must be greater than or equal to 1000")
        }

        if (this.indexInterval < 10000) {
            throw IllegalArgumentException("index-interval must be greater than or equal to 10000")
        }

        if (this.maxReindexRecords < 1000) {
            throw IllegalArgumentException("max-reindex-records must be greater than or equal to 1000")
        }

        if (this.reindexInterval < 10000) {
            throw IllegalArgumentException("reindex-interval must be greater than or equal to 10000")
        }
    }
}
