/*
 * Declares the suspendable user-management and authorization operations: adding, updating,
 * dropping, fetching and listing users, granting and revoking roles, checking credentials, and
 * checking a user context against role sets. InsecureAuthService implements it by accepting every
 * check.
 */
package com.aerospike.vector.auth

import com.aerospike.vector.auth.credentials.Credentials

interface AuthService {
    @Throws(UserAlreadyExistsException::class)
    suspend fun addUser(credentials: Credentials, roles: Set<String>)

    @Throws(UserNotFoundException::class)
    suspend fun updateCredentials(credentials: Credentials)

    suspend fun dropUser(username: String)

    suspend fun authenticate(credentials: Credentials): Boolean

    /**
     * Takes a set of role sets; InsecureAuthService answers true for any context and any sets.
     */
    suspend fun hasRoles(userContext: UserContext, roleSets: Set<Set<String>>): Boolean

    @Throws(UserNotFoundException::class)
    suspend fun revokeRoles(username: String, roles: Set<String>)

    @Throws(UserNotFoundException::class)
    suspend fun grantRoles(username: String, roles: Set<String>)

    @Throws(UserNotFoundException::class)
    suspend fun getUser(username: String): User

    suspend fun listUsers(): List<User>
}
