/*
 * Common contract for credential kinds, each identified by a username.
 */
package com.aerospike.vector.embedded.client.auth.credentials

interface Credentials {
    val username: String
}
