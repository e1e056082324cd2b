/*
 * Configures cache capacity and expiry, where expiry defaults to one hour in milliseconds and
 * NO_EXPIRY marks no expiry.
 */
package com.aerospike.vector.index.config

import com.fasterxml.jackson.annotation.JsonProperty

import java.time.Duration

data class CacheConfig(
    @param:JsonProperty("max-entries")
    val maxEntries: Long = 2_000_000L,
    @param:JsonProperty("expiry")
    val expireAfterWrite: Long = Duration.ofHours(1).toMillis()
) {

    companion object {
        const val NO_EXPIRY = -1L

        val INSTANCE = CacheConfig()
    }

    fun validate(){
        if (this.maxEntries <= 0) {
            throw IllegalArgumentException("max-entries should be greater than zero")
        }

        // Zero and NO_EXPIRY are accepted; only values below minus one are rejected.
        if (this.expireAfterWrite < NO_EXPIRY) {
            throw IllegalArgumentException("expiry should be greater than or equals to minus one")
        }
    }
}
