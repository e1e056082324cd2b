package com.aerospike.vector.server.grpc.service

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.auth.AuthService
import com.aerospike.vector.auth.StaticRoles
import com.aerospike.vector.auth.UserContext
import com.aerospike.vector.auth.credentials.PasswordCredentials
import com.aerospike.vector.client.proto.AerospikeAuthRequest
import com.aerospike.vector.client.proto.AerospikeAuthResponse
import com.aerospike.vector.client.proto.AuthServiceGrpc
import com.aerospike.vector.config.VectorDbConfig
import com.aerospike.vector.metrics.VectorMetrics
import com.aerospike.vector.server.security.AuthTokenManager
import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Provider
import jakarta.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Log-in and authorization. The log-in RPC checks the user's password through [AuthService] and
 * answers with a token issued by [AuthTokenManager]; the other services ask [checkHasRoles] and
 * [checkAccess] before they act for a caller.
 */
@Singleton
class GrpcAuthService @Inject constructor(
    private val vectorDbConfig: VectorDbConfig,
    private val authService: AuthService,
    private val authTokenManagerProvider: Provider<AuthTokenManager>,
    private val vectorMetrics: VectorMetrics,
    private val errorRegistry: ErrorRegistry,
) : AuthServiceGrpc.AuthServiceImplBase() {

    /**
     * Each of these sets holds one single-role combination, so exactly that role is required.
     */
    companion object {
        /** Each inner set is one combination of roles that is enough on its own. */
        val ADMIN_ROLE_SET: Set<Set<String>> = setOf(setOf(StaticRoles.ADMIN.toString()))
        val READ_WRITE_ROLE_SET: Set<Set<String>> = setOf(setOf(StaticRoles.READ_WRITE.toString()))
    }

    /**
     * SupervisorJob keeps one failed log-in coroutine from cancelling the scope for later log-ins.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun get(request: AerospikeAuthRequest, responseObserver: StreamObserver<AerospikeAuthResponse>) {
        // Checked on the calling thread before any coroutine is launched; with security off
        // nothing is authenticated and no token is issued.
        if (!vectorDbConfig.isSecurityEnabled) {
            responseObserver.onError(
                StatusRuntimeException(Status.UNIMPLEMENTED)
            )
            return
        }

        coroutineScope.launch {
            try {
                val username = request.username
                if (!authService.authenticate(PasswordCredentials(username, request.password))) {
                    vectorMetrics.unauthenticated.inc()
                    // Thrown into the catch below, so a wrong password is also recorded in
                    // errorRegistry.
                    throw Status.UNAUTHENTICATED.withDescription("incorrect username or password")
                        .asRuntimeException()
                }
                // The provider is asked on each successful log-in, so the token manager is looked
                // up only when a token is needed.
                val token = authTokenManagerProvider.get().issue(username)
                responseObserver.onNext(AerospikeAuthResponse.newBuilder().setToken(token).build())
                responseObserver.onCompleted()
            } catch (e: Exception) {
                errorRegistry.record(e)
                // onNext and onCompleted sit inside the try, so a failure while sending is also
                // turned into onError.
                responseObserver.onError(e.toStatusRuntimeException())
            }
        }
    }

    /**
     * Throws PERMISSION_DENIED unless the user holds every role of at least one of [roleSets].
     */
    suspend fun checkHasRoles(userContext: UserContext, roleSets: Set<Set<String>>) {
        if (!authService.hasRoles(userContext, roleSets)) {
            throw Status.PERMISSION_DENIED.withDescription("missing roles, one of $roleSets is required")
                .asRuntimeException()
        }
    }

    /**
     * As [checkHasRoles], for a call on the records of [namespace].
     */
    suspend fun checkAccess(userContext: UserContext, namespace: String, roleSets: Set<Set<String>>) {
        // namespace takes no part in the decision; only roles are checked.
        checkHasRoles(userContext, roleSets)
    }
}
