/*
 * Holds the Jackson-bound token settings: key files, optional password files and a token lifetime
 * in milliseconds; validate() must be called after binding, because the constructor checks
 * nothing.
 */
package com.aerospike.vector.auth.config

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.File

data class AuthTokenConfig(
    @JsonProperty(value = "private-key")
    val privateKey: File,

    @JsonProperty(value = "private-key-password")
    val privateKeyPassword: File? = null,

    @JsonProperty(value = "public-key")
    val publicKey: File,

    @JsonProperty(value = "public-key-password")
    val publicKeyPassword: File? = null,

    @JsonProperty(value = "token-expiry")
    val tokenExpiryMillis: Long = 30_000
) {
    fun validate() {
        require(privateKey.canRead()) { "could not read a private-key ${privateKey.absolutePath}" }
        // A null password file passes; only a password file that is actually given must be
        // readable.
        require(privateKeyPassword == null || privateKeyPassword.canRead()) { "could not read a private-key-password ${privateKeyPassword?.absolutePath}" }
        require(publicKey.canRead()) { "could not read a public-key ${publicKey.absolutePath}" }
        require(publicKeyPassword == null || publicKeyPassword.canRead()) { "could not read a public-key-password ${publicKeyPassword?.absolutePath}" }
        // The bound is strict, so 10_000 itself fails and the smallest accepted expiry is 10_001
        // ms; the 30_000 default passes.
        require(tokenExpiryMillis > 10_000) { "token-expiry should be a positive integer > 10_000" }
    }
}
