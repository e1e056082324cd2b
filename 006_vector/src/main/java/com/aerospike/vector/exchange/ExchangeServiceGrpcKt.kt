package com.aerospike.vector.exchange

import com.aerospike.vector.exchange.Exchange.ExchangeCommit
import com.aerospike.vector.exchange.Exchange.ExchangePayload
import com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit
import com.aerospike.vector.exchange.ExchangeServiceGrpc.getServiceDescriptor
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
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.ExchangeService.
 */
object ExchangeServiceGrpcKt {
  /**
   * Taken from ExchangeServiceGrpc so the coroutine API and the Java API always report the same
   * service name.
   */
  const val SERVICE_NAME: String = ExchangeServiceGrpc.SERVICE_NAME

  /**
   * Returns the descriptor owned by ExchangeServiceGrpc instead of building a second one, so the
   * client and server share one service identity.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = ExchangeServiceGrpc.getServiceDescriptor()

  /**
   * The response type is the Boolean message from com.aerospike.vector.client, not kotlin.Boolean;
   * the same holds for the other two methods.
   */
  @JvmStatic
  val handlePayloadMethod: MethodDescriptor<ExchangePayload, com.aerospike.vector.client.Boolean>
    get() = ExchangeServiceGrpc.getHandlePayloadMethod()

  /**
   * Like the other descriptors, this is a getter that delegates on every access and is never
   * cached in this object.
   */
  @JvmStatic
  val handleReadyToCommitMethod: MethodDescriptor<ExchangeReadyToCommit, com.aerospike.vector.client.Boolean>
    get() = ExchangeServiceGrpc.getHandleReadyToCommitMethod()

  /**
   * The stub and bindService call ExchangeServiceGrpc.getHandleCommitMethod() directly, so this
   * property is only for outside callers.
   */
  @JvmStatic
  val handleCommitMethod: MethodDescriptor<ExchangeCommit, com.aerospike.vector.client.Boolean>
    get() = ExchangeServiceGrpc.getHandleCommitMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.ExchangeService service as suspending coroutines.
   */
  @StubFor(ExchangeServiceGrpc::class)
  class ExchangeServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT,
  ) : AbstractCoroutineStub<ExchangeServiceCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this to make the copies returned by its with-style option
    // methods, so it must keep this exact subclass and pass both arguments through unchanged.
    override fun build(channel: Channel, callOptions: CallOptions): ExchangeServiceCoroutineStub =
        ExchangeServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @return The single response from the server.
     */
    suspend fun handlePayload(request: ExchangePayload, headers: Metadata = Metadata()): com.aerospike.vector.client.Boolean = unaryRpc(
      channel,
      ExchangeServiceGrpc.getHandlePayloadMethod(),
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
     * @return The single response from the server.
     */
    suspend fun handleReadyToCommit(request: ExchangeReadyToCommit, headers: Metadata = Metadata()): com.aerospike.vector.client.Boolean = unaryRpc(
      channel,
      ExchangeServiceGrpc.getHandleReadyToCommitMethod(),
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
     * @return The single response from the server.
     */
    suspend fun handleCommit(request: ExchangeCommit, headers: Metadata = Metadata()): com.aerospike.vector.client.Boolean = unaryRpc(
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
  abstract class ExchangeServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for aerospike.vector.ExchangeService.HandlePayload.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun handlePayload(request: ExchangePayload): com.aerospike.vector.client.Boolean = throw
        /**
         * The default reply is a StatusException, so the client sees status UNIMPLEMENTED with
         * this description rather than UNKNOWN.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ExchangeService.HandlePayload is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ExchangeService.HandleReadyToCommit.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun handleReadyToCommit(request: ExchangeReadyToCommit): com.aerospike.vector.client.Boolean = throw
        /**
         * Same default as handlePayload: a server that does not override this answers
         * HandleReadyToCommit with UNIMPLEMENTED.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ExchangeService.HandleReadyToCommit is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.ExchangeService.HandleCommit.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun handleCommit(request: ExchangeCommit): com.aerospike.vector.client.Boolean = throw
        /**
         * Same default as the other handlers: without an override, HandleCommit fails with
         * UNIMPLEMENTED.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.ExchangeService.HandleCommit is unimplemented"))

    /**
     * Registers all three methods under the service descriptor from ExchangeServiceGrpc, so method
     * names and marshallers match what the stub calls. The method is final so subclasses change
     * behavior only by overriding the handlers. Each handler runs in this server's context, which
     * is the constructor argument and defaults to EmptyCoroutineContext. A handler left
     * unoverridden is still bound and answers every call with UNIMPLEMENTED instead of being
     * absent from the service.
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
    )).build()
  }
}
