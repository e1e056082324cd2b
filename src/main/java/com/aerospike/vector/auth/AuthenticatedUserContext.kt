/*
 * UserContext that carries a username; data-class equality compares only that username.
 */
package com.aerospike.vector.auth

data class AuthenticatedUserContext(
    val username: String
) : UserContext
