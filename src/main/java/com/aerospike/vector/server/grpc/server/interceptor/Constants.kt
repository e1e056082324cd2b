/*
 * Context keys under which the authorization interceptors store the caller's user context and
 * bearer credentials for the rest of the call.
 */
package com.aerospike.vector.server.grpc.server.interceptor

import com.aerospike.vector.auth.UserContext
import com.aerospike.vector.interconnect.BearerTokenCallCredentials
import io.grpc.Context

object Constants {
// context keys
val userContextKey: Context.Key<UserContext> = Context.key("userContext")
val callCredentialsKey: Context.Key<BearerTokenCallCredentials> =
        Context.key("callCredentials")
}
