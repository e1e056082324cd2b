/*
 * Vault-specific TLS settings that pass their values to TlsConfig and map hyphenated keys, with
 * the trust store read by a custom deserializer and the protocols defaulting to TLSv1.2.
 * Validation adds a required key store on top of the parent's checks. Equality adds no fields of
 * its own.
 */
package com.aerospike.vector.embedded.client.auth.credentials.vault

import com.aerospike.connect.tls.config.KeyStoreConfig
import com.aerospike.connect.tls.config.TlsConfig
import com.aerospike.connect.tls.config.TrustStoreConfigDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.math.BigInteger

class VaultTlsConfig(
    @JsonProperty("key-store", required = true) keyStore: KeyStoreConfig? = null,
    @JsonProperty("trust-store")
    @JsonDeserialize(using = TrustStoreConfigDeserializer::class)
    trustStore: KeyStoreConfig? = null, protocols: Set<String> = setOf("TLSv1.2"), ciphers: Set<String>? = null,
    @JsonProperty("revoke-certificates") revokeCertificates: List<BigInteger>? = null,
    @JsonProperty("cert-refresh-interval-ms") certRefreshIntervalMs: Long? = null
) : TlsConfig(keyStore, trustStore, protocols, ciphers, revokeCertificates, certRefreshIntervalMs) {
    override fun validate() {
        // The key store may be null in the constructor, but a missing one fails here, before the
        // parent's checks run.
        if (keyStore == null) {
            throw IllegalArgumentException("key store is required")
        }
        super.validate()
    }

    /**
     * With no fields of its own, the result rests on an exact class match and the parent's equals,
     * so a TlsConfig holding the same values is not equal to this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VaultTlsConfig
        return true
    }
}
