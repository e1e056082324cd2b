package com.aerospike.vector.heartbeat

import com.aerospike.vector.heartbeat.Heartbeat.EndpointsQuery
import com.aerospike.vector.heartbeat.Heartbeat.EndpointsResponse
import com.aerospike.vector.heartbeat.Heartbeat.HeartbeatMessage
import com.google.protobuf.Empty
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls
import io.grpc.kotlin.ServerCalls
import io.grpc.kotlin.StubFor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.HeartbeatService.
 */
object HeartbeatServiceGrpcKt {
  /**
   * This must match the full service name in the proto package, since gRPC routes calls by
   * "service/method".
   */
  const val SERVICE_NAME: String = "aerospike.vector.HeartbeatService"

  /**
   * JvmStatic lets Java callers read this as a static getter on the holder object.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = HeartbeatServiceGrpc.getServiceDescriptor()

  /**
   * These getters go back to HeartbeatServiceGrpc on each read, so the descriptors used here are
   * the same objects the Java stubs use.
   */
  @JvmStatic
  val heartbeatMethod: MethodDescriptor<HeartbeatMessage, Empty>
    get() = HeartbeatServiceGrpc.getHeartbeatMethod()

  @JvmStatic
  val getEndpointsMethod: MethodDescriptor<EndpointsQuery, EndpointsResponse>
    get() = HeartbeatServiceGrpc.getGetEndpointsMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.HeartbeatService service as suspending coroutines.
   */
  @StubFor(HeartbeatServiceGrpc::class)
  class HeartbeatServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT,
  ) : AbstractCoroutineStub<HeartbeatServiceCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this to make a copy with new call options, such as a deadline,
    // so each copy keeps the same channel and only the options differ.
    override fun build(channel: Channel, callOptions: CallOptions): HeartbeatServiceCoroutineStub =
        HeartbeatServiceCoroutineStub(channel, callOptions)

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
    suspend fun heartbeat(request: HeartbeatMessage, headers: Metadata = Metadata()): Empty = ClientCalls.unaryRpc(
      channel,
      HeartbeatServiceGrpc.getHeartbeatMethod(),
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
    suspend fun getEndpoints(request: EndpointsQuery, headers: Metadata = Metadata()): EndpointsResponse =
        ClientCalls.unaryRpc(
      channel,
      HeartbeatServiceGrpc.getGetEndpointsMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the aerospike.vector.HeartbeatService service based on Kotlin coroutines.
   */
  abstract class HeartbeatServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for aerospike.vector.HeartbeatService.Heartbeat.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun heartbeat(request: HeartbeatMessage): Empty = throw
        /**
         * Throwing a StatusException makes the client see UNIMPLEMENTED with this text, rather
         * than UNKNOWN, until a subclass overrides the method.
         */
        StatusException(Status.UNIMPLEMENTED.withDescription("Method aerospike.vector.HeartbeatService.Heartbeat is unimplemented"))
    /**
     * Returns the response to an RPC for aerospike.vector.HeartbeatService.GetEndpoints.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun getEndpoints(request: EndpointsQuery): EndpointsResponse = throw
        /**
         * Same default as heartbeat: without an override, every GetEndpoints call fails with
         * UNIMPLEMENTED and this description.
         */
        StatusException(Status.UNIMPLEMENTED.withDescription("Method aerospike.vector.HeartbeatService.GetEndpoints is unimplemented"))

    /**
     * This is final so subclasses only override the two RPC methods; both are bound here as unary
     * calls, and a method left unoverridden answers with UNIMPLEMENTED, not a missing route.
     */
    final override fun bindService(): ServerServiceDefinition = ServerServiceDefinition.builder(HeartbeatServiceGrpc.getServiceDescriptor())
      .addMethod(ServerCalls.unaryServerMethodDefinition(
      context = this.context,
      descriptor = HeartbeatServiceGrpc.getHeartbeatMethod(),
      implementation = ::heartbeat
    ))
      .addMethod(ServerCalls.unaryServerMethodDefinition(
      context = this.context,
      descriptor = HeartbeatServiceGrpc.getGetEndpointsMethod(),
      implementation = ::getEndpoints
    ))
      .build()
  }
}
