/*
 * Declared by the update, role and getUser operations for an unknown username, which the message
 * includes.
 */
package com.aerospike.vector.auth

class UserNotFoundException(username: String) :
    Exception("user $username not found")
