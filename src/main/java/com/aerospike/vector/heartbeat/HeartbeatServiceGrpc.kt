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

/**
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.HeartbeatService.
 */
public object HeartbeatServiceGrpcKt {
  /**
   * Must match the service name inside the descriptor returned by HeartbeatServiceGrpc, or calls
   * would not route to the bound methods.
   */
  public const val SERVICE_NAME: String = "aerospike.vector.HeartbeatService"

  @JvmStatic
  public val serviceDescriptor: ServiceDescriptor
    get() = HeartbeatServiceGrpc.getServiceDescriptor()

  @JvmStatic
  public val heartbeatMethod: MethodDescriptor<HeartbeatMessage, Empty>
    get() = HeartbeatServiceGrpc.getHeartbeatMethod()

  @JvmStatic
  public val getEndpointsMethod: MethodDescriptor<EndpointsQuery, EndpointsResponse>
    get() = HeartbeatServiceGrpc.getGetEndpointsMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.HeartbeatService service as suspending coroutines.
   */
  @StubFor(HeartbeatServiceGrpc::class)
  public class HeartbeatServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT,
  ) : AbstractCoroutineStub<HeartbeatServiceCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this when options such as deadlines are changed, so every
    // derived stub keeps this concrete type and shares the channel.
    override fun build(channel: Channel, callOptions: CallOptions): HeartbeatServiceCoroutineStub =
        HeartbeatServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need to do this.
     *
     * @return The single response from the server.
     */
    public suspend fun heartbeat(request: HeartbeatMessage, headers: Metadata = Metadata()): Empty = ClientCalls.unaryRpc(
      channel,
      HeartbeatServiceGrpc.getHeartbeatMethod(),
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
     * @param headers Metadata to attach to the request.  Most users will not need to do this.
     *
     * @return The single response from the server.
     */
    public suspend fun getEndpoints(request: EndpointsQuery, headers: Metadata = Metadata()):
        EndpointsResponse = ClientCalls.unaryRpc(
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
  public abstract class HeartbeatServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Default answers clients with UNIMPLEMENTED instead of failing at bind time; a subclass
     * serves only the methods it overrides.
     */
    public  open suspend  fun heartbeat(request: HeartbeatMessage): Empty = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method aerospike.vector.HeartbeatService.Heartbeat is unimplemented"))

    public  open suspend  fun getEndpoints(request: EndpointsQuery): EndpointsResponse = throw
        StatusException(Status.UNIMPLEMENTED.withDescription("Method aerospike.vector.HeartbeatService.GetEndpoints is unimplemented"))

    /**
     * Final so every method descriptor is always registered: a subclass cannot drop one, and an
     * unoverridden RPC still returns UNIMPLEMENTED rather than an unknown-method error. Both
     * handlers run in the context given to the constructor.
     */
    final override fun bindService(): ServerServiceDefinition =
        ServerServiceDefinition.builder(HeartbeatServiceGrpc.getServiceDescriptor())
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
