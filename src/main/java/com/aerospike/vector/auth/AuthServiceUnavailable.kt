/*
 * Exception with a fixed message, for refusing auth operations at the current time.
 */
package com.aerospike.vector.auth

class AuthServiceUnavailable :
    Exception("auth operations are not permitted at this time")
