package com.aerospike.vector.exchange

import com.aerospike.vector.exchange.ExchangeServiceGrpc.getServiceDescriptor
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
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.ExchangeService.
 */
public object ExchangeServiceGrpcKt {
  /**
   * Taken from the Java class so both APIs register under the one service name; a mismatch would
   * make server and client disagree on method paths.
   */
  public const val SERVICE_NAME: String = ExchangeServiceGrpc.SERVICE_NAME

  /**
   * Delegates to the Java class each time, so this object and the Java stubs share one descriptor
   * instance and cannot drift apart.
   */
  @JvmStatic
  public val serviceDescriptor: ServiceDescriptor
    get() = ExchangeServiceGrpc.getServiceDescriptor()

  /**
   * The three method descriptors are read from the Java class on every access rather than cached
   * here, so both APIs use the same descriptor for request and response marshalling.
   */
  public val handlePayloadMethod:
      MethodDescriptor<com.aerospike.vector.exchange.Exchange.ExchangePayload, com.aerospike.vector.client.proto.Boolean>
    /**
     * Marks the getter static so Java callers reach it without going through the object instance.
     */
    @JvmStatic
    get() = ExchangeServiceGrpc.getHandlePayloadMethod()

  /**
   * Request type ExchangeReadyToCommit, response the client proto Boolean message, the same
   * response type as the other two methods.
   */
  public val handleReadyToCommitMethod:
      MethodDescriptor<com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit, com.aerospike.vector.client.proto.Boolean>
    /**
     * Static getter for Java callers, as with the other descriptors.
     */
    @JvmStatic
    get() = ExchangeServiceGrpc.getHandleReadyToCommitMethod()

  /**
   * Request type ExchangeCommit; like the other two methods this is unary, one request and one
   * Boolean response.
   */
  public val handleCommitMethod:
      MethodDescriptor<com.aerospike.vector.exchange.Exchange.ExchangeCommit, com.aerospike.vector.client.proto.Boolean>
    /**
     * Static getter for Java callers, as with the other descriptors.
     */
    @JvmStatic
    get() = ExchangeServiceGrpc.getHandleCommitMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.ExchangeService service as suspending
   * coroutines.
   */
  @StubFor(ExchangeServiceGrpc::class)
  public class ExchangeServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT,
  ) : AbstractCoroutineStub<ExchangeServiceCoroutineStub>(channel, callOptions) {
    // Called by the base stub whenever it derives a new stub with altered call options (deadline,
    // interceptors); it must return this concrete type so those derived stubs keep the typed RPC
    // methods.
    override fun build(channel: Channel, callOptions: CallOptions): ExchangeServiceCoroutineStub =
        ExchangeServiceCoroutineStub(channel, callOptions)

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
    public suspend fun handlePayload(request: com.aerospike.vector.exchange.Exchange.ExchangePayload, headers: Metadata = Metadata()): com.aerospike.vector.client.proto.Boolean =
        unaryRpc(
          channel,
          ExchangeServiceGrpc.getHandlePayloadMethod(),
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
    public suspend fun handleReadyToCommit(request: com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit, headers: Metadata = Metadata()): com.aerospike.vector.client.proto.Boolean =
        unaryRpc(
          channel,
          ExchangeServiceGrpc.getHandleReadyToCommitMethod(),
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
    public suspend fun handleCommit(request: com.aerospike.vector.exchange.Exchange.ExchangeCommit, headers: Metadata = Metadata()): com.aerospike.vector.client.proto.Boolean =
        unaryRpc(
          channel,
          ExchangeServiceGrpc.getHandleCommitMethod(),
          request,
          callOptions,
          headers
        )
  }

  /**
   * Skeletal implementation of the aerospike.vector.ExchangeService service based on Kotlin coroutines.
   */
  public abstract class ExchangeServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for aerospike.vector.ExchangeService.HandlePayload.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun handlePayload(request: com.aerospike.vector.exchange.Exchange.ExchangePayload): com.aerospike.vector.client.proto.Boolean = throw
        /**
         * Default body for servers that do not override it; the client sees an UNIMPLEMENTED
         * status carrying this description, not a missing-method error from the transport.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ExchangeService.HandlePayload is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ExchangeService.HandleReadyToCommit.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun handleReadyToCommit(request: com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit): com.aerospike.vector.client.proto.Boolean = throw
        /**
         * Same default as for HandlePayload: an un-overridden handler fails the call with
         * UNIMPLEMENTED instead of returning a Boolean message.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ExchangeService.HandleReadyToCommit is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ExchangeService.HandleCommit.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun handleCommit(request: com.aerospike.vector.exchange.Exchange.ExchangeCommit): com.aerospike.vector.client.proto.Boolean = throw
        /**
         * Same default as the other handlers, so a partial implementation can override only the
         * methods it serves.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ExchangeService.HandleCommit is unimplemented"))

    /**
     * Final so subclasses cannot change the wiring: each of the three RPCs is bound to the
     * matching overridable method, and every handler runs in this.context. A method left
     * un-overridden still gets registered and answers with UNIMPLEMENTED rather than being absent
     * from the service definition.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ExchangeServiceGrpc.getHandlePayloadMethod(),
      implementation = ::handlePayload
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ExchangeServiceGrpc.getHandleReadyToCommitMethod(),
      implementation = ::handleReadyToCommit
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = ExchangeServiceGrpc.getHandleCommitMethod(),
      implementation = ::handleCommit
    ))
      .build()
  }
}
