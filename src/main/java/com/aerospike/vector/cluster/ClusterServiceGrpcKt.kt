package com.aerospike.vector.cluster

import com.aerospike.vector.cluster.Cluster.AcceptMessage
import com.aerospike.vector.cluster.Cluster.ClusterEpoch
import com.aerospike.vector.cluster.Cluster.ClusterState
import com.aerospike.vector.cluster.Cluster.ClusterStateAppliedMessage
import com.aerospike.vector.cluster.Cluster.JoinReject
import com.aerospike.vector.cluster.Cluster.JoinRequest
import com.aerospike.vector.cluster.Cluster.LearnMessage
import com.aerospike.vector.cluster.Cluster.MergeMoveMessage
import com.aerospike.vector.cluster.Cluster.PrepareMessage
import com.aerospike.vector.cluster.Cluster.ReClusterMessage
import com.aerospike.vector.cluster.ClusterServiceGrpc.getServiceDescriptor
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

/**
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.ClusterService.
 */
object ClusterServiceGrpcKt {
  /**
   * The fully qualified service name must equal the one in the service descriptor, because it is
   * the path prefix gRPC matches when routing calls to this service.
   */
  const val SERVICE_NAME: String = "aerospike.vector.ClusterService"

  /**
   * JvmStatic exposes this as a static getter to Java callers. The descriptor itself comes from
   * ClusterServiceGrpc, so both APIs share one descriptor and its method names stay in step.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = ClusterServiceGrpc.getServiceDescriptor()

  /**
   * Each method descriptor getter forwards to ClusterServiceGrpc instead of building its own, so
   * client stubs and server bindings always use the same descriptor instance and wire name for
   * each RPC.
   */
  val getStateMethod: MethodDescriptor<Empty, ClusterState>
    @JvmStatic
    get() = ClusterServiceGrpc.getGetStateMethod()

  /**
   * The request is a ClusterEpoch and the reply is the client proto Boolean message, so callers
   * read the answer from that message rather than from a Kotlin Boolean.
   */
  val eraProposeHandleMethod: MethodDescriptor<ClusterEpoch, com.aerospike.vector.client.proto.Boolean>
    @JvmStatic
    get() = ClusterServiceGrpc.getEraProposeHandleMethod()

  val joinRequestHandleMethod: MethodDescriptor<JoinRequest, Empty>
    @JvmStatic
    get() = ClusterServiceGrpc.getJoinRequestHandleMethod()

  val joinRejectHandleMethod: MethodDescriptor<JoinReject, Empty>
    @JvmStatic
    get() = ClusterServiceGrpc.getJoinRejectHandleMethod()

  val mergeMoveMethod: MethodDescriptor<MergeMoveMessage, Empty>
    @JvmStatic
    get() = ClusterServiceGrpc.getMergeMoveMethod()

  /**
   * Prepare and Accept both answer with the client proto Boolean message; Learn, declared below,
   * answers with Empty.
   */
  val prepareMethod: MethodDescriptor<PrepareMessage, com.aerospike.vector.client.proto.Boolean>
    @JvmStatic
    get() = ClusterServiceGrpc.getPrepareMethod()

  val acceptMethod: MethodDescriptor<AcceptMessage, com.aerospike.vector.client.proto.Boolean>
    @JvmStatic
    get() = ClusterServiceGrpc.getAcceptMethod()

  val learnMethod: MethodDescriptor<LearnMessage, Empty>
    @JvmStatic
    get() = ClusterServiceGrpc.getLearnMethod()

  val clusterStateAppliedMethod: MethodDescriptor<ClusterStateAppliedMessage, Empty>
    @JvmStatic
    get() = ClusterServiceGrpc.getClusterStateAppliedMethod()

  /**
   * ReCluster takes a ReClusterMessage and answers Empty, so a caller learns of success only from
   * an OK status, and a failure surfaces as a StatusException.
   */
  val reClusterMethod: MethodDescriptor<ReClusterMessage, Empty>
    @JvmStatic
    get() = ClusterServiceGrpc.getReClusterMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.ClusterService service as suspending coroutines.
   */
  @StubFor(ClusterServiceGrpc::class)
  class ClusterServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<ClusterServiceCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this whenever a derived stub is made (for example with new call
    // options or a deadline), so it must return this same stub type over the given channel and
    // options or those derived stubs would lose their type.
    override fun build(channel: Channel, callOptions: CallOptions): ClusterServiceCoroutineStub =
        ClusterServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun getState(request: Empty, headers: Metadata = Metadata()): ClusterState = unaryRpc(
      channel,
      ClusterServiceGrpc.getGetStateMethod(),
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
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun eraProposeHandle(request: ClusterEpoch, headers: Metadata = Metadata()):
        com.aerospike.vector.client.proto.Boolean = unaryRpc(
      channel,
      ClusterServiceGrpc.getEraProposeHandleMethod(),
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
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun joinRequestHandle(request: JoinRequest, headers: Metadata = Metadata()): Empty =
        unaryRpc(
      channel,
      ClusterServiceGrpc.getJoinRequestHandleMethod(),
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
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun joinRejectHandle(request: JoinReject, headers: Metadata = Metadata()): Empty =
        unaryRpc(
      channel,
      ClusterServiceGrpc.getJoinRejectHandleMethod(),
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
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun mergeMove(request: MergeMoveMessage, headers: Metadata = Metadata()): Empty =
        unaryRpc(
      channel,
      ClusterServiceGrpc.getMergeMoveMethod(),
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
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun prepare(request: PrepareMessage, headers: Metadata = Metadata()):
        com.aerospike.vector.client.proto.Boolean = unaryRpc(
      channel,
      ClusterServiceGrpc.getPrepareMethod(),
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
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun accept(request: AcceptMessage, headers: Metadata = Metadata()):
        com.aerospike.vector.client.proto.Boolean = unaryRpc(
      channel,
      ClusterServiceGrpc.getAcceptMethod(),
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
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun learn(request: LearnMessage, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      ClusterServiceGrpc.getLearnMethod(),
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
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun clusterStateApplied(request: ClusterStateAppliedMessage, headers: Metadata =
        Metadata()): Empty = unaryRpc(
      channel,
      ClusterServiceGrpc.getClusterStateAppliedMethod(),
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
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun reCluster(request: ReClusterMessage, headers: Metadata = Metadata()): Empty =
        unaryRpc(
      channel,
      ClusterServiceGrpc.getReClusterMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the aerospike.vector.ClusterService service based on Kotlin coroutines.
   */
  abstract class ClusterServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Each default throws StatusException with UNIMPLEMENTED, which the gRPC Kotlin server runtime
     * reports to the caller as that status with this description. A subclass overrides only the
     * RPCs it serves, and the method names and request types must match the descriptors bound
     * below, since the bindings refer to these members by reference.
     */
    open suspend fun getState(request: Empty): ClusterState = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.GetState is unimplemented"))

    /**
     * The reply type is the client proto Boolean message, not kotlin.Boolean, so an override must
     * build and return that message.
     */
    open suspend fun eraProposeHandle(request: ClusterEpoch): com.aerospike.vector.client.proto.Boolean = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.EraProposeHandle is unimplemented"))

    /**
     * Join handlers answer Empty, so the outcome of a join request reaches the caller only through
     * the call status or a later message, never through the reply body.
     */
    open suspend fun joinRequestHandle(request: JoinRequest): Empty = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.JoinRequestHandle is unimplemented"))

    open suspend fun joinRejectHandle(request: JoinReject): Empty = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.JoinRejectHandle is unimplemented"))

    /**
     * MergeMove answers Empty; a failure is reported only by the status carried in a thrown
     * StatusException.
     */
    open suspend fun mergeMove(request: MergeMoveMessage): Empty = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.MergeMove is unimplemented"))

    /**
     * Like eraProposeHandle and accept, this answers with the client proto Boolean message rather
     * than Empty; it is fully qualified because kotlin.Boolean would otherwise be picked by
     * default.
     */
    open suspend fun prepare(request: PrepareMessage): com.aerospike.vector.client.proto.Boolean = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.Prepare is unimplemented"))

    open suspend fun accept(request: AcceptMessage): com.aerospike.vector.client.proto.Boolean = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.Accept is unimplemented"))

    /**
     * Learn answers Empty, so the sender gets no data back beyond an OK or error status.
     */
    open suspend fun learn(request: LearnMessage): Empty = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.Learn is unimplemented"))

    /**
     * ClusterStateApplied answers Empty; any failure must be thrown as a StatusException for the
     * caller to see it.
     */
    open suspend fun clusterStateApplied(request: ClusterStateAppliedMessage): Empty = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.ClusterStateApplied is unimplemented"))

    /**
     * ReCluster answers Empty; as with the other handlers, an exception thrown here ends the call
     * with an error status instead of a reply.
     */
    open suspend fun reCluster(request: ReClusterMessage): Empty = throw
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.ReCluster is unimplemented"))

    /**
     * Every method is registered here, so an RPC the subclass does not override still resolves and
     * answers UNIMPLEMENTED instead of being rejected as unknown by the server. The method is
     * final so the registered set always matches the service descriptor; adding an RPC means
     * adding both an open method above and an addMethod entry here, or the new RPC stays
     * unregistered.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ClusterServiceGrpc.getGetStateMethod(),
      implementation = ::getState
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ClusterServiceGrpc.getEraProposeHandleMethod(),
      implementation = ::eraProposeHandle
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ClusterServiceGrpc.getJoinRequestHandleMethod(),
      implementation = ::joinRequestHandle
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ClusterServiceGrpc.getJoinRejectHandleMethod(),
      implementation = ::joinRejectHandle
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ClusterServiceGrpc.getMergeMoveMethod(),
      implementation = ::mergeMove
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ClusterServiceGrpc.getPrepareMethod(),
      implementation = ::prepare
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ClusterServiceGrpc.getAcceptMethod(),
      implementation = ::accept
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ClusterServiceGrpc.getLearnMethod(),
      implementation = ::learn
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ClusterServiceGrpc.getClusterStateAppliedMethod(),
      implementation = ::clusterStateApplied
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ClusterServiceGrpc.getReClusterMethod(),
      implementation = ::reCluster
    )).build()
  }
}
