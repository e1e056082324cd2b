/*
 * Credentials implementation pairing the username with a plain password string.
 */
package com.aerospike.vector.auth.credentials

data class PasswordCredentials(
    override val username: String,
    val password: String,
) : Credentials
