/*
 * One shape for parsing a TLS section before deciding its role. The same fields can become a
 * server config with asServerTlsConfig or a client config with asClientTlsConfig. Each conversion
 * takes only the fields its target uses. The id defaults to empty and is ignored by Jackson, so
 * callers set it themselves.
 */
package com.aerospike.vector.config.tls

import com.aerospike.connect.tls.config.KeyStoreConfig
import com.aerospike.connect.tls.config.TrustStoreConfigDeserializer
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

data class GenericTlsConfig(
    @JsonIgnore val id: String = "",
    @JsonProperty("allowed-peer-names") val allowedPeerNames: Set<String>? = null,
    @JsonProperty("mutual-auth")val mutualAuth: Boolean = false,
    @JsonProperty(value = "key-store", required = true) val keyStore: KeyStoreConfig? = null,
    @JsonProperty("trust-store")
    @JsonDeserialize(using = TrustStoreConfigDeserializer::class)
    val trustStore: KeyStoreConfig? = null,
    val protocols: Set<String> = setOf("TLSv1.2"),
    val ciphers: Set<String>? = null,
    @JsonProperty("cert-refresh-interval-ms") val certRefreshIntervalMs: Long? = null,
    @JsonProperty("override-tls-hostname")
    val overrideTlsHostname: String? = null,
) {
    /**
     * Passes id, peer names, mutual auth, stores, protocols, ciphers and refresh interval in that
     * order. overrideTlsHostname is not carried over.
     */
    fun asServerTlsConfig(): ServerTlsConfig {
        return ServerTlsConfig(
            id,
            allowedPeerNames,
            mutualAuth,
            keyStore,
            trustStore,
            protocols.toSet(),
            ciphers?.toSet(),
            certRefreshIntervalMs
        )
    }

    /**
     * Drops allowedPeerNames and mutualAuth, which ClientTlsConfig does not take. The override
     * hostname is passed through.
     */
    fun asClientTlsConfig(): ClientTlsConfig {
        return ClientTlsConfig(
            id,
            keyStore,
            trustStore,
            protocols.toSet(),
            ciphers?.toSet(),
            certRefreshIntervalMs,
            overrideTlsHostname
        )
    }
}
