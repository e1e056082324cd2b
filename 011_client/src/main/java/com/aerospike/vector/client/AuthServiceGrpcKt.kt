package com.aerospike.vector.client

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
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.AuthService.
 */
public object AuthServiceGrpcKt {
  public const val SERVICE_NAME: String = "aerospike.vector.AuthService"

  @JvmStatic
  public val serviceDescriptor: ServiceDescriptor
    get() = AuthServiceGrpc.getServiceDescriptor()

  /**
   * The stub and bindService both use this descriptor, so client and server agree on the method
   * name and message types.
   */
  public val getMethod: MethodDescriptor<AerospikeAuthRequest, AerospikeAuthResponse>
    @JvmStatic
    get() = AuthServiceGrpc.getGetMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.AuthService service as suspending coroutines.
   */
  @StubFor(AuthServiceGrpc::class)
  public class AuthServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT,
  ) : AbstractCoroutineStub<AuthServiceCoroutineStub>(channel, callOptions) {
    // The base stub calls this whenever options change, such as a deadline, so each change yields
    // a new stub and this one keeps its options.
    override fun build(channel: Channel, callOptions: CallOptions): AuthServiceCoroutineStub =
        AuthServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.
     *
     * @return The single response from the server.
     */
    public suspend fun `get`(request: AerospikeAuthRequest, headers: Metadata = Metadata()):
        AerospikeAuthResponse = ClientCalls.unaryRpc(
      channel,
      AuthServiceGrpc.getGetMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the aerospike.vector.AuthService service based on Kotlin coroutines.
   */
  public abstract class AuthServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for aerospike.vector.AuthService.Get.
     *
     * @param request The request from the client.
     */
    public open suspend fun `get`(request: AerospikeAuthRequest): AerospikeAuthResponse = throw
        /**
         * A server subclass that does not override get answers every call with UNIMPLEMENTED
         * status rather than failing to compile.
         */
        StatusException(Status.UNIMPLEMENTED.withDescription("Method aerospike.vector.AuthService.Get is unimplemented"))

    /**
     * Final, so subclasses override get only; the handler runs in the coroutine context passed to
     * the constructor.
     */
    final override fun bindService(): ServerServiceDefinition = ServerServiceDefinition.builder(AuthServiceGrpc.getServiceDescriptor())
      .addMethod(ServerCalls.unaryServerMethodDefinition(
      context = this.context,
      descriptor = AuthServiceGrpc.getGetMethod(),
      implementation = ::`get`
    )).build()
  }
}
