/*
 * A username with its role names, as returned by getUser and listUsers.
 */
package com.aerospike.vector.auth

data class User(val username: String, val roles: Set<String>)
