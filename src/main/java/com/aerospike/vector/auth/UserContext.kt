/*
 * Marker interface with no members; AuthenticatedUserContext and NoUserContext implement it.
 */
package com.aerospike.vector.auth

interface UserContext
