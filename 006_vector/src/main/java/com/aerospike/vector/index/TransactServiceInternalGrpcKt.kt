package com.aerospike.vector.index

import com.aerospike.vector.client.Neighbor
import com.aerospike.vector.client.VectorSearchRequest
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
import kotlinx.coroutines.flow.Flow

/**
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.TransactServiceInternal.
 */
object TransactServiceInternalGrpcKt {
  /**
   * Must match the fully qualified service name in the descriptor, since clients and servers route
   * calls by this name plus the method name.
   */
  const val SERVICE_NAME: String = "aerospike.vector.TransactServiceInternal"

  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = TransactServiceInternalGrpc.getServiceDescriptor()

  /**
   * The getter is marked JvmStatic rather than the property, so Java callers reach it as a static
   * accessor on this object.
   */
  val vectorSearchProxyMethod: MethodDescriptor<VectorSearchRequest, Neighbor>
    @JvmStatic
    get() = TransactServiceInternalGrpc.getVectorSearchProxyMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.TransactServiceInternal service as suspending coroutines.
   */
  @StubFor(TransactServiceInternalGrpc::class)
  class TransactServiceInternalCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = CallOptions.DEFAULT,
  ) : AbstractCoroutineStub<TransactServiceInternalCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this to produce copies with changed call options, such as a
    // deadline, so it must return this stub type over the same channel.
    override fun build(channel: Channel, callOptions: CallOptions): TransactServiceInternalCoroutineStub =
        TransactServiceInternalCoroutineStub(channel, callOptions)

    /**
     * Returns a [Flow] that, when collected, executes this RPC and emits responses from the
     * server as they arrive.  That flow finishes normally if the server closes its response with
     * [`Status.OK`][Status], and fails by throwing a [StatusException] otherwise.  If
     * collecting the flow downstream fails exceptionally (including via cancellation), the RPC
     * is cancelled with that exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return A flow that, when collected, emits the responses from the server.
     */
    fun vectorSearchProxy(request: VectorSearchRequest, headers: Metadata = Metadata()): Flow<Neighbor> =
        ClientCalls.serverStreamingRpc(
          channel,
          TransactServiceInternalGrpc.getVectorSearchProxyMethod(),
          request,
          callOptions,
          headers
        )
  }

  /**
   * Skeletal implementation of the aerospike.vector.TransactServiceInternal service based on Kotlin coroutines.
   */
  abstract class TransactServiceInternalCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns a [Flow] of responses to an RPC for aerospike.vector.TransactServiceInternal.VectorSearchProxy.
     *
     * If creating or collecting the returned flow fails with a [StatusException], the RPC
     * will fail with the corresponding [Status].  If it fails with a
     * [java.util.concurrent.CancellationException], the RPC will fail
     * with status `Status.CANCELLED`.  If creating
     * or collecting the returned flow fails for any other reason, the RPC will fail with
     * `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open fun vectorSearchProxy(request: VectorSearchRequest): Flow<Neighbor> = throw
        /**
         * Subclasses that do not override this fail every call with UNIMPLEMENTED instead of
         * returning a flow, so the server still registers the method and clients get a status
         * rather than a missing-method error.
         */
        StatusException(Status.UNIMPLEMENTED.withDescription("Method aerospike.vector.TransactServiceInternal.VectorSearchProxy is unimplemented"))

    /**
     * Final so every subclass registers against the same service descriptor; the method reference
     * binds to the subclass override, and the shared context is the one passed to the constructor.
     */
    final override fun bindService(): ServerServiceDefinition =
        ServerServiceDefinition.builder(TransactServiceInternalGrpc.getServiceDescriptor())
      .addMethod(
        ServerCalls.serverStreamingServerMethodDefinition(
          context = this.context,
          descriptor = TransactServiceInternalGrpc.getVectorSearchProxyMethod(),
          implementation = ::vectorSearchProxy
        )
      ).build()
  }
}
