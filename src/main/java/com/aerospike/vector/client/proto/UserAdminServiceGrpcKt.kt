package com.aerospike.vector.client.proto

import com.aerospike.vector.client.proto.UserAdminServiceGrpc.getServiceDescriptor
import com.google.protobuf.Empty
import io.grpc.CallOptions
import io.grpc.CallOptions.DEFAULT
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServerServiceDefinition.builder
import io.grpc.ServiceDescriptor
import io.grpc.Status.UNIMPLEMENTED
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition
import io.grpc.kotlin.StubFor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.UserAdminService.
 */
object UserAdminServiceGrpcKt {
  /**
   * This fully qualified name has to match the package and service declared in the proto
   * definition, because gRPC routes calls by "service/method" paths built from it. Changing it on
   * only one side makes every call fail to resolve on the server.
   */
  const val SERVICE_NAME: String = "aerospike.vector.UserAdminService"

  /**
   * The descriptor is fetched from the Java holder each time rather than cached, so the Kotlin and
   * Java APIs always describe the same service object. The same holds for each method descriptor
   * below.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = UserAdminServiceGrpc.getServiceDescriptor()

  @JvmStatic
  val addUserMethod: MethodDescriptor<AddUserRequest, Empty>
    get() = UserAdminServiceGrpc.getAddUserMethod()

  @JvmStatic
  val updateCredentialsMethod: MethodDescriptor<UpdateCredentialsRequest, Empty>
    get() = UserAdminServiceGrpc.getUpdateCredentialsMethod()

  @JvmStatic
  val dropUserMethod: MethodDescriptor<DropUserRequest, Empty>
    get() = UserAdminServiceGrpc.getDropUserMethod()

  @JvmStatic
  val getUserMethod: MethodDescriptor<GetUserRequest, User>
    get() = UserAdminServiceGrpc.getGetUserMethod()

  /**
   * ListUsers takes google.protobuf.Empty, so clients pass Empty.getDefaultInstance() and the
   * request carries no filter or paging fields. The whole user list comes back in one response.
   */
  @JvmStatic
  val listUsersMethod: MethodDescriptor<Empty, ListUsersResponse>
    get() = UserAdminServiceGrpc.getListUsersMethod()

  @JvmStatic
  val grantRolesMethod: MethodDescriptor<GrantRolesRequest, Empty>
    get() = UserAdminServiceGrpc.getGrantRolesMethod()

  @JvmStatic
  val revokeRolesMethod: MethodDescriptor<RevokeRolesRequest, Empty>
    get() = UserAdminServiceGrpc.getRevokeRolesMethod()

  /**
   * ListRoles also takes Empty and returns every role in a single unary response.
   */
  @JvmStatic
  val listRolesMethod: MethodDescriptor<Empty, ListRolesResponse>
    get() = UserAdminServiceGrpc.getListRolesMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.UserAdminService service as suspending
   * coroutines.
   */
  @StubFor(UserAdminServiceGrpc::class)
  class UserAdminServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT,
  ) : AbstractCoroutineStub<UserAdminServiceCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this to create copies of the stub with changed call options,
    // such as deadlines or interceptors. It has to return this concrete type so the copies keep
    // the typed RPC methods below. The channel is shared and never copied.
    override fun build(channel: Channel, callOptions: CallOptions): UserAdminServiceCoroutineStub =
        UserAdminServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun addUser(request: AddUserRequest, headers: Metadata = Metadata()): Empty =
        unaryRpc(
          channel,
          UserAdminServiceGrpc.getAddUserMethod(),
          request,
          callOptions,
          headers
        )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun updateCredentials(request: UpdateCredentialsRequest, headers: Metadata = Metadata()):
        Empty = unaryRpc(
      channel,
      UserAdminServiceGrpc.getUpdateCredentialsMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun dropUser(request: DropUserRequest, headers: Metadata = Metadata()): Empty =
        unaryRpc(
          channel,
          UserAdminServiceGrpc.getDropUserMethod(),
          request,
          callOptions,
          headers
        )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun getUser(request: GetUserRequest, headers: Metadata = Metadata()): User =
        unaryRpc(
          channel,
          UserAdminServiceGrpc.getGetUserMethod(),
          request,
          callOptions,
          headers
        )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun listUsers(request: Empty, headers: Metadata = Metadata()): ListUsersResponse =
        unaryRpc(
          channel,
          UserAdminServiceGrpc.getListUsersMethod(),
          request,
          callOptions,
          headers
        )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun grantRoles(request: GrantRolesRequest, headers: Metadata = Metadata()): Empty =
        unaryRpc(
          channel,
          UserAdminServiceGrpc.getGrantRolesMethod(),
          request,
          callOptions,
          headers
        )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun revokeRoles(request: RevokeRolesRequest, headers: Metadata = Metadata()): Empty =
        unaryRpc(
          channel,
          UserAdminServiceGrpc.getRevokeRolesMethod(),
          request,
          callOptions,
          headers
        )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun listRoles(request: Empty, headers: Metadata = Metadata()): ListRolesResponse =
        unaryRpc(
          channel,
          UserAdminServiceGrpc.getListRolesMethod(),
          request,
          callOptions,
          headers
        )
  }

  /**
   * Skeletal implementation of the aerospike.vector.UserAdminService service based on Kotlin
   * coroutines.
   */
  abstract class UserAdminServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for aerospike.vector.UserAdminService.addUser.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun addUser(request: AddUserRequest): Empty = throw
        /**
         * This is the default for a subclass that does not override the method. Throwing
         * StatusException rather than another exception makes the client see UNIMPLEMENTED with
         * this description, not UNKNOWN. The same pattern is used for every method below.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.UserAdminService.AddUser is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.UserAdminService.updateCredentials.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun updateCredentials(request: UpdateCredentialsRequest): Empty = throw
        /**
         * The default for UpdateCredentials fails with UNIMPLEMENTED until a subclass provides its
         * own version.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.UserAdminService.UpdateCredentials is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.UserAdminService.dropUser.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun dropUser(request: DropUserRequest): Empty = throw
        /**
         * The default for DropUser fails with UNIMPLEMENTED until a subclass provides its own
         * version.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.UserAdminService.DropUser is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.UserAdminService.getUser.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun getUser(request: GetUserRequest): User = throw
        /**
         * GetUser is the only per-user call that returns a User message instead of Empty. Until a
         * subclass overrides it, the call fails with UNIMPLEMENTED.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.UserAdminService.GetUser is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.UserAdminService.listUsers.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun listUsers(request: Empty): ListUsersResponse = throw
        /**
         * The default for ListUsers fails with UNIMPLEMENTED until a subclass overrides it.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.UserAdminService.ListUsers is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.UserAdminService.grantRoles.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun grantRoles(request: GrantRolesRequest): Empty = throw
        /**
         * The default for GrantRoles fails with UNIMPLEMENTED until a subclass overrides it.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.UserAdminService.GrantRoles is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.UserAdminService.revokeRoles.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun revokeRoles(request: RevokeRolesRequest): Empty = throw
        /**
         * The default for RevokeRoles fails with UNIMPLEMENTED until a subclass overrides it.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.UserAdminService.RevokeRoles is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.UserAdminService.listRoles.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun listRoles(request: Empty): ListRolesResponse = throw
        /**
         * The default for ListRoles fails with UNIMPLEMENTED until a subclass overrides it.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.UserAdminService.ListRoles is unimplemented"))

    /**
     * Every method of the service is registered here, so a subclass only overrides the suspend
     * methods it supports; any method left alone still answers with UNIMPLEMENTED instead of being
     * missing from the service. The method is final so a subclass cannot drop a registration or
     * bind a different descriptor. Each entry pairs the descriptor from UserAdminServiceGrpc with
     * the matching suspend function, and all of them run in the context passed to the constructor.
     * If a new RPC is added to the service descriptor but not registered here, the server
     * definition no longer covers every method the descriptor declares, and building it is
     * expected to fail.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(getServiceDescriptor())
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserAdminServiceGrpc.getAddUserMethod(),
      implementation = ::addUser
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserAdminServiceGrpc.getUpdateCredentialsMethod(),
      implementation = ::updateCredentials
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserAdminServiceGrpc.getDropUserMethod(),
      implementation = ::dropUser
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserAdminServiceGrpc.getGetUserMethod(),
      implementation = ::getUser
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserAdminServiceGrpc.getListUsersMethod(),
      implementation = ::listUsers
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserAdminServiceGrpc.getGrantRolesMethod(),
      implementation = ::grantRoles
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserAdminServiceGrpc.getRevokeRolesMethod(),
      implementation = ::revokeRoles
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserAdminServiceGrpc.getListRolesMethod(),
      implementation = ::listRoles
    ))
        .build()
  }
}
