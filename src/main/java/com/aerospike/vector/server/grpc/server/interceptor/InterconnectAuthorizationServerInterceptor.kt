/*
 * Sets the user context for interconnect calls. When security is disabled, or the Authorization
 * header is missing or not a Bearer token, the call proceeds anonymously with NoUserContext. A
 * call is rejected only when a Bearer token fails verification: the unauthenticated metric is
 * incremented and the call is closed with UNAUTHENTICATED. Only userContextKey is set here;
 * callCredentialsKey is left as it is in the current context.
 */
package com.aerospike.vector.server.grpc.server.interceptor

import com.aerospike.vector.auth.AuthenticatedUserContext
import com.aerospike.vector.auth.NoUserContext
import com.aerospike.vector.auth.UserContext
import com.aerospike.vector.config.VectorDbConfig
import com.aerospike.vector.metrics.VectorMetrics
import com.aerospike.vector.server.grpc.server.interceptor.Constants.userContextKey
import com.aerospike.vector.server.security.AuthTokenManager
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.Status
import jakarta.inject.Inject
import jakarta.inject.Provider
import jakarta.inject.Singleton

@Singleton
class InterconnectAuthorizationServerInterceptor @Inject constructor(
    private val vectorDbConfig: VectorDbConfig,
    private val authTokenManagerProvider: Provider<AuthTokenManager>,
    private val vectorMetrics: VectorMetrics,
) : ServerInterceptor {

    override fun <ReqT: Any, RespT: Any> interceptCall(
        serverCall: ServerCall<ReqT, RespT>,
        metadata: Metadata,
        serverCallHandler: ServerCallHandler<ReqT, RespT>?,
    ): ServerCall.Listener<ReqT> {
        val authorizationValue = metadata.get(AUTHORIZATION_METADATA_KEY)

        // A var because the catch branch must both record the failure and still yield a value for
        // userContext.
        var errorStatus: Status? = null
        val userContext: UserContext =
            when {
                // Security is checked before the header, so with security off even a bad token is
                // never verified.
                !vectorDbConfig.isSecurityEnabled ->
                    NoUserContext

                // A missing or non-Bearer header is not an error here; the caller simply becomes
                // anonymous.
                authorizationValue == null ->
                    NoUserContext

                !authorizationValue.startsWith(BEARER_TYPE) ->
                    NoUserContext

                else -> try {
                    val token = authorizationValue.substring(BEARER_TYPE.length).trim()
                    // The Provider is resolved only when a token needs verifying, so calls with
                    // security off never obtain an AuthTokenManager.
                    val decodedToken = authTokenManagerProvider.get().verifyToken(token)
                    AuthenticatedUserContext(decodedToken.subject)
                } catch (e: Exception) {
                    errorStatus = Status.UNAUTHENTICATED
                        .withDescription(e.message)
                        .withCause(e)
                    // This value is discarded: errorStatus is now non-null, so the call is closed
                    // below.
                    NoUserContext
                }
            }

        if (errorStatus != null) {
            vectorMetrics.unauthenticated.inc()

            serverCall.close(errorStatus, metadata)
            return object : ServerCall.Listener<ReqT>() {}
        }

        // Reached for anonymous callers and for verified tokens alike; the handler tells them
        // apart only by the UserContext type.
        return Contexts.interceptCall(
            Context.current()
                .withValue(userContextKey, userContext),
            serverCall,
            metadata,
            serverCallHandler,
        )
    }

    companion object {
        private const val BEARER_TYPE = "Bearer"
        private val AUTHORIZATION_METADATA_KEY =
            Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER)
    }
}
