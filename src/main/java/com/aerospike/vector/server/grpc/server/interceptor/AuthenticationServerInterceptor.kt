package com.aerospike.vector.server.grpc.server.interceptor

import com.aerospike.vector.client.proto.AerospikeAuthRequest
import com.aerospike.vector.embedded.client.auth.credentials.Credentials
import com.aerospike.vector.embedded.client.auth.credentials.CredentialsStore
import com.aerospike.vector.embedded.client.auth.credentials.PasswordCredentials
import com.aerospike.vector.metrics.VectorMetrics
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.ForwardingServerCallListener
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.Status
import jakarta.inject.Inject
import jakarta.inject.Singleton

/**
 * Checks username and password carried in the first request message before any handler for the
 * call is started.
 */
@Singleton
class AuthenticationServerInterceptor @Inject constructor(
    private val vectorMetrics: VectorMetrics,
    private val credentialsStore: CredentialsStore<Credentials>
) : ServerInterceptor {

    override fun <ReqT, RespT> interceptCall(
        call: ServerCall<ReqT, RespT>,
        headers: Metadata,
        next: ServerCallHandler<ReqT, RespT>
    ): ServerCall.Listener<ReqT> {

        val authorizationLookUpCallListener = object : ForwardingServerCallListener<ReqT>() {
            /**
             * Access the aerospike username from the first request and perform authentication.
             */

            private val NOOP: ServerCall.Listener<ReqT> = object : ServerCall.Listener<ReqT>() {}

            // NOOP marks "not yet authenticated"; once replaced by the real listener, later
            // messages skip the check.
            private var delegate: ServerCall.Listener<ReqT> = NOOP

            override fun delegate(): ServerCall.Listener<ReqT> {
                return this.delegate
            }

            override fun onMessage(message: ReqT) {
                // Only the first message is examined; messages that are not AerospikeAuthRequest
                // pass without a credential check.
                if (delegate === NOOP) {
                    if (message is AerospikeAuthRequest) {
                        if (!credentialsStore.authenticate(PasswordCredentials(message.username, message.password))) {
                            vectorMetrics.unauthenticated.inc()
                            // The call is closed and the downstream handler is never started, so
                            // no further listener events reach it.
                            call.close(
                                Status.UNAUTHENTICATED.withDescription("incorrect aerospike username or password"),
                                headers
                            )
                            return
                        }
                    }
                    // Continue/build the call if authentication was successful.
                    // Saves the result in delegate, on the next call onMessage directly executes the underlying
                    // listener without triggering authorization lookup again.
                    delegate = next.startCall(call, headers)
                }
                // Forwards the first message too, so the started handler receives the
                // authentication request itself.
                super.onMessage(message)
            }

        }

        // Requests one message up front so onMessage fires and the check can run before the real
        // handler has asked for anything.
        val handler = ServerCallHandler<ReqT, RespT> { c, _ ->
            // Make onReady and onMessage happen on c, but return a listener
            // which will delegate onReady and onMessage to a listener that the next handler
            // returns.
            c.request(1)
            authorizationLookUpCallListener
        }

        return Contexts.interceptCall(Context.current(), call, headers, handler);
    }
}
