package com.aerospike.vector.server.grpc.service

import com.aerospike.vector.client.AerospikeAuthRequest
import com.aerospike.vector.client.AerospikeAuthResponse
import com.aerospike.vector.client.AuthServiceGrpc
import com.aerospike.vector.config.SecurityConfig
import com.aerospike.vector.server.security.AuthTokenManager
import com.auth0.jwt.exceptions.JWTCreationException
import com.google.inject.Provider
import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
class GrpcAuthService @Inject constructor(private val securityConfig: SecurityConfig, private val authTokenManagerProvider: Provider<AuthTokenManager>) : AuthServiceGrpc.AuthServiceImplBase() {
    override fun get(request: AerospikeAuthRequest, responseObserver: StreamObserver<AerospikeAuthResponse>) {
        if (!securityConfig.isSecurityEnabled) {
            responseObserver.onError(
                StatusRuntimeException(Status.UNIMPLEMENTED)
            )
            return
        }

        try {
            val authTokenManager = authTokenManagerProvider.get()
            val username = request.username
            val token = authTokenManager.issue(username)
            val aerospikeAuthResponse = AerospikeAuthResponse.newBuilder()
                .setToken(token)
                .build()

            responseObserver.onNext(aerospikeAuthResponse)
            responseObserver.onCompleted()
        } catch (exception: JWTCreationException) {
            responseObserver.onError(exception)
        }
    }
}
