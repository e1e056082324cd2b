/*
 * Puts two Caffeine caches in front of a delegate AuthStore: authenticate results keyed by the
 * whole Credentials, and getUser results keyed by username. Reads check the cache first and fill
 * it from the delegate on a miss. Writes invalidate the affected entries before forwarding to the
 * delegate. Entries expire cacheExpiry milliseconds after being written, each cache holds at most
 * 10000 entries, and listUsers is never cached.
 */
package com.aerospike.vector.auth

import com.aerospike.vector.auth.credentials.Credentials
import com.github.benmanes.caffeine.cache.Caffeine
import com.github.benmanes.caffeine.cache.Scheduler
import java.time.Duration

class CachedAuthStore(
    private val delegate: AuthStore,
    cacheExpiry: Long,
) : AuthStore {

    /**
     * Lookups use the Credentials object's equals and hashCode, so a key matches only when all of
     * its compared fields are equal.
     */
    private val authCache = Caffeine.newBuilder()
        .expireAfterWrite(Duration.ofMillis(cacheExpiry))
        .scheduler(Scheduler.systemScheduler())
        .maximumSize(10000)
        .build<Credentials, Boolean>()

    private val userCache = Caffeine.newBuilder()
        .expireAfterWrite(Duration.ofMillis(cacheExpiry))
        .scheduler(Scheduler.systemScheduler())
        .maximumSize(10000)
        .build<String, User>()

    override suspend fun addUser(credentials: Credentials, roles: Set<String>) {
        invalidateCacheFor(credentials.username)
        delegate.addUser(credentials, roles)
    }

    override suspend fun dropUser(username: String) {
        invalidateCacheFor(username)
        delegate.dropUser(username)
    }

    override suspend fun authenticate(credentials: Credentials): Boolean {
        // A null from getIfPresent is a miss; the delegate's answer is then stored, so a false
        // result is also reused until it expires.
        return authCache.getIfPresent(credentials) ?: run {
            val result = delegate.authenticate(credentials)
            authCache.put(credentials, result)
            result
        }
    }

    override suspend fun getUser(username: String): User {
        return userCache.getIfPresent(username) ?: run {
            // If the delegate throws UserNotFoundException, nothing is stored and the exception
            // reaches the caller.
            val user = delegate.getUser(username)
            userCache.put(username, user)
            user
        }
    }

    override suspend fun revokeRoles(username: String, roles: Set<String>) {
        // Only the user entry is dropped, because cached authenticate results are keyed by
        // credentials, not roles.
        userCache.invalidate(username)
        delegate.revokeRoles(username, roles)
    }

    override suspend fun grantRoles(username: String, roles: Set<String>) {
        userCache.invalidate(username)
        delegate.grantRoles(username, roles)
    }

    override suspend fun updateCredentials(credentials: Credentials) {
        invalidateCacheFor(credentials.username)
        delegate.updateCredentials(credentials)
    }

    // Drops every cached authentication result and the cached user for this username.
    private fun invalidateCacheFor(username: String) {
        // Scans every cached key, so the cost grows with cache size; for example, two cached
        // entries for one username with different credentials are both removed.
        authCache.asMap().keys
            .filter { it.username == username }
            .forEach { authCache.invalidate(it) }
        userCache.invalidate(username)
    }

    /**
     * Passed straight to the delegate, so every call reaches the underlying store.
     */
    override suspend fun listUsers(): List<User> {
        return delegate.listUsers()
    }
}
