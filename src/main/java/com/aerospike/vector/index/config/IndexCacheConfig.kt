/*
 * Cache limits bound from the JSON keys max-entries and expiry-millis; the constructor accepts any
 * value, and validate throws IllegalArgumentException for zero or negative ones.
 */
package com.aerospike.vector.index.config

import com.fasterxml.jackson.annotation.JsonProperty

data class IndexCacheConfig(
    @JsonProperty("max-entries") val maxEntries: Long = 2_000_000,
    @JsonProperty("expiry-millis") val expireAfterWriteMillis: Long = Long.MAX_VALUE
) {
    fun validate() {
        require(maxEntries > 0) { "max-entries should be greater than zero" }
        require(expireAfterWriteMillis > 0) { "expiry-millis should be greater than zero" }
    }
}
