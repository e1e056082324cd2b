/*
 * Binds the security section around a required auth-token block; validate() checks cache expiry
 * first and then delegates to the nested token checks.
 */
package com.aerospike.vector.auth.config

import com.fasterxml.jackson.annotation.JsonProperty

data class SecurityConfig(
    @JsonProperty(value = "auth-token", required = true)
    val authTokenConfig: AuthTokenConfig,

    val timeout: Long = 2_000,

    @JsonProperty(value = "cache-expiry")
    val cacheExpiry: Long = DEFAULT_CACHE_EXPIRY,
) {

    fun validate() {
        // Zero is accepted, and a negative value fails before any token file is checked.
        require(cacheExpiry >= 0) { "cache expiry should be greater than or equal to 0" }
        authTokenConfig.validate()
    }

    companion object {
        const val DEFAULT_CACHE_EXPIRY: Long = 10_000
    }


}
