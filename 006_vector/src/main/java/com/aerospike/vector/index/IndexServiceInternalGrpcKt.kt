package com.aerospike.vector.index

import com.aerospike.vector.index.IndexServiceInternalGrpc.getServiceDescriptor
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
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.IndexServiceInternal.
 */
public object IndexServiceInternalGrpcKt {
  /**
   * Fully qualified proto service name; it must match the package and service in the .proto file,
   * since it forms the path prefix of every method on the wire.
   */
  public const val SERVICE_NAME: String = "aerospike.vector.IndexServiceInternal"

  /**
   * Delegates to the Java generated class so Kotlin and Java users share one descriptor instance.
   */
  @JvmStatic
  public val serviceDescriptor: ServiceDescriptor
    get() = IndexServiceInternalGrpc.getServiceDescriptor()

  /**
   * Each descriptor getter forwards to the Java generated class; the stub and bindService below
   * read descriptors from there directly, so these properties are only a convenience for callers.
   */
  public val startBatchIndexMergeMethod:
      MethodDescriptor<BatchIndexMergeRequest, com.google.protobuf.Empty>
    /**
     * JvmStatic on the getter lets Java code call it as a static method on
     * IndexServiceInternalGrpcKt.
     */
    @JvmStatic
    get() = IndexServiceInternalGrpc.getStartBatchIndexMergeMethod()

  public val handleBatchIndexMergeCompleteMethod:
      MethodDescriptor<NodeBatchIndexMergeComplete, com.google.protobuf.Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getHandleBatchIndexMergeCompleteMethod()

  /**
   * Takes Empty, so the request carries no parameters; all selection must come from the server
   * side or headers.
   */
  public val getBatchIndexStatusMethod:
      MethodDescriptor<com.google.protobuf.Empty, BatchIndexStatusResponse>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getGetBatchIndexStatusMethod()

  /**
   * Request type is BatchIndexMergeProxyRequest and the response is Empty; a caller gets only
   * success or a status, never data back.
   */
  public val indexProxyMethod:
      MethodDescriptor<BatchIndexMergeProxyRequest, com.google.protobuf.Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getIndexProxyMethod()

  /**
   * Also takes Empty and returns IndexMetricsResponse, mirroring the status method's shape.
   */
  public val getIndexMetricsMethod:
      MethodDescriptor<com.google.protobuf.Empty, IndexMetricsResponse>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getGetIndexMetricsMethod()

  public val markCachedVerticesInvalidMethod:
      MethodDescriptor<MarkCachedVerticesInvalidRequest, com.google.protobuf.Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getMarkCachedVerticesInvalidMethod()

  public val evictCachedVerticesMethod:
      MethodDescriptor<EvictCachedVerticesRequest, com.google.protobuf.Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getEvictCachedVerticesMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.IndexServiceInternal service as suspending
   * coroutines.
   */
  @StubFor(IndexServiceInternalGrpc::class)
  public class IndexServiceInternalCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT,
  ) : AbstractCoroutineStub<IndexServiceInternalCoroutineStub>(channel, callOptions) {
    // Required by AbstractCoroutineStub: the with* option helpers call this to make a copy
    // carrying new CallOptions on the same channel, leaving this stub's options unchanged.
    override fun build(channel: Channel, callOptions: CallOptions):
        IndexServiceInternalCoroutineStub = IndexServiceInternalCoroutineStub(channel, callOptions)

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
    public suspend fun startBatchIndexMerge(request: BatchIndexMergeRequest,
        headers: Metadata = Metadata()): com.google.protobuf.Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getStartBatchIndexMergeMethod(),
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
    public suspend
        // Returns Empty, so success is signalled only by the call completing with OK; any failure
        // arrives as a StatusException.
        fun handleBatchIndexMergeComplete(request: NodeBatchIndexMergeComplete, headers: Metadata =
        Metadata()): com.google.protobuf.Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getHandleBatchIndexMergeCompleteMethod(),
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
    public suspend fun getBatchIndexStatus(request: com.google.protobuf.Empty,
        headers: Metadata = Metadata()): BatchIndexStatusResponse = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getGetBatchIndexStatusMethod(),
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
    public suspend fun indexProxy(request: BatchIndexMergeProxyRequest, headers: Metadata =
        Metadata()): com.google.protobuf.Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getIndexProxyMethod(),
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
    public suspend fun getIndexMetrics(request: com.google.protobuf.Empty, headers: Metadata =
        Metadata()): IndexMetricsResponse = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getGetIndexMetricsMethod(),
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
    public suspend
        // Completes with Empty; the caller learns nothing about which vertices were affected, only
        // whether the call succeeded.
        fun markCachedVerticesInvalid(request: MarkCachedVerticesInvalidRequest, headers: Metadata =
        Metadata()): com.google.protobuf.Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getMarkCachedVerticesInvalidMethod(),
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
    public suspend fun evictCachedVertices(request: EvictCachedVerticesRequest, headers: Metadata =
        Metadata()): com.google.protobuf.Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getEvictCachedVerticesMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the aerospike.vector.IndexServiceInternal service based on Kotlin
   * coroutines.
   */
  public abstract class IndexServiceInternalCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for
     * aerospike.vector.IndexServiceInternal.StartBatchIndexMerge.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun startBatchIndexMerge(request: BatchIndexMergeRequest):
        com.google.protobuf.Empty = throw
        /**
         * Default for servers that do not override this method: the call fails with UNIMPLEMENTED
         * rather than UNKNOWN, so a client can tell a missing handler apart from a handler that
         * threw.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.StartBatchIndexMerge is unimplemented"))

    /**
     * Returns the response to an RPC for
     * aerospike.vector.IndexServiceInternal.HandleBatchIndexMergeComplete.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend
        fun handleBatchIndexMergeComplete(request: NodeBatchIndexMergeComplete):
        com.google.protobuf.Empty = throw
        /**
         * Same default as the other handlers; a subclass must override this to accept
         * merge-complete notifications, otherwise each call fails with UNIMPLEMENTED.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.HandleBatchIndexMergeComplete is unimplemented"))

    /**
     * Returns the response to an RPC for
     * aerospike.vector.IndexServiceInternal.GetBatchIndexStatus.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun getBatchIndexStatus(request: com.google.protobuf.Empty):
        BatchIndexStatusResponse = throw
        /**
         * Left as UNIMPLEMENTED unless overridden, so a status poll against a server lacking it
         * fails with a status instead of returning an empty response.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.GetBatchIndexStatus is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.IndexProxy.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun indexProxy(request: BatchIndexMergeProxyRequest):
        com.google.protobuf.Empty = throw
        /**
         * Callers get UNIMPLEMENTED here until a subclass supplies the proxy handler; the request
         * is never looked at.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.IndexProxy is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.GetIndexMetrics.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun getIndexMetrics(request: com.google.protobuf.Empty): IndexMetricsResponse = throw
        /**
         * Unoverridden, a metrics query fails with UNIMPLEMENTED instead of returning a
         * default-valued IndexMetricsResponse.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.GetIndexMetrics is unimplemented"))

    /**
     * Returns the response to an RPC for
     * aerospike.vector.IndexServiceInternal.MarkCachedVerticesInvalid.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend
        fun markCachedVerticesInvalid(request: MarkCachedVerticesInvalidRequest):
        com.google.protobuf.Empty = throw
        /**
         * With no override, invalidation requests are rejected with UNIMPLEMENTED, so no cached
         * vertex state is touched by this base class.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.MarkCachedVerticesInvalid is unimplemented"))

    /**
     * Returns the response to an RPC for
     * aerospike.vector.IndexServiceInternal.EvictCachedVertices.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend
        fun evictCachedVertices(request: EvictCachedVerticesRequest):
        com.google.protobuf.Empty = throw
        /**
         * With no override, eviction requests are rejected with UNIMPLEMENTED and the request is
         * dropped.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.EvictCachedVertices is unimplemented"))

    /**
     * Every unary method is bound here, so an override of any open method above is served through
     * this definition without extra registration. Being final keeps the method table in step with
     * the service descriptor; a method added to the service needs both a descriptor getter and an
     * addMethod entry, or calls to it fail as unimplemented at the transport level.
     */
    final override fun bindService(): ServerServiceDefinition = builder(getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getStartBatchIndexMergeMethod(),
      implementation = ::startBatchIndexMerge
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getHandleBatchIndexMergeCompleteMethod(),
      implementation = ::handleBatchIndexMergeComplete
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getGetBatchIndexStatusMethod(),
      implementation = ::getBatchIndexStatus
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getIndexProxyMethod(),
      implementation = ::indexProxy
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getGetIndexMetricsMethod(),
      implementation = ::getIndexMetrics
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getMarkCachedVerticesInvalidMethod(),
      implementation = ::markCachedVerticesInvalid
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getEvictCachedVerticesMethod(),
      implementation = ::evictCachedVertices
    )).build()
  }
}
