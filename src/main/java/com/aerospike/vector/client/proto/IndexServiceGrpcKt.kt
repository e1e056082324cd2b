package com.aerospike.vector.client.proto

import com.aerospike.vector.client.proto.IndexServiceGrpc.getServiceDescriptor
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
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.IndexService.
 */
object IndexServiceGrpcKt {
  /**
   * This must stay equal to the full service name in the schema that IndexServiceGrpc was built
   * from, because requests are routed by that name. Each UNIMPLEMENTED message below also repeats
   * this prefix.
   */
  const val SERVICE_NAME: String = "aerospike.vector.IndexService"

  /**
   * This returns IndexServiceGrpc's descriptor directly instead of holding its own copy, so the
   * client stub and bindService always see the same service definition.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = IndexServiceGrpc.getServiceDescriptor()

  val createMethod: MethodDescriptor<IndexCreateRequest, Empty>
    @JvmStatic
    get() = IndexServiceGrpc.getCreateMethod()

  /**
   * This uses the same forwarding getter as createMethod, so the request and response types follow
   * IndexServiceGrpc.
   */
  val updateMethod: MethodDescriptor<IndexUpdateRequest, Empty>
    @JvmStatic
    get() = IndexServiceGrpc.getUpdateMethod()

  /**
   * This uses the same forwarding getter as createMethod. It is unary and returns Empty on
   * success.
   */
  val dropMethod: MethodDescriptor<IndexDropRequest, Empty>
    @JvmStatic
    get() = IndexServiceGrpc.getDropMethod()

  /**
   * The single IndexDefinitionList response holds the whole listing, because this method is unary
   * and not streaming.
   */
  val listMethod: MethodDescriptor<IndexListRequest, IndexDefinitionList>
    @JvmStatic
    get() = IndexServiceGrpc.getListMethod()

  /**
   * The getter is named getMethod, so in Java it becomes getGetMethod, the same name as the
   * IndexServiceGrpc accessor it forwards to.
   */
  val getMethod: MethodDescriptor<IndexGetRequest, IndexDefinition>
    @JvmStatic
    get() = IndexServiceGrpc.getGetMethod()

  /**
   * This uses the same forwarding getter as createMethod, returning an IndexStatusResponse.
   */
  val getStatusMethod: MethodDescriptor<IndexStatusRequest, IndexStatusResponse>
    @JvmStatic
    get() = IndexServiceGrpc.getGetStatusMethod()

  /**
   * This uses the same forwarding getter as createMethod. It is unary and returns Empty on
   * success.
   */
  val gcInvalidVerticesMethod: MethodDescriptor<GcInvalidVerticesRequest, Empty>
    @JvmStatic
    get() = IndexServiceGrpc.getGcInvalidVerticesMethod()

  /**
   * Both the request and the response are bare messages, Empty and Boolean, so the caller sends no
   * parameters.
   */
  val areIndicesInSyncMethod: MethodDescriptor<Empty, Boolean>
    @JvmStatic
    get() = IndexServiceGrpc.getAreIndicesInSyncMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.IndexService service as suspending coroutines.
   */
  @StubFor(IndexServiceGrpc::class)
  class IndexServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<IndexServiceCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this whenever options or a channel change, for example with a
    // deadline. The new stub is built from the arguments it receives, so a per-call setting
    // applies only to the returned copy and the original stub keeps its own CallOptions.
    override fun build(channel: Channel, callOptions: CallOptions): IndexServiceCoroutineStub =
        IndexServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun create(request: IndexCreateRequest, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceGrpc.getCreateMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun update(request: IndexUpdateRequest, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceGrpc.getUpdateMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun drop(request: IndexDropRequest, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceGrpc.getDropMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun list(request: IndexListRequest, headers: Metadata = Metadata()): IndexDefinitionList = unaryRpc(
      channel,
      IndexServiceGrpc.getListMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun `get`(request: IndexGetRequest, headers: Metadata = Metadata()): IndexDefinition = unaryRpc(
      channel,
      IndexServiceGrpc.getGetMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun getStatus(request: IndexStatusRequest, headers: Metadata = Metadata()): IndexStatusResponse =
        unaryRpc(
      channel,
      IndexServiceGrpc.getGetStatusMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun gcInvalidVertices(request: GcInvalidVerticesRequest, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceGrpc.getGcInvalidVerticesMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun areIndicesInSync(request: Empty, headers: Metadata = Metadata()): Boolean = unaryRpc(
      channel,
      IndexServiceGrpc.getAreIndicesInSyncMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the aerospike.vector.IndexService service based on Kotlin coroutines.
   */
  abstract class IndexServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for aerospike.vector.IndexService.Create.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun create(request: IndexCreateRequest): Empty = throw
        /**
         * This is the default for every handler. An override has to replace it, and otherwise the
         * client gets UNIMPLEMENTED, not UNKNOWN. Because the exception is a StatusException, its
         * status passes through as is.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.Create is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexService.Update.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun update(request: IndexUpdateRequest): Empty = throw
        /**
         * Clients of a server that does not override update get UNIMPLEMENTED with this
         * description.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.Update is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexService.Drop.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun drop(request: IndexDropRequest): Empty = throw
        /**
         * Clients of a server that does not override drop get UNIMPLEMENTED with this description.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.Drop is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexService.List.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun list(request: IndexListRequest): IndexDefinitionList = throw
        /**
         * Clients of a server that does not override list get UNIMPLEMENTED with this description.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.List is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexService.Get.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun `get`(request: IndexGetRequest): IndexDefinition = throw
        /**
         * The backticks on `get` keep the name identical to the stub method and to the reference
         * in bindService. If the name changed in only one of those places, the binding would stop
         * compiling.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.Get is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexService.GetStatus.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun getStatus(request: IndexStatusRequest): IndexStatusResponse = throw
        /**
         * Clients of a server that does not override getStatus get UNIMPLEMENTED with this
         * description.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.GetStatus is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexService.GcInvalidVertices.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun gcInvalidVertices(request: GcInvalidVerticesRequest): Empty = throw
        /**
         * Clients of a server that does not override gcInvalidVertices get UNIMPLEMENTED with this
         * description.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.GcInvalidVertices is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexService.AreIndicesInSync.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun areIndicesInSync(request: Empty): Boolean = throw
        /**
         * The request type is Empty, so an override gets no arguments from the caller, and its
         * answer has to fit in the single Boolean response.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexService.AreIndicesInSync is unimplemented"))

    /**
     * Every descriptor here comes from IndexServiceGrpc, so the bound service always matches the
     * schema that clients use. A method that is left off this chain is not registered, and calls
     * to it are rejected by the server instead of reaching the UNIMPLEMENTED default above. The
     * method is final, so subclasses can only override the handler methods and cannot change which
     * methods get bound.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getCreateMethod(),
      implementation = ::create
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getUpdateMethod(),
      implementation = ::update
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getDropMethod(),
      implementation = ::drop
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getListMethod(),
      implementation = ::list
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getGetMethod(),
      implementation = ::`get`
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getGetStatusMethod(),
      implementation = ::getStatus
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getGcInvalidVerticesMethod(),
      implementation = ::gcInvalidVertices
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceGrpc.getAreIndicesInSyncMethod(),
      implementation = ::areIndicesInSync
    )).build()
  }
}
