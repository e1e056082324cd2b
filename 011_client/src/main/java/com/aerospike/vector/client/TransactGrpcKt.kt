package com.aerospike.vector.client

import com.aerospike.vector.client.TransactGrpc.getServiceDescriptor
import com.google.protobuf.Empty

import io.grpc.CallOptions
import io.grpc.CallOptions.DEFAULT
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServerServiceDefinition.builder
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.Status.UNIMPLEMENTED
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.serverStreamingRpc
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.serverStreamingServerMethodDefinition
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition
import io.grpc.kotlin.StubFor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.flow.Flow

/**
 * This object only wraps descriptors that TransactGrpc already defines. It adds coroutine stubs
 * and server bases and builds no descriptors of its own.
 */
public object TransactGrpcKt {
  /**
   * This must match the service name in the descriptor from TransactGrpc, which is used to route
   * calls.
   */
  public const val SERVICE_NAME: String = "aerospike.vector.Transact"

  /**
   * This delegates on every read, so the descriptor is always the one TransactGrpc holds.
   */
  @JvmStatic
  public val serviceDescriptor: ServiceDescriptor
    get() = TransactGrpc.getServiceDescriptor()

  @JvmStatic
  public val putMethod: MethodDescriptor<PutRequest, Empty>
    @JvmName("getPutMethod")
    get() = TransactGrpc.getPutMethod()

  @JvmStatic
  public val getMethod: MethodDescriptor<GetRequest, Record>
    /**
     * The property is called getMethod, so without this name Kotlin would make the Java getter
     * getGetMethod anyway. The annotation makes that name explicit.
     */
    @JvmName("getGetMethod")
    get() = TransactGrpc.getGetMethod()

  @JvmStatic
  public val deleteMethod: MethodDescriptor<DeleteRequest, Empty>
    /**
     * This pins the Java-visible getter name.
     */
    @JvmName("getDeleteMethod")
    get() = TransactGrpc.getDeleteMethod()

  @JvmStatic
  public val existsMethod: MethodDescriptor<ExistsRequest, Boolean>
    /**
     * This pins the Java-visible getter name. Its response type is the Boolean message declared in
     * this package.
     */
    @JvmName("getExistsMethod")
    get() = TransactGrpc.getExistsMethod()

  @JvmStatic
  public val isIndexedMethod: MethodDescriptor<IsIndexedRequest, Boolean>
    get() = TransactGrpc.getIsIndexedMethod()

  @JvmStatic
  public val vectorSearchMethod: MethodDescriptor<VectorSearchRequest, Neighbor>
    /**
     * VectorSearch is server-streaming: one request yields many Neighbor messages, so the stub
     * returns a Flow instead of suspending.
     */
    @JvmName("getVectorSearchMethod")
    get() = TransactGrpc.getVectorSearchMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.Transact service as suspending coroutines.
   */
  @StubFor(TransactGrpc::class)
  public class TransactCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<TransactCoroutineStub>(channel, callOptions) {
    // The base stub calls build to make a copy with new call options, for example a deadline.
    // Returning this concrete type keeps the RPC methods reachable on the copy.
    override fun build(channel: Channel, callOptions: CallOptions): TransactCoroutineStub =
        TransactCoroutineStub(channel, callOptions)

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
    public suspend fun put(request: PutRequest, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      TransactGrpc.getPutMethod(),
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
    public suspend fun get(request: GetRequest, headers: Metadata = Metadata()): Record =
        unaryRpc(
      channel,
      TransactGrpc.getGetMethod(),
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
    public suspend fun delete(request: DeleteRequest, headers: Metadata = Metadata()): Empty =
        unaryRpc(
      channel,
      TransactGrpc.getDeleteMethod(),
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
    public suspend fun exists(request: ExistsRequest, headers: Metadata = Metadata()): Boolean =
        unaryRpc(
      channel,
      TransactGrpc.getExistsMethod(),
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
    public suspend fun isIndexed(request: IsIndexedRequest, headers: Metadata = Metadata()):
        Boolean = unaryRpc(
      channel,
      TransactGrpc.getIsIndexedMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Returns a [Flow] that, when collected, executes this RPC and emits responses from the
     * server as they arrive.  That flow finishes normally if the server closes its response with
     * [`Status.OK`][Status], and fails by throwing a [StatusException] otherwise.  If
     * collecting the flow downstream fails exceptionally (including via cancellation), the RPC
     * is cancelled with that exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return A flow that, when collected, emits the responses from the server.
     */
    public fun vectorSearch(request: VectorSearchRequest, headers: Metadata = Metadata()):
        Flow<Neighbor> = serverStreamingRpc(
      channel,
      TransactGrpc.getVectorSearchMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the aerospike.vector.Transact service based on Kotlin coroutines.
   */
  public abstract class TransactCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for aerospike.vector.Transact.Put.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun put(request: PutRequest): Empty = throw
        /**
         * Each default throws UNIMPLEMENTED so that a subclass only needs to override the RPCs it
         * serves. Any method left alone still fails with that status and this description, not
         * with UNKNOWN.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.Transact.Put is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.Transact.Get.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun get(request: GetRequest): Record = throw
        /**
         * The description names the full method path, so a client can tell which RPC has no
         * override.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.Transact.Get is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.Transact.Delete.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun delete(request: DeleteRequest): Empty = throw
        /**
         * Delete answers with Empty, so a client learns only that it succeeded or the status it
         * failed with.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.Transact.Delete is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.Transact.Exists.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun exists(request: ExistsRequest): Boolean = throw
        /**
         * Exists returns a message type named Boolean, not kotlin.Boolean. It is declared in this
         * package, and kotlin.Boolean has no gRPC marshaller.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.Transact.Exists is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.Transact.IsIndexed.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun isIndexed(request: IsIndexedRequest): Boolean = throw
        /**
         * The same holds for IsIndexed: its Boolean is the message type from this package.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.Transact.IsIndexed is unimplemented"))

    /**
     * Returns a [Flow] of responses to an RPC for aerospike.vector.Transact.VectorSearch.
     *
     * If creating or collecting the returned flow fails with a [StatusException], the RPC
     * will fail with the corresponding [Status].  If it fails with a
     * [java.util.concurrent.CancellationException], the RPC will fail with status
     * `Status.CANCELLED`.  If creating
     * or collecting the returned flow fails for any other reason, the RPC will fail with
     * `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open fun vectorSearch(request: VectorSearchRequest): Flow<Neighbor> = throw
        /**
         * Unlike the other defaults, this one is not suspending, so the UNIMPLEMENTED exception is
         * thrown while the flow is being created, not while it is collected. The doc above maps
         * failures at either point to the same status.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.Transact.VectorSearch is unimplemented"))

    /**
     * Every method must be added here, or the server answers it as unknown even when a subclass
     * overrides it. Each implementation is a function reference, so a subclass override is what
     * runs at call time. All handlers share this.context, which is the coroutine context given to
     * the constructor and is empty by default.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactGrpc.getPutMethod(),
      implementation = ::put
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactGrpc.getGetMethod(),
      implementation = ::get
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactGrpc.getDeleteMethod(),
      implementation = ::delete
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactGrpc.getExistsMethod(),
      implementation = ::exists
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactGrpc.getIsIndexedMethod(),
      implementation = ::isIndexed
    ))
      .addMethod(serverStreamingServerMethodDefinition(
      context = this.context,
      descriptor = TransactGrpc.getVectorSearchMethod(),
      implementation = ::vectorSearch
    )).build()
  }
}
