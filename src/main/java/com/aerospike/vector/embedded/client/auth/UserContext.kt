package com.aerospike.vector.embedded.client.auth

/**
 * information about a user.
 */
sealed interface UserContext
