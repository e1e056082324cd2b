/*
 * Exposes user and role administration over gRPC. Handlers that need password credentials validate
 * the request first; every handler then passes a suspend block to checkPermissionsAndInvoke. That
 * helper rejects all calls when security is disabled, captures the caller's user context, and runs
 * the admin-role check and the block on a private coroutine scope. The block's result goes out as
 * the single response, followed by completion, or an exception is recorded and returned as a gRPC
 * error. Handlers return at once, so responses are sent later from pool threads rather than from
 * the gRPC calling thread.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.auth.AuthService
import com.aerospike.vector.auth.StaticRoles
import com.aerospike.vector.auth.credentials.PasswordCredentials
import com.aerospike.vector.client.proto.AddUserRequest
import com.aerospike.vector.client.proto.DropUserRequest
import com.aerospike.vector.client.proto.GetUserRequest
import com.aerospike.vector.client.proto.GrantRolesRequest
import com.aerospike.vector.client.proto.ListRolesResponse
import com.aerospike.vector.client.proto.ListUsersResponse
import com.aerospike.vector.client.proto.RevokeRolesRequest
import com.aerospike.vector.client.proto.Role
import com.aerospike.vector.client.proto.UpdateCredentialsRequest
import com.aerospike.vector.client.proto.User
import com.aerospike.vector.client.proto.UserAdminServiceGrpc
import com.aerospike.vector.config.VectorDbConfig
import com.aerospike.vector.server.grpc.server.interceptor.Constants
import com.google.protobuf.Empty
import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

@Singleton
class GrpcUserAdminService @Inject constructor(
    private val vectorDbConfig: VectorDbConfig,
    internal val authService: AuthService,
    private val grpcAuthService: GrpcAuthService,
    private val errorRegistry: ErrorRegistry,
) : UserAdminServiceGrpc.UserAdminServiceImplBase() {

    /**
     * Fixed pool sized to the processor count; all handler work and role checks run on these
     * threads.
     */
    private val executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).asCoroutineDispatcher()

    /**
     * SupervisorJob keeps a failure in one launched request from cancelling the scope and the
     * other requests in flight.
     */
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())

    override fun addUser(
        request: AddUserRequest,
        responseObserver: StreamObserver<Empty>
    ) {
        // Both the credentials wrapper and its password variant must be present. This check runs
        // before the security and role checks, so any caller gets INVALID_ARGUMENT for a malformed
        // request.
        if (!request.hasCredentials() || !request.credentials.hasPasswordCredentials()) {
            responseObserver.onError(
                Status.INVALID_ARGUMENT.withDescription("missing password credentials").asRuntimeException()
            )
            // onError has already ended the call, so nothing else may be sent on this observer.
            return
        }

        checkPermissionsAndInvoke(responseObserver) {
            val credentials = PasswordCredentials(
                request.credentials.username,
                request.credentials.passwordCredentials.password
            )
            // The role list is turned into a set, so repeated entries collapse; for example, ["a",
            // "a", "b"] is passed as {"a", "b"}.
            authService.addUser(credentials, request.rolesList.toSet())

            Empty.getDefaultInstance()
        }
    }

    override fun dropUser(
        request: DropUserRequest,
        responseObserver: StreamObserver<Empty>
    ) {
        checkPermissionsAndInvoke(responseObserver) {
            this.authService.dropUser(request.username)
            Empty.getDefaultInstance()
        }
    }

    override fun updateCredentials(
        request: UpdateCredentialsRequest,
        responseObserver: StreamObserver<Empty>
    ) {
        // Same early check as in addUser.
        if (!request.hasCredentials() || !request.credentials.hasPasswordCredentials()) {
            responseObserver.onError(
                Status.INVALID_ARGUMENT.withDescription("missing password credentials").asRuntimeException()
            )
            return
        }

        checkPermissionsAndInvoke(responseObserver) {
            val credentials = PasswordCredentials(
                request.credentials.username,
                request.credentials.passwordCredentials.password
            )
            this.authService.updateCredentials(credentials)
            Empty.getDefaultInstance()
        }

    }

    override fun getUser(
        request: GetUserRequest,
        responseObserver: StreamObserver<User>
    ) {
        checkPermissionsAndInvoke(responseObserver) {
            this.authService
                .getUser(request.username)
                .toGrpc()
        }
    }

    /**
     * Converts the auth-layer user into the proto User, copying the username and every role;
     * getUser and listUsers both use it.
     */
    private fun com.aerospike.vector.auth.User.toGrpc(): User {
        return User.newBuilder()
            .setUsername(this.username)
            .addAllRoles(this.roles)
            .build()
    }

    override fun listUsers(
        request: Empty,
        responseObserver: StreamObserver<ListUsersResponse>
    ) {
        this.checkPermissionsAndInvoke(responseObserver) {
            ListUsersResponse.newBuilder()
                .addAllUsers(
                    this.authService
                        .listUsers()
                        .map { it.toGrpc() }
                )
                .build()
        }
    }

    override fun listRoles(
        request: Empty?,
        responseObserver: StreamObserver<ListRolesResponse>
    ) {
        this.checkPermissionsAndInvoke(responseObserver) {
            // Roles are built from the StaticRoles enum rather than from authService, so this list
            // never depends on stored users; each id is the entry's toString().
            ListRolesResponse.newBuilder()
                .addAllRoles(
                    StaticRoles.entries.map { Role.newBuilder()
                        .setId(it.toString())
                        .build()
                    }
                )
                .build()
        }
    }

    override fun grantRoles(
        request: GrantRolesRequest,
        responseObserver: StreamObserver<Empty>
    ) {
        this.checkPermissionsAndInvoke(responseObserver) {
            authService.grantRoles(request.username, request.rolesList.toSet())
            Empty.getDefaultInstance()
        }
    }

    override fun revokeRoles(
        request: RevokeRolesRequest,
        responseObserver: StreamObserver<Empty>
    ) {
        this.checkPermissionsAndInvoke(responseObserver) {
            this.authService.revokeRoles(
                request.username,
                request.rolesList.toSet()
            )
            Empty.getDefaultInstance()
        }
    }

    // Requires security to be enabled and the caller to hold the admin roles before running fn.
    private fun <T> checkPermissionsAndInvoke(
        responseObserver: StreamObserver<T>,
        fn: suspend () -> T
    ) {
        // With security off, every admin call fails with UNIMPLEMENTED before any role check or
        // work is done.
        if (!vectorDbConfig.isSecurityEnabled) {
            responseObserver.onError(StatusRuntimeException(Status.UNIMPLEMENTED))
            return
        }

        // Read here, before launch, on the thread that is handling the call; the coroutine body
        // runs on a pool thread instead.
        val userContext = Constants.userContextKey.get()

        coroutineScope.launch {
            try {
                // The role check runs inside the try, so a missing admin role, or a null context
                // failing the !!, is reported through the catch as an error response.
                grpcAuthService.checkHasRoles(userContext!!, GrpcAuthService.ADMIN_ROLE_SET)

                // fn runs only after the role check passes, and its result is sent as exactly one
                // onNext followed by onCompleted.
                responseObserver.onNext(fn.invoke())
                responseObserver.onCompleted()
            } catch (e: Exception) {
                // Every exception, whether from the role check or from fn, is recorded before the
                // error status reaches the client.
                this@GrpcUserAdminService.errorRegistry.record(e)
                responseObserver.onError(e.toStatusRuntimeException())
            }
        }
    }

}
