/*
 * Common contract for credentials, requiring only a username.
 */
package com.aerospike.vector.auth.credentials

interface Credentials {
    val username: String
}
