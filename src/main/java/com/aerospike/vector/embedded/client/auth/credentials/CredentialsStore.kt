/*
 * Read access to stored user credentials: listing, lookup by username and authentication checks.
 */
package com.aerospike.vector.embedded.client.auth.credentials

/**
 * A store of user credentials.
 */
interface CredentialsStore<out C: Credentials> {
    fun list(): Iterator<C>
    fun getCredentials(username: String): C
    fun authenticate(credentials: Credentials): Boolean
}
