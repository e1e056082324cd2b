/*
 * Describes one seed endpoint; Jackson also accepts hyphenated keys for the two flags, and
 * validate() requires a non-blank address and a port from 1 to 65535.
 */
package com.aerospike.vector.config

import com.fasterxml.jackson.annotation.JsonAlias

data class HeartbeatSeed(
    val address: String,
    val port: Int,
    @param:JsonAlias("is-tls") val isTls: Boolean? = null,
    @param:JsonAlias("eager-resolve") val eagerResolve: Boolean = false
) {
    fun validate() {
        require(address.isNotBlank()) { "address must not be blank" }
        require(port in 1..0xFFFF) { "port must be between 1 and ${0xFFFF}" }
    }
}
