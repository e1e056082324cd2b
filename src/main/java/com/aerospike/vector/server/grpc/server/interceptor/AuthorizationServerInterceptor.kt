/*
 * Authenticates every incoming gRPC call with a bearer token from the Authorization metadata. A
 * token that AuthTokenManager verifies lets the call continue in a Context holding an
 * AuthenticatedUserContext for the token's subject and BearerTokenCallCredentials with the raw
 * token, stored under the Constants keys. It also counts the caller's user agent. A missing,
 * non-Bearer or failing token increments the unauthenticated metric and closes the call with
 * UNAUTHENTICATED, so the handler is never started.
 */
package com.aerospike.vector.server.grpc.server.interceptor

import com.aerospike.vector.auth.AuthenticatedUserContext
import com.aerospike.vector.interconnect.BearerTokenCallCredentials
import com.aerospike.vector.metrics.VectorMetrics
import com.aerospike.vector.server.grpc.server.interceptor.Constants.callCredentialsKey
import com.aerospike.vector.server.grpc.server.interceptor.Constants.userContextKey
import com.aerospike.vector.server.security.AuthTokenManager
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.Status
import io.grpc.internal.GrpcUtil
import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
class AuthorizationServerInterceptor @Inject constructor(
    private val authTokenManager: AuthTokenManager,
    private val vectorMetrics: VectorMetrics,
) : ServerInterceptor {

    override fun <ReqT : Any, RespT : Any> interceptCall(
        serverCall: ServerCall<ReqT, RespT>,
        metadata: Metadata,
        serverCallHandler: ServerCallHandler<ReqT, RespT>?,
    ): ServerCall.Listener<ReqT> {

        // gRPC lowercases metadata key names, so the header matches regardless of the client's
        // capitalisation.
        val authorizationValue = metadata.get(AUTHORIZATION_METADATA_KEY)
        val errorStatus =
            when {
                authorizationValue == null -> Status.UNAUTHENTICATED
                    .withDescription("Authorization token is missing")
                // The prefix check is case-sensitive, so "bearer abc" is rejected, while
                // "Bearerabc" passes and yields the token "abc".
                !authorizationValue.startsWith(BEARER_TYPE) -> Status.UNAUTHENTICATED
                    .withDescription("Unknown authorization type")
                else -> try {
                    // Example: "Bearer abc.def " becomes "abc.def" once the six prefix characters
                    // are dropped and whitespace is trimmed.
                    val token = authorizationValue.substring(BEARER_TYPE.length).trim()
                    // Any exception from verification is caught below, and its message becomes the
                    // status description sent to the client.
                    val decodedToken = authTokenManager.verifyToken(token)

                    // Only the first whitespace-separated word is counted, so "tool/x extra"
                    // increments the count for "tool/x"; a call without the header is not counted.
                    metadata.get(GrpcUtil.USER_AGENT_KEY)?.let { userAgent ->
                        vectorMetrics.incrementUserAgentCount(userAgent.split("\\s".toRegex()).first())
                    }

                    // This return leaves the function from inside the when, so the rejection steps
                    // below run only for failed checks.
                    return Contexts.interceptCall(
                        Context.current()
                            .withValue(userContextKey, AuthenticatedUserContext(decodedToken.subject))
                            .withValue(callCredentialsKey, BearerTokenCallCredentials(token)),
                        serverCall,
                        metadata,
                        serverCallHandler,
                    )
                } catch (e: Exception) {
                    Status.UNAUTHENTICATED
                        .withDescription(e.message)
                        .withCause(e)
                }
            }

        // Reached only when errorStatus holds a failure from one of the branches above.
        vectorMetrics.unauthenticated.inc()
        serverCall.close(errorStatus, metadata)
        // The empty listener ignores any messages that arrive after the call has been closed.
        return object : ServerCall.Listener<ReqT>() {}
    }

    companion object {
        private const val BEARER_TYPE = "Bearer"
        private val AUTHORIZATION_METADATA_KEY =
            Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER)
    }
}
