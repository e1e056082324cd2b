/*
 * Declared by addUser for a username already in use; the message names that user.
 */
package com.aerospike.vector.auth

class UserAlreadyExistsException(username: String) :
    Exception("user $username already exists")
