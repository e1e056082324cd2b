package com.aerospike.vector.cluster

import com.aerospike.vector.client.Boolean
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

/**
 * Kotlin coroutine facade over ClusterServiceGrpc; every descriptor here is read from that class,
 * so both sides always share one MethodDescriptor instance per RPC.
 */
object ClusterServiceGrpcKt {
  /**
   * Fully qualified service name used on the wire; it must match the package and service declared
   * in the proto, or clients and servers built from other stubs will not find these methods.
   */
  const val SERVICE_NAME: String = "aerospike.vector.ClusterService"

  /**
   * Exposed as a static for Java callers; it delegates each time, so it always reflects the
   * descriptor held by ClusterServiceGrpc.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = ClusterServiceGrpc.getServiceDescriptor()

  /**
   * Static accessor mirroring the Java stub, so Java code can reach the descriptor through this
   * object too.
   */
  @JvmStatic
  val getStateMethod: MethodDescriptor<Empty, ClusterState>
    /**
     * The explicit JVM name keeps the Java getter as getGetStateMethod, matching the Java stub's
     * accessor name despite the doubled "get".
     */
    @JvmName("getGetStateMethod")
    get() = ClusterServiceGrpc.getGetStateMethod()

  @JvmStatic
  val eraProposeHandleMethod: MethodDescriptor<ClusterEpoch, Boolean>
    @JvmName("getEraProposeHandleMethod")
    get() = ClusterServiceGrpc.getEraProposeHandleMethod()

  @JvmStatic
  val joinRequestHandleMethod: MethodDescriptor<JoinRequest, Empty>
    @JvmName("getJoinRequestHandleMethod")
    get() = ClusterServiceGrpc.getJoinRequestHandleMethod()

  @JvmStatic
  val joinRejectHandleMethod: MethodDescriptor<JoinReject, Empty>
    @JvmName("getJoinRejectHandleMethod")
    get() = ClusterServiceGrpc.getJoinRejectHandleMethod()

  @JvmStatic
  val mergeMoveMethod: MethodDescriptor<MergeMoveMessage, Empty>
    @JvmName("getMergeMoveMethod")
    get() = ClusterServiceGrpc.getMergeMoveMethod()

  @JvmStatic
  val prepareMethod: MethodDescriptor<PrepareMessage, Boolean>
    @JvmName("getPrepareMethod")
    get() = ClusterServiceGrpc.getPrepareMethod()

  @JvmStatic
  val acceptMethod: MethodDescriptor<AcceptMessage, Boolean>
    @JvmName("getAcceptMethod")
    get() = ClusterServiceGrpc.getAcceptMethod()

  @JvmStatic
  val learnMethod: MethodDescriptor<LearnMessage, Empty>
    @JvmName("getLearnMethod")
    get() = ClusterServiceGrpc.getLearnMethod()

  @JvmStatic
  val clusterStateAppliedMethod: MethodDescriptor<ClusterStateAppliedMessage, Empty>
    @JvmName("getClusterStateAppliedMethod")
    get() = ClusterServiceGrpc.getClusterStateAppliedMethod()

  @JvmStatic
  val reClusterMethod: MethodDescriptor<ReClusterMessage, Empty>
    @JvmName("getReClusterMethod")
    get() = ClusterServiceGrpc.getReClusterMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.ClusterService service as suspending coroutines.
   */
  @StubFor(ClusterServiceGrpc::class)
  class ClusterServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT,
  ) : AbstractCoroutineStub<ClusterServiceCoroutineStub>(channel, callOptions) {
    // Called by the base stub whenever options change, such as with a deadline, so a derived stub
    // keeps the same channel with the new options; returning another type would break that
    // chaining.
    override fun build(channel: Channel, callOptions: CallOptions): ClusterServiceCoroutineStub =
        ClusterServiceCoroutineStub(channel, callOptions)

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
    suspend fun getState(request: Empty, headers: Metadata = Metadata()): ClusterState = unaryRpc(
      channel,
      ClusterServiceGrpc.getGetStateMethod(),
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
    suspend fun eraProposeHandle(request: ClusterEpoch, headers: Metadata = Metadata()): Boolean =
        unaryRpc(
      channel,
      ClusterServiceGrpc.getEraProposeHandleMethod(),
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
    suspend fun prepare(request: PrepareMessage, headers: Metadata = Metadata()): Boolean =
        unaryRpc(
      channel,
      ClusterServiceGrpc.getPrepareMethod(),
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
    suspend fun accept(request: AcceptMessage, headers: Metadata = Metadata()): Boolean =
        unaryRpc(
      channel,
      ClusterServiceGrpc.getAcceptMethod(),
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
    suspend fun learn(request: LearnMessage, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      ClusterServiceGrpc.getLearnMethod(),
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
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for aerospike.vector.ClusterService.GetState.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun getState(request: Empty): ClusterState = throw
        /**
         * Default for any handler not overridden: the client sees UNIMPLEMENTED with this
         * description instead of the call hanging or failing as UNKNOWN.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.GetState is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ClusterService.EraProposeHandle.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun eraProposeHandle(request: ClusterEpoch): Boolean = throw
        /**
         * Unanswered era proposals surface as UNIMPLEMENTED; a server taking part in epoch changes
         * must override this.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.EraProposeHandle is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ClusterService.JoinRequestHandle.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun joinRequestHandle(request: JoinRequest): Empty = throw
        /**
         * A server that leaves this unimplemented rejects every join request with UNIMPLEMENTED.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.JoinRequestHandle is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ClusterService.JoinRejectHandle.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun joinRejectHandle(request: JoinReject): Empty = throw
        /**
         * Without an override, a join rejection sent to this node fails with UNIMPLEMENTED.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.JoinRejectHandle is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ClusterService.MergeMove.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun mergeMove(request: MergeMoveMessage): Empty = throw
        /**
         * Default failure for merge moves until a subclass supplies the handling.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.MergeMove is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ClusterService.Prepare.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun prepare(request: PrepareMessage): Boolean = throw
        /**
         * The response is the protobuf Boolean message; overriders must build one rather than
         * return a Kotlin value.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.Prepare is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ClusterService.Accept.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun accept(request: AcceptMessage): Boolean = throw
        /**
         * Without an override, accept calls fail with UNIMPLEMENTED and their callers get a
         * StatusException.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.Accept is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ClusterService.Learn.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun learn(request: LearnMessage): Empty = throw
        /**
         * Learn calls fail with UNIMPLEMENTED until overridden.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.Learn is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ClusterService.ClusterStateApplied.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun clusterStateApplied(request: ClusterStateAppliedMessage): Empty = throw
        /**
         * Without an override, acknowledgements of an applied cluster state fail with
         * UNIMPLEMENTED.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.ClusterStateApplied is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ClusterService.ReCluster.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun reCluster(request: ReClusterMessage): Empty = throw
        /**
         * Re-cluster requests fail with UNIMPLEMENTED until overridden.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ClusterService.ReCluster is unimplemented"))

    /**
     * Binds every RPC of the service descriptor to its suspending handler; final so subclasses
     * override the handlers, never the binding. Each descriptor must appear exactly once, since
     * the builder rejects duplicate methods and a method missing from the definition but present
     * in the descriptor fails the build. Adding an RPC means adding a handler above and one
     * addMethod call here.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(ClusterServiceGrpc.getServiceDescriptor())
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
    ))
      .build()
  }
}
