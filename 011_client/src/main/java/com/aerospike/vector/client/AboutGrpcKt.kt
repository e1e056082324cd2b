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

/**
 * Kotlin coroutine wrappers over the Java gRPC classes for the About service; descriptors always
 * come from AboutGrpc, so both sides agree on method names and marshallers.
 */
object AboutGrpcKt {
  /**
   * Must match the service name in the Java descriptor, or servers and clients will not find the
   * method.
   */
  public const val SERVICE_NAME: String = "aerospike.vector.About"

  @JvmStatic
  public val serviceDescriptor: ServiceDescriptor
    get() = AboutGrpc.getServiceDescriptor()

  public val getMethod: MethodDescriptor<AboutRequest, AboutResponse>
    @JvmStatic
    get() = AboutGrpc.getGetMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.About service as suspending coroutines.
   */
  @StubFor(AboutGrpc::class)
  public class AboutCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT,
  ) : AbstractCoroutineStub<AboutCoroutineStub>(channel, callOptions) {
    // Called by withDeadline, withInterceptors and similar, so each derived stub keeps the same
    // channel type with new call options.
    override fun build(channel: Channel, callOptions: CallOptions): AboutCoroutineStub =
        AboutCoroutineStub(channel, callOptions)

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
    public suspend fun get(request: AboutRequest, headers: Metadata = Metadata()): AboutResponse =
      ClientCalls.unaryRpc(
        channel,
        AboutGrpc.getGetMethod(),
        request,
        callOptions,
        headers
      )
  }

  /**
   * Skeletal implementation of the aerospike.vector.About service based on Kotlin coroutines.
   */
  public abstract class AboutCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for aerospike.vector.About.Get.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with`Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun get(request: AboutRequest): AboutResponse = throw
        /**
         * Default for subclasses that do not override get: the client receives UNIMPLEMENTED
         * rather than a hang or an UNKNOWN status.
         */
        StatusException(Status.UNIMPLEMENTED.withDescription("Method aerospike.vector.About.Get is unimplemented"))

    /**
     * Final so that every server binds get through the same unary definition; the method reference
     * dispatches to the subclass override at call time.
     */
    final override fun bindService(): ServerServiceDefinition = ServerServiceDefinition.builder(AboutGrpc.getServiceDescriptor())
      .addMethod(ServerCalls.unaryServerMethodDefinition(
      context = this.context,
      descriptor = AboutGrpc.getGetMethod(),
      implementation = ::get
    ))
      .build()
  }
}
