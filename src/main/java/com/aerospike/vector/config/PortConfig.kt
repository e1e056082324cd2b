/*
 * Holds one port's listen addresses, optional TLS setting and advertised listeners. validate
 * requires at least one address and calls the TLS and listener validators.
 */
package com.aerospike.vector.config

import com.aerospike.vector.config.tls.ServerTlsConfig
import com.fasterxml.jackson.annotation.JsonProperty

data class PortConfig(
    val addresses: List<String> = listOf("0.0.0.0"),
    @JsonProperty("tls-id") val tlsConfig: ServerTlsConfig? = null,
    @JsonProperty("advertised-listeners") val advertisedListeners: Map<String, Set<AdvertisedListener>> = emptyMap()
) {

    fun validate() {
        if (addresses.isEmpty()) {
            throw IllegalArgumentException("addresses can't be empty")
        }
        tlsConfig?.validate()
        advertisedListeners.values.flatten().forEach { it.validate() }
    }

    /**
     * A port counts as clear text exactly when no TLS config is set.
     */
    val isClearTextEnabled: Boolean
        get() = tlsConfig == null

    val isTlsEnabled: Boolean
        get() = !isClearTextEnabled
}
