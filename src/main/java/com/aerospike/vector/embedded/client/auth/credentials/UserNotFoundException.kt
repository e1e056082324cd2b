/*
 * Signals that no stored credentials exist for the requested username.
 */
package com.aerospike.vector.embedded.client.auth.credentials

class UserNotFoundException(username: String) : Exception("User '$username' not found")
