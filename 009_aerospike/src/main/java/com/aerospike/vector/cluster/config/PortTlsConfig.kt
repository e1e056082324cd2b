package com.aerospike.vector.cluster.config

import com.aerospike.connect.tls.config.KeyStoreConfig
import com.aerospike.connect.tls.config.TlsConfig
import com.aerospike.connect.tls.config.TlsServerConfig
import com.aerospike.connect.tls.config.TrustStoreConfigDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.math.BigInteger
import lombok.Generated

class PortTlsConfig (
    @JsonProperty("allowed-peer-names")
    val allowedPeerNames: MutableSet<String>? = null,

    @JsonProperty("mutual-auth")
    val mutualAuth: Boolean = false,

    @JsonProperty(value = "key-store", required = true)
    keyStore: KeyStoreConfig? = null,

    @JsonProperty("trust-store")
    @JsonDeserialize(using = TrustStoreConfigDeserializer::class)
    trustStore: KeyStoreConfig? = null,

    protocols: Set<String> = setOf("TLSv1.2"),
    ciphers: Set<String>? = null,

    @JsonProperty("revoke-certificates")
    revokeCertificates: List<BigInteger>? = null,

    @JsonProperty("cert-refresh-interval-ms")
    certRefreshIntervalMs: Long? = null,

) : TlsConfig(keyStore, trustStore, protocols, ciphers, revokeCertificates, certRefreshIntervalMs) {


    val needClientAuthentication: Boolean = !allowedPeerNames.isNullOrEmpty()

    override fun validate() {

        if (allowedPeerNames != null && allowedPeerNames.isEmpty()) {
            throw IllegalArgumentException("allowed-peers is optional but cannot be an empty list.")
        }

        if (allowedPeerNames != null && allowedPeerNames.isNotEmpty() && !mutualAuth) {
            throw IllegalArgumentException("mutual-auth should be set to true if allowed-peers are configured")
        }

        if (keyStore == null) {
            throw IllegalArgumentException("key store is required")
        }

        super.validate()
    }

    @Generated
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PortTlsConfig) return false
        if (!super.equals(other)) return false

        if (allowedPeerNames != other.allowedPeerNames) return false
        if (mutualAuth != other.mutualAuth) return false
        return needClientAuthentication == other.needClientAuthentication
    }

    @Generated
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (allowedPeerNames?.hashCode() ?: 0)
        result = 31 * result + mutualAuth.hashCode()
        result = 31 * result + needClientAuthentication.hashCode()
        return result
    }

    fun toConnectTlsConfig(portRange: PortRange): TlsServerConfig {
        return TlsServerConfig(
            portRange.toList(),
            allowedPeerNames,
            mutualAuth,
            keyStore,
            trustStore,
            protocols.toSet(),
            ciphers?.toSet(),
            revokeCertificates,
            certRefreshIntervalMs)
    }
}
