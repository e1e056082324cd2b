package com.aerospike.vector.embedded.client.auth.credentials

import jakarta.inject.Singleton

/**
 * A place holder credential store that doesn't contain any credentials
 */
@Singleton
class EmptyCredentialsStore : CredentialsStore<Credentials> {
    override fun list(): Iterator<Credentials> = emptyList<Credentials>().iterator()

    /**
     * Every lookup fails because this store holds no users.
     */
    override fun getCredentials(username: String): Credentials {
        throw UserNotFoundException(username)
    }

    /**
     * No credentials ever authenticate against an empty store.
     */
    override fun authenticate(credentials: Credentials) = false
}
