package com.aerospike.vector.client.proto

import com.aerospike.vector.client.proto.TransactServiceGrpc.getServiceDescriptor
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
import kotlinx.coroutines.flow.Flow

/**
 * Holder for Kotlin coroutine-based client and server APIs for
 * aerospike.vector.TransactService.
 */
object TransactServiceGrpcKt {
  /**
   * This must match the fully qualified service name in the proto definition, which is the package
   * plus the service. Clients send it as the path prefix of every call, as in
   * "/aerospike.vector.TransactService/Put".
   */
  const val SERVICE_NAME: String = "aerospike.vector.TransactService"

  /**
   * Delegates to the Java class, so the Kotlin and Java APIs share one descriptor and one set of
   * method descriptors. They must agree with each other for bindService to build.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = TransactServiceGrpc.getServiceDescriptor()

  /**
   * Put returns google.protobuf.Empty, so a normal return means only that the call completed with
   * Status.OK.
   */
  val putMethod: MethodDescriptor<PutRequest, Empty>
    @JvmStatic
    get() = TransactServiceGrpc.getPutMethod()

  /**
   * Get answers with a single Record message.
   */
  val getMethod: MethodDescriptor<GetRequest, Record>
    @JvmStatic
    get() = TransactServiceGrpc.getGetMethod()

  /**
   * Delete, like Put, answers with Empty, so success is signalled only by the call's status.
   */
  val deleteMethod: MethodDescriptor<DeleteRequest, Empty>
    @JvmStatic
    get() = TransactServiceGrpc.getDeleteMethod()

  /**
   * Exists and IsIndexed answer with a Boolean message type from this package; it is distinct from
   * kotlin.Boolean.
   */
  val existsMethod: MethodDescriptor<ExistsRequest, Boolean>
    @JvmStatic
    get() = TransactServiceGrpc.getExistsMethod()

  val isIndexedMethod: MethodDescriptor<IsIndexedRequest, Boolean>
    @JvmStatic
    get() = TransactServiceGrpc.getIsIndexedMethod()

  /**
   * This is the only server-streaming method: it yields zero or more Neighbor messages per
   * request, so the client gets a Flow rather than a single value.
   */
  val vectorSearchMethod: MethodDescriptor<VectorSearchRequest, Neighbor>
    @JvmStatic
    get() = TransactServiceGrpc.getVectorSearchMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.TransactService service as suspending coroutines.
   */
  @StubFor(TransactServiceGrpc::class)
  class TransactServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT,
  ) : AbstractCoroutineStub<TransactServiceCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this to make copies, for example with new CallOptions such as a
    // deadline. Each copy keeps this concrete type, so the RPC methods below stay reachable on it.
    override fun build(channel: Channel, callOptions: CallOptions): TransactServiceCoroutineStub =
        TransactServiceCoroutineStub(channel, callOptions)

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
    suspend fun put(request: PutRequest, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      TransactServiceGrpc.getPutMethod(),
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
    suspend fun get(request: GetRequest, headers: Metadata = Metadata()): Record = unaryRpc(
      channel,
      TransactServiceGrpc.getGetMethod(),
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
    suspend fun delete(request: DeleteRequest, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      TransactServiceGrpc.getDeleteMethod(),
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
    suspend fun exists(request: ExistsRequest, headers: Metadata = Metadata()): Boolean = unaryRpc(
      channel,
      TransactServiceGrpc.getExistsMethod(),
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
    suspend fun isIndexed(request: IsIndexedRequest, headers: Metadata = Metadata()): Boolean =
        unaryRpc(
      channel,
      TransactServiceGrpc.getIsIndexedMethod(),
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
    fun vectorSearch(request: VectorSearchRequest, headers: Metadata = Metadata()): Flow<Neighbor>
        = serverStreamingRpc(
      channel,
      TransactServiceGrpc.getVectorSearchMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the aerospike.vector.TransactService service based on Kotlin coroutines.
   */
  abstract class TransactServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for aerospike.vector.TransactService.Put.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun put(request: PutRequest): Empty = throw
        /**
         * This default makes an unoverridden Put reach the client as a StatusException with status
         * UNIMPLEMENTED rather than as UNKNOWN. Overriding it in a subclass is the only way to
         * serve Put.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactService.Put is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.TransactService.Get.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun get(request: GetRequest): Record = throw
        /**
         * Same default as Put: unless overridden, every Get call fails with UNIMPLEMENTED, and no
         * Record is ever returned.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactService.Get is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.TransactService.Delete.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun delete(request: DeleteRequest): Empty = throw
        /**
         * Same default as Put: unless overridden, every Delete call fails with UNIMPLEMENTED.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactService.Delete is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.TransactService.Exists.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun exists(request: ExistsRequest): Boolean = throw
        /**
         * Same default as Put: unless overridden, Exists fails with UNIMPLEMENTED instead of
         * answering false, so a client cannot take a failed call to mean the record is missing.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactService.Exists is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.TransactService.IsIndexed.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun isIndexed(request: IsIndexedRequest): Boolean = throw
        /**
         * Same default as Put: unless overridden, IsIndexed fails with UNIMPLEMENTED instead of
         * answering false.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactService.IsIndexed is unimplemented"))

    /**
     * Returns a [Flow] of responses to an RPC for aerospike.vector.TransactService.VectorSearch.
     *
     * If creating or collecting the returned flow fails with a [StatusException], the RPC
     * will fail with the corresponding [Status].  If it fails with a
     * [java.util.concurrent.CancellationException], the RPC will fail
     * with status `Status.CANCELLED`.  If creating
     * or collecting the returned flow fails for any other reason, the RPC will fail with
     * `Status.UNKNOWN` with the exception as a cause.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open fun vectorSearch(request: VectorSearchRequest): Flow<Neighbor> = throw
        /**
         * Unlike the unary handlers, this one is not suspending and throws while the flow is being
         * created rather than while it is collected. The documentation above covers both cases,
         * and both end in UNIMPLEMENTED for the client.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactService.VectorSearch is unimplemented"))

    /**
     * Every method is registered with this.context, so all server handlers run in the coroutine
     * context passed to the constructor, which is empty by default. The method is final, so a
     * subclass can change behaviour only by overriding the handlers, never the bindings. The six
     * methods must stay in step with the service descriptor: a method the descriptor lists but the
     * builder never adds, or one added that it does not list, makes build() fail when the service
     * is bound.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceGrpc.getPutMethod(),
      implementation = ::put
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceGrpc.getGetMethod(),
      implementation = ::get
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceGrpc.getDeleteMethod(),
      implementation = ::delete
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceGrpc.getExistsMethod(),
      implementation = ::exists
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceGrpc.getIsIndexedMethod(),
      implementation = ::isIndexed
    ))
      .addMethod(serverStreamingServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceGrpc.getVectorSearchMethod(),
      implementation = ::vectorSearch
    ))
      .build()
  }
}
