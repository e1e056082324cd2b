package com.aerospike.vector.client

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
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition
import io.grpc.kotlin.StubFor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Everything here defers to ClusterInfoGrpc for descriptors, so client and server code built from
 * this object share one definition of each RPC.
 */
object ClusterInfoGrpcKt {
  /**
   * This must equal the service name inside serviceDescriptor, since gRPC routes calls by the full
   * path formed from the service name and method name.
   */
  const val SERVICE_NAME: String = "aerospike.vector.ClusterInfo"

  /**
   * Marked JvmStatic so Java callers can reach the descriptor as a static member, as they would on
   * ClusterInfoGrpc.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = ClusterInfoGrpc.getServiceDescriptor()

  /**
   * GetNodeId takes an Empty request, so callers pass Empty.getDefaultInstance() and get back a
   * NodeId.
   */
  val getNodeIdMethod: MethodDescriptor<Empty, NodeId>
    @JvmStatic
    get() = ClusterInfoGrpc.getGetNodeIdMethod()

  /**
   * The getter is JvmStatic so Java sees a static accessor; each read delegates to ClusterInfoGrpc
   * and creates no descriptor here.
   */
  val getClusterIdMethod: MethodDescriptor<Empty, ClusterId>
    @JvmStatic
    get() = ClusterInfoGrpc.getGetClusterIdMethod()

  /**
   * GetClusterEndpoints is the only method of the four with a real request message; the other
   * three send Empty.
   */
  val getClusterEndpointsMethod: MethodDescriptor<ClusterNodeEndpointsRequest, ClusterNodeEndpoints>
    @JvmStatic
    get() = ClusterInfoGrpc.getGetClusterEndpointsMethod()

  /**
   * Returns the ClusterPartitions that the answering node reports, so the result depends on which
   * node the channel reaches.
   */
  val getOwnedPartitionsMethod: MethodDescriptor<Empty, ClusterPartitions>
    @JvmStatic
    get() = ClusterInfoGrpc.getGetOwnedPartitionsMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.ClusterInfo service as suspending coroutines.
   */
  @StubFor(ClusterInfoGrpc::class)
  class ClusterInfoCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<ClusterInfoCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this to create configured copies (for example with a deadline or
    // other call options), so it must return a new stub on the given channel and options rather
    // than this instance.
    override fun build(channel: Channel, callOptions: CallOptions): ClusterInfoCoroutineStub =
        ClusterInfoCoroutineStub(channel, callOptions)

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
    suspend fun getNodeId(request: Empty, headers: Metadata = Metadata()): NodeId = unaryRpc(
        channel,
        ClusterInfoGrpc.getGetNodeIdMethod(),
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
    suspend fun getClusterId(request: Empty, headers: Metadata = Metadata()): ClusterId = unaryRpc(
      channel,
      ClusterInfoGrpc.getGetClusterIdMethod(),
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
    suspend fun getClusterEndpoints(request: ClusterNodeEndpointsRequest, headers: Metadata =
        Metadata()): ClusterNodeEndpoints = unaryRpc(
      channel,
      ClusterInfoGrpc.getGetClusterEndpointsMethod(),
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
    suspend fun getOwnedPartitions(request: Empty, headers: Metadata = Metadata()):
        ClusterPartitions = unaryRpc(
      channel,
      ClusterInfoGrpc.getGetOwnedPartitionsMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the aerospike.vector.ClusterInfo service based on Kotlin coroutines.
   */
  abstract class ClusterInfoCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response from the GetNodeId method.
     * @param request the request from the client.
     */
    open suspend fun getNodeId(request: Empty): NodeId = throw StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterInfo.GetNodeId is unimplemented"))

    /**
     * Returns the response from the GetClusterId method.
     * @param request the request from the client.
     */
    open suspend fun getClusterId(request: Empty): ClusterId = throw
        /**
         * Clients see this as a StatusException with UNIMPLEMENTED, and the description names the
         * full method path, so a subclass that skips an override fails per call rather than at
         * binding time.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterInfo.GetClusterId is unimplemented"))

    /**
     * Returns the response from the GetClusterEndpoints method.
     * @param request the request from the client.
     */
    open suspend fun getClusterEndpoints(request: ClusterNodeEndpointsRequest): ClusterNodeEndpoints = throw
        /**
         * A default coroutineContext of EmptyCoroutineContext means handlers run in whatever
         * context the server call supplies, plus this.context.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterInfo.GetClusterEndpoints is unimplemented"))

    /**
     * Returns the response from the GetOwnedPartitions method.
     * @param request the request from the client.
     */
    open suspend fun getOwnedPartitions(request: Empty): ClusterPartitions = throw
        /**
         * Overrides should throw StatusException for failures they want clients to see with a
         * specific status.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterInfo.GetOwnedPartitions is unimplemented"))

    /**
     * Overriding any open method changes behaviour without rebinding, because each method
     * reference is taken from this instance. The descriptors come from ClusterInfoGrpc, so the
     * service name and the four method paths always match the client stub. A method left
     * unoverridden still gets a binding and answers with UNIMPLEMENTED instead of being absent
     * from the service.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(ClusterInfoGrpc.getServiceDescriptor())
        .addMethod(unaryServerMethodDefinition(
        context = this.context,
        descriptor = ClusterInfoGrpc.getGetNodeIdMethod(),
        implementation = ::getNodeId
      ))
        .addMethod(unaryServerMethodDefinition(
        context = this.context,
        descriptor = ClusterInfoGrpc.getGetClusterIdMethod(),
        implementation = ::getClusterId
      ))
        .addMethod(unaryServerMethodDefinition(
        context = this.context,
        descriptor = ClusterInfoGrpc.getGetClusterEndpointsMethod(),
        implementation = ::getClusterEndpoints
      ))
        .addMethod(unaryServerMethodDefinition(
        context = this.context,
        descriptor = ClusterInfoGrpc.getGetOwnedPartitionsMethod(),
        implementation = ::getOwnedPartitions
      ))
        .build()
  }
}
