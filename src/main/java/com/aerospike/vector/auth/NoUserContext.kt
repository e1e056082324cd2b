/*
 * Singleton UserContext with no fields, so unlike AuthenticatedUserContext it carries no username.
 */
package com.aerospike.vector.auth

object NoUserContext : UserContext
