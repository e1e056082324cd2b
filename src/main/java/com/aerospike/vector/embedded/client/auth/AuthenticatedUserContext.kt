package com.aerospike.vector.embedded.client.auth

/**
 * An authenticated user
 */
data class AuthenticatedUserContext(val username: String) : UserContext
