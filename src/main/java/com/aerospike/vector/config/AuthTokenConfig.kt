/*
 * Binds the key files, optional password files and token lifetime for auth tokens from Jackson
 * property names, and validate() checks each in turn, throwing IllegalArgumentException at the
 * first failure.
 */
package com.aerospike.vector.config

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.File

data class AuthTokenConfig(
    @JsonProperty("private-key") val privateKey: File,
    @JsonProperty("private-key-password") val privateKeyPassword: File?,
    @JsonProperty("public-key") val publicKey: File,
    @JsonProperty("public-key-password") val publicKeyPassword: File?,
    @JsonProperty("token-expiry") val tokenExpiryMillis: Long = 30_000
) {
    fun validate() {
        require(privateKey.canRead()) {
            "could not read a private-key ${privateKey.absolutePath}"
        }

        // A missing password file passes; only a given one must be readable.
        require(privateKeyPassword == null || privateKeyPassword.canRead()) {
            "could not read a private-key-password ${privateKeyPassword!!.absolutePath}"
        }

        require(publicKey.canRead()) {
            "could not read a public-key ${publicKey.absolutePath}"
        }

        require(publicKeyPassword == null || publicKeyPassword.canRead()) {
            "could not read a public-key-password ${publicKeyPassword!!.absolutePath}"
        }

        // The check is strictly greater: 10_000 fails, while the default 30_000 passes.
        require(tokenExpiryMillis > 10_000) {
            "token-expiry should be a positive integer > 10_000"
        }
    }
}
