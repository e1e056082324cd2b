/*
 * Implements AuthService with no checks: authenticate and hasRoles return true for any input, so
 * every caller passes. Every user-management operation throws UnsupportedOperationException. The
 * class keeps no state and has no store behind it.
 */
package com.aerospike.vector.auth

import com.aerospike.vector.auth.credentials.Credentials

class InsecureAuthService : AuthService {
    override suspend fun addUser(credentials: Credentials, roles: Set<String>) {
        throw UnsupportedOperationException()
    }

    override suspend fun updateCredentials(credentials: Credentials) {
        throw UnsupportedOperationException()
    }

    override suspend fun dropUser(username: String) {
        throw UnsupportedOperationException()
    }

    /**
     * The credentials are never inspected.
     */
    override suspend fun authenticate(credentials: Credentials): Boolean = true

    override suspend fun hasRoles(userContext: UserContext, roleSets: Set<Set<String>>): Boolean = true

    override suspend fun revokeRoles(username: String, roles: Set<String>) {
        throw UnsupportedOperationException()
    }

    override suspend fun getUser(username: String): User {
        throw UnsupportedOperationException()
    }

    override suspend fun listUsers(): List<User> {
        throw UnsupportedOperationException()
    }

    override suspend fun grantRoles(username: String, roles: Set<String>) {
        throw UnsupportedOperationException()
    }
}
