/*
 * Declares the storage contract for users: the same user, credential and role operations as
 * AuthService, but with no role check. CachedAuthStore implements it by wrapping another
 * AuthStore, so stores can be stacked.
 */
package com.aerospike.vector.auth

import com.aerospike.vector.auth.credentials.Credentials

interface AuthStore {
    @Throws(UserAlreadyExistsException::class)
    suspend fun addUser(credentials: Credentials, roles: Set<String>)

    @Throws(UserNotFoundException::class)
    suspend fun updateCredentials(credentials: Credentials)

    suspend fun dropUser(username: String)

    /**
     * CachedAuthStore caches this Boolean per Credentials key, caching false results as well as
     * true ones.
     */
    suspend fun authenticate(credentials: Credentials): Boolean

    @Throws(UserNotFoundException::class)
    suspend fun grantRoles(username: String, roles: Set<String>)

    @Throws(UserNotFoundException::class)
    suspend fun revokeRoles(username: String, roles: Set<String>)

    @Throws(UserNotFoundException::class)
    suspend fun getUser(username: String): User

    suspend fun listUsers(): List<User>
}
