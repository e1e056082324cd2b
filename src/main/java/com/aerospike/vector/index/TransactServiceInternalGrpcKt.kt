package com.aerospike.vector.index

import com.aerospike.vector.index.TransactServiceInternalGrpc.getServiceDescriptor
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

import kotlinx.coroutines.flow.Flow

/**
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.TransactServiceInternal.
 */
object TransactServiceInternalGrpcKt {
  /**
   * Fully qualified service name; it must match the package and service in the descriptor, or
   * clients and servers route calls to nothing.
   */
  const val SERVICE_NAME: String = "aerospike.vector.TransactServiceInternal"

  /**
   * Delegates to the Java holder so the Kotlin and Java APIs share one descriptor instance rather
   * than building their own.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = TransactServiceInternalGrpc.getServiceDescriptor()

  /**
   * VectorSearchProxy is the only server-streaming method here; its stub returns a cold Flow and
   * its server binding uses serverStreamingServerMethodDefinition, while every other method is
   * unary. Changing the shape of one side without the other breaks the call.
   */
  val vectorSearchProxyMethod: MethodDescriptor<VectorSearchProxyRequest, VectorSearchProxyResponse>
    @JvmStatic
    get() = TransactServiceInternalGrpc.getVectorSearchProxyMethod()

  /**
   * Each getter returns the same descriptor the Java holder uses, so stubs and server bindings
   * here agree on method name and marshallers with Java code.
   */
  val putProxyMethod: MethodDescriptor<PutProxyRequest, PutProxyResponse>
    @JvmStatic
    get() = TransactServiceInternalGrpc.getPutProxyMethod()

  /**
   * Unary: one GetProxyRequest in, exactly one GetProxyResponse out, or a StatusException.
   */
  val getProxyMethod: MethodDescriptor<GetProxyRequest, GetProxyResponse>
    @JvmStatic
    get() = TransactServiceInternalGrpc.getGetProxyMethod()

  /**
   * Unary; the stub suspends until the server answers or the call fails.
   */
  val deleteProxyMethod: MethodDescriptor<DeleteProxyRequest, DeleteProxyResponse>
    @JvmStatic
    get() = TransactServiceInternalGrpc.getDeleteProxyMethod()

  /**
   * Unary; a non-OK status surfaces as a StatusException in the caller.
   */
  val existsProxyMethod: MethodDescriptor<ExistsProxyRequest, ExistsProxyResponse>
    @JvmStatic
    get() = TransactServiceInternalGrpc.getExistsProxyMethod()

  /**
   * Unary, like the other proxy calls apart from VectorSearchProxy.
   */
  val isIndexedProxyMethod: MethodDescriptor<IsIndexedProxyRequest, IsIndexedProxyResponse>
    @JvmStatic
    get() = TransactServiceInternalGrpc.getIsIndexedProxyMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.TransactServiceInternal service as suspending coroutines.
   */
  @StubFor(TransactServiceInternalGrpc::class)
  class TransactServiceInternalCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT,
  ) : AbstractCoroutineStub<TransactServiceInternalCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this to produce copies with new call options such as deadlines,
    // so it must return the same stub type built from exactly the given channel and options.
    override fun build(channel: Channel, callOptions: CallOptions): TransactServiceInternalCoroutineStub =
        TransactServiceInternalCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns a [Flow] to collect response messages from the server.
     *
     * The `Flow` returned by this method is [*cold*][Flow], so this method does not send any
     * messages to the server until the `Flow` is collected. The `Flow` is single-use: it may
     * only be collected once, and throws [IllegalStateException] on attempts to collect it more
     * than once.
     *
     * This function is [cancellable][CancellableContinuation].
     *
     * @return A flow, to collect from.
     */
    fun vectorSearchProxy(request: VectorSearchProxyRequest, headers: Metadata = Metadata()):
        Flow<VectorSearchProxyResponse> = serverStreamingRpc(
      channel = channel,
      method = TransactServiceInternalGrpc.getVectorSearchProxyMethod(),
      request = request,
      callOptions = callOptions,
      headers = headers
    )

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * This function is [cancellable][CancellableContinuation].
     *
     * @return The single response.
     */
    suspend fun putProxy(request: PutProxyRequest, headers: Metadata = Metadata()): PutProxyResponse =
      unaryRpc(
        channel = channel,
        method = TransactServiceInternalGrpc.getPutProxyMethod(),
        request = request,
        callOptions = callOptions,
        headers = headers
      )

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * This function is [cancellable][CancellableContinuation].
     *
     * @return The single response.
     */
    suspend fun getProxy(request: GetProxyRequest, headers: Metadata = Metadata()): GetProxyResponse =
      unaryRpc(
        channel = channel,
        method = TransactServiceInternalGrpc.getGetProxyMethod(),
        request = request,
        callOptions = callOptions,
        headers = headers
      )

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * This function is [cancellable][CancellableContinuation].
     *
     * @return The single response.
     */
    suspend fun deleteProxy(request: DeleteProxyRequest, headers: Metadata = Metadata()):
        DeleteProxyResponse = unaryRpc(
      channel = channel,
      method = TransactServiceInternalGrpc.getDeleteProxyMethod(),
      request = request,
      callOptions = callOptions,
      headers = headers
    )

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * This function is [cancellable][CancellableContinuation].
     *
     * @return The single response.
     */
    suspend fun existsProxy(request: ExistsProxyRequest, headers: Metadata = Metadata()):
        ExistsProxyResponse = unaryRpc(
      channel = channel,
      method = TransactServiceInternalGrpc.getExistsProxyMethod(),
      request = request,
      callOptions = callOptions,
      headers = headers
    )

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * This function is [cancellable][CancellableContinuation].
     *
     * @return The single response.
     */
    suspend fun isIndexedProxy(request: IsIndexedProxyRequest, headers: Metadata = Metadata()):
        IsIndexedProxyResponse = unaryRpc(
      channel = channel,
      method = TransactServiceInternalGrpc.getIsIndexedProxyMethod(),
      request = request,
      callOptions = callOptions,
      headers = headers
    )
  }

  /**
   * Skeletal implementation of the aerospike.vector.TransactServiceInternal service based on Kotlin coroutines.
   */
  abstract class TransactServiceInternalCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for aerospike.vector.TransactServiceInternal.VectorSearchProxy.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED` without cancelling the provided [Flow].  If this method
     * fails with another [Throwable], the RPC will fail with status `Status.UNKNOWN` with the
     * exception as a cause.
     *
     * @param request The request from the client.
     */
    open fun vectorSearchProxy(request: VectorSearchProxyRequest): Flow<VectorSearchProxyResponse>
        = throw StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactServiceInternal.VectorSearchProxy is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.TransactServiceInternal.PutProxy.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails with another [Throwable], the RPC will
     * fail
     * with status `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun putProxy(request: PutProxyRequest): PutProxyResponse = throw
        /**
         * Default handler: a subclass that does not override this makes the RPC fail with
         * UNIMPLEMENTED and this description, not with UNKNOWN.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactServiceInternal.PutProxy is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.TransactServiceInternal.GetProxy.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails with another [Throwable], the RPC will
     * fail
     * with status `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun getProxy(request: GetProxyRequest): GetProxyResponse = throw
        /**
         * Same UNIMPLEMENTED default as the other unary handlers when not overridden.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactServiceInternal.GetProxy is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.TransactServiceInternal.DeleteProxy.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails with another [Throwable], the RPC will
     * fail
     * with status `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun deleteProxy(request: DeleteProxyRequest): DeleteProxyResponse = throw
        /**
         * Not overridden means clients get UNIMPLEMENTED naming DeleteProxy.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactServiceInternal.DeleteProxy is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.TransactServiceInternal.ExistsProxy.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails with another [Throwable], the RPC will
     * fail
     * with status `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun existsProxy(request: ExistsProxyRequest): ExistsProxyResponse = throw
        /**
         * Not overridden means clients get UNIMPLEMENTED naming ExistsProxy.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactServiceInternal.ExistsProxy is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.TransactServiceInternal.IsIndexedProxy.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails with another [Throwable], the RPC will
     * fail
     * with status `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun isIndexedProxy(request: IsIndexedProxyRequest): IsIndexedProxyResponse = throw
        /**
         * Not overridden means clients get UNIMPLEMENTED naming IsIndexedProxy.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactServiceInternal.IsIndexedProxy is unimplemented"))

    /**
     * Every method of the service is registered here, each bound to its overridable handler, so a
     * subclass only overrides the handlers it serves and the rest answer UNIMPLEMENTED. Marked
     * final so the descriptor list cannot drift from the handlers; adding an RPC means adding both
     * a handler and an addMethod entry with the matching descriptor and call shape.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(getServiceDescriptor())
        .addMethod(serverStreamingServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceInternalGrpc.getVectorSearchProxyMethod(),
      implementation = ::vectorSearchProxy
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceInternalGrpc.getPutProxyMethod(),
      implementation = ::putProxy
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceInternalGrpc.getGetProxyMethod(),
      implementation = ::getProxy
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceInternalGrpc.getDeleteProxyMethod(),
      implementation = ::deleteProxy
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceInternalGrpc.getExistsProxyMethod(),
      implementation = ::existsProxy
    ))
        .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = TransactServiceInternalGrpc.getIsIndexedProxyMethod(),
      implementation = ::isIndexedProxy
    )).build()
  }
}
