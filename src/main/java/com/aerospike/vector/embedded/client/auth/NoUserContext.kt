package com.aerospike.vector.embedded.client.auth

/**
 * A place holder [UserContext] indicating that the calling user couldn't be determined
 */
object NoUserContext: UserContext
