/*
 * Holds a server-side TLS setup read by Jackson from hyphenated keys, adding peer-name and
 * mutual-auth rules on top of the base TlsConfig, which receives the store, protocol, cipher and
 * refresh settings. The id is ignored by Jackson and only prefixes error messages. validate checks
 * this class's rules before the base checks run.
 */
package com.aerospike.vector.config.tls

import com.aerospike.connect.tls.config.KeyStoreConfig
import com.aerospike.connect.tls.config.TlsConfig
import com.aerospike.connect.tls.config.TrustStoreConfigDeserializer
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

class ServerTlsConfig(
    @field:JsonIgnore val id: String,
    @JsonProperty("allowed-peer-names") val allowedPeerNames: Set<String>? = null,
    @JsonProperty("mutual-auth") val mutualAuth: Boolean = false,
    @JsonProperty("key-store", required = true) keyStore: KeyStoreConfig? = null,
    @JsonProperty("trust-store") @JsonDeserialize(using = TrustStoreConfigDeserializer::class) trustStore: KeyStoreConfig? = null,
    protocols: Set<String> = setOf("TLSv1.2"),
    ciphers: Set<String>? = null,
    @JsonProperty("cert-refresh-interval-ms") certRefreshIntervalMs: Long? = null,
) : TlsConfig(keyStore, trustStore, protocols, ciphers, null, certRefreshIntervalMs) {
    /**
     * True only for a non-null, non-empty peer-name set. validate rejects an empty set, and
     * mutual-auth may be true with no peer names.
     */
    val needClientAuthentication: Boolean = this.allowedPeerNames != null && this.allowedPeerNames.isNotEmpty()
    override fun validate() {
        if (allowedPeerNames != null && allowedPeerNames.isEmpty()) {
            throw IllegalArgumentException("[$id] allowed-peers is optional but cannot be an empty list.")
        }
        if (allowedPeerNames != null && allowedPeerNames.isNotEmpty() && !mutualAuth) {
            throw IllegalArgumentException("[$id] mutual-auth should be set to true if allowed-peers are configured")
        }

        // This reads the inherited keyStore property, whose constructor default is null, so a
        // missing store is caught here.
        if (keyStore == null) {
            throw IllegalArgumentException("[$id] key store is required")
        }
        // Any failure in the base checks is rethrown with the id in the message and the original
        // kept as the cause.
        try {
            super.validate()
        } catch (e: java.lang.Exception) {
            throw java.lang.Exception("[$id] - $e", e)
        }
    }

    /**
     * Adds this class's fields to the base comparison. needClientAuthentication follows from
     * allowedPeerNames, so equal peer sets always match it too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerTlsConfig) return false
        if (!super.equals(other)) return false
        if (id != other.id) return false
        if (allowedPeerNames != other.allowedPeerNames) return false
        if (mutualAuth != other.mutualAuth) return false
        if (needClientAuthentication != other.needClientAuthentication) return false
        return true
    }

    /**
     * Mixes the same fields as equals with the 31 multiplier, so equal configs hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (allowedPeerNames?.hashCode() ?: 0)
        result = 31 * result + mutualAuth.hashCode()
        result = 31 * result + needClientAuthentication.hashCode()
        return result
    }
}
