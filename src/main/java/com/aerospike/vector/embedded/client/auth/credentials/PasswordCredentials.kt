package com.aerospike.vector.embedded.client.auth.credentials

/**
 * Credentials made up of a simple username password pair
 */
data class PasswordCredentials(override val username: String, val password: String) : Credentials
