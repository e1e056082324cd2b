/*
 * Holds the settings for reading credentials from Vault, bound from hyphenated keys through
 * Jackson property names, with defaults for timeouts, path depth, engine version, password key and
 * poll interval. validate() checks the rules in a fixed order and throws IllegalArgumentException
 * at the first one broken, so a config breaking several rules reports only the earliest. Nested
 * TLS settings are checked last, by delegation.
 */
package com.aerospike.vector.embedded.client.auth.credentials.vault

import com.aerospike.connect.io.assertReadable
import com.aerospike.vector.embedded.client.auth.credentials.CredentialsStoreConfig
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.File
import java.util.concurrent.ConcurrentHashMap

data class VaultCredentialsStoreConfig (
    val secretsEnginePathMap: MutableMap<String, String> = ConcurrentHashMap(),
    val url: String,
    @JsonProperty("token-file") val tokenFile: File?,
    @JsonProperty("connect-timeout") val openTimeout: Int = 0,
    @JsonProperty("read-timeout") val readTimeout: Int = 0,
    @JsonProperty("prefix-path-depth") val prefixPathDepth: Int = 1,
    @JsonProperty("global-engine-version") val globalEngineVersion: Int = 1,
    @JsonProperty("namespace") val namespace: String?,
    val tls: VaultTlsConfig?,
    @JsonProperty("secrets-path", required = true) val secretsPath: String,
    @JsonProperty("password-key", required = true) val passwordKey: String = "password",
    @JsonProperty("change-poll-interval") val changePollInterval: Long = 10_000L,
) : CredentialsStoreConfig {
    override fun validate() {
        // Only engine versions 1 and 2 pass; for example 3 fails here.
        if (globalEngineVersion !in intArrayOf(1, 2)) {
            throw IllegalArgumentException("unknown global engine version ${globalEngineVersion}")
        }
        if (changePollInterval <= 0 ) {
            throw IllegalArgumentException("change poll interval should be > 0")
        }
        // At least one way to authenticate is needed; TLS settings without a key store and no
        // token file fail here, before the TLS check could run.
        if (tokenFile == null && tls?.keyStore == null) {
            throw IllegalArgumentException("either token or tls key store should be configured for vault authentication")
        }
        if (tokenFile != null) {
            // The readability check runs only when a token file is set.
            tokenFile.assertReadable("cannot read vault token file ${tokenFile}")
        }
        // Zero passes here and for read-timeout, so the defaults of 0 are valid; only negatives
        // fail.
        if (openTimeout < 0) {
            throw IllegalArgumentException("connect-timeout should be >= 0")
        }
        if (readTimeout < 0) {
            throw IllegalArgumentException("read-timeout should be >= 0")
        }
        if (prefixPathDepth < 0) {
            throw IllegalArgumentException("prefix-path-depth should be >= 0")
        }
        // Runs only after every check above passes.
        tls?.validate()
    }

}
