/*
 * Server interceptor that never reads the Authorization metadata. Every call runs in a Context
 * with NoUserContext and BearerTokenCallCredentials.INVALID_CALL_CREDENTIALS under the shared
 * Constants keys, so downstream code reading those keys always finds a value.
 */
package com.aerospike.vector.server.grpc.server.interceptor

import com.aerospike.vector.auth.NoUserContext
import com.aerospike.vector.interconnect.BearerTokenCallCredentials
import com.aerospike.vector.server.grpc.server.interceptor.Constants.callCredentialsKey
import com.aerospike.vector.server.grpc.server.interceptor.Constants.userContextKey
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import jakarta.inject.Inject
import jakarta.inject.Singleton

/**
 * Forces an anonymous user with an invalid bearer token
 */
@Singleton
class InsecureAuthorizationServerInterceptor @Inject constructor() : ServerInterceptor {
    /**
     * No call is ever rejected here. The call is only forwarded to Contexts.interceptCall, which
     * attaches the context to the handler and its listener callbacks.
     */
    override fun <ReqT: Any, RespT: Any> interceptCall(
        serverCall: ServerCall<ReqT, RespT>,
        metadata: Metadata,
        serverCallHandler: ServerCallHandler<ReqT, RespT>?,
    ): ServerCall.Listener<ReqT> =
        Contexts.interceptCall(
            Context.current()
                .withValue(userContextKey, NoUserContext)
                .withValue(callCredentialsKey, BearerTokenCallCredentials.INVALID_CALL_CREDENTIALS),
            serverCall,
            metadata,
            serverCallHandler,
        )
}
