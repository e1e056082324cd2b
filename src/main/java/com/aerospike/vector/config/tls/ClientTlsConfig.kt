/*
 * Client-side TLS settings read from JSON and passed on to TlsConfig, which holds the key store,
 * trust store, protocols, ciphers and refresh interval. The id is ignored by Jackson, so callers
 * must supply it. It serves to label validation errors and takes part in equality. Only
 * overrideTlsHostname is kept here on top of what the base class holds.
 */
package com.aerospike.vector.config.tls

import com.aerospike.connect.tls.config.KeyStoreConfig
import com.aerospike.connect.tls.config.TlsConfig
import com.aerospike.connect.tls.config.TrustStoreConfigDeserializer
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

class ClientTlsConfig(
    @JsonIgnore val id: String,
    @JsonProperty("key-store")
    keyStore: KeyStoreConfig? = null,
    @JsonProperty("trust-store")
    @JsonDeserialize(using = TrustStoreConfigDeserializer::class) trustStore: KeyStoreConfig? = null,
    protocols: Set<String> = setOf("TLSv1.2"),
    ciphers: Set<String>? = null,
    @JsonProperty("cert-refresh-interval-ms")
    certRefreshIntervalMs: Long? = null,
    @JsonProperty("override-tls-hostname")
    val overrideTlsHostname: String? = null,
) : TlsConfig(
    keyStore,
    trustStore,
    protocols,
    ciphers,
    null,
    certRefreshIntervalMs
    ) {
    /**
     * Rethrows any base-class validation failure with the id in front, such as "[my-tls] - ...",
     * so the faulty entry can be found. The original exception is kept as the cause.
     */
    override fun validate() {
        try {
            super.validate()
        } catch (e: Exception) {
            throw Exception("[$id] - $e", e)
        }
    }

    /**
     * Two configs are equal only when the base TlsConfig fields match and the id and override
     * hostname also match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientTlsConfig) return false
        if (!super.equals(other)) return false
        if (id != other.id) return false
        if (overrideTlsHostname != other.overrideTlsHostname) return false
        return true
    }

    /**
     * Builds on the base hash with the usual 31 multiplier, so equal configs get equal hashes. A
     * null hostname adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (overrideTlsHostname?.hashCode() ?: 0)
        return result
    }
}
