package com.aerospike.vector.index

import com.aerospike.vector.client.proto.ClusterId
import com.aerospike.vector.index.IndexServiceInternalGrpc.getServiceDescriptor
import com.google.protobuf.Empty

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
 * Kotlin coroutine wrapper over the Java descriptors in IndexServiceInternalGrpc; this object
 * holds no descriptors of its own, and every getter below delegates so both APIs see the same
 * MethodDescriptor instances.
 */
object IndexServiceInternalGrpcKt {
  /**
   * Kept equal to the Java constant so the service name used for routing cannot drift between the
   * two APIs.
   */
  public const val SERVICE_NAME: String = IndexServiceInternalGrpc.SERVICE_NAME

  /**
   * JvmStatic lets Java callers reach the descriptor as a static method on this object, as they
   * would on the Java class.
   */
  @JvmStatic
  public val serviceDescriptor: ServiceDescriptor
    get() = IndexServiceInternalGrpc.getServiceDescriptor()

  /**
   * Each method property is read through a getter on every access rather than stored, so it always
   * returns whatever the Java class hands back.
   */
  public val startBatchIndexMergeMethod:
      MethodDescriptor<BatchIndexMergeRequest, Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getStartBatchIndexMergeMethod()

  public val handleBatchIndexMergeCompleteMethod:
      MethodDescriptor<NodeBatchIndexMergeComplete, Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getHandleBatchIndexMergeCompleteMethod()

  public val getBatchIndexStatusMethod:
      MethodDescriptor<Empty, BatchIndexStatusResponse>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getGetBatchIndexStatusMethod()

  public val getIndexCatalogClusterIdMethod:
      MethodDescriptor<Empty, ClusterId>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getGetIndexCatalogClusterIdMethod()

  public val indexProxyMethod:
      MethodDescriptor<BatchIndexMergeProxyRequest, Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getIndexProxyMethod()

  public val getIndexMetricsMethod:
      MethodDescriptor<Empty, IndexMetricsResponse>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getGetIndexMetricsMethod()

  public val getStandaloneIndexMetricsMethod:
      MethodDescriptor<StandaloneIndexMetricsRequest, IndexMetricsResponse>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getGetStandaloneIndexMetricsMethod()

  public val markCachedVerticesInvalidMethod:
      MethodDescriptor<MarkCachedVerticesInvalidRequest, Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getMarkCachedVerticesInvalidMethod()

  public val evictCachedVerticesMethod:
      MethodDescriptor<EvictCachedVerticesRequest, Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getEvictCachedVerticesMethod()

  /**
   * The response type is the fully qualified proto Boolean message, not kotlin.Boolean; the full
   * name avoids the clash with the built-in type.
   */
  public val startIndexHealCycleMethod:
      MethodDescriptor<HealCycleStartRequest, com.aerospike.vector.client.proto.Boolean>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getStartIndexHealCycleMethod()

  public val finalizeIndexHealCycleMethod:
      MethodDescriptor<HealCycleFinalizationRequest, Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getFinalizeIndexHealCycleMethod()

  public val completeIndexHealCycleMethod:
      MethodDescriptor<HealCycleCompleteRequest, Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getCompleteIndexHealCycleMethod()

  public val enqueueIndexRecordMethod:
      MethodDescriptor<IndexRequest, Empty>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getEnqueueIndexRecordMethod()

  /**
   * The three standalone build RPCs return their own response messages rather than Empty, so
   * callers read a result from each step.
   */
  public val startStandaloneIndexBuildMethod:
      MethodDescriptor<StandaloneIndexBuildStartRequest, StandaloneIndexBuildStartResponse>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getStartStandaloneIndexBuildMethod()

  public val completedStandaloneIndexBuildMethod:
      MethodDescriptor<StandaloneIndexBuildCompletedRequest, StandaloneIndexBuildCompletedResponse>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getCompletedStandaloneIndexBuildMethod()

  public val abortStandaloneIndexBuildMethod:
      MethodDescriptor<StandaloneIndexBuildAbortRequest, StandaloneIndexBuildAbortResponse>
    @JvmStatic
    get() = IndexServiceInternalGrpc.getAbortStandaloneIndexBuildMethod()

  /**
   * A stub for issuing RPCs to a(n) aerospike.vector.IndexServiceInternal service as suspending
   * coroutines.
   */
  @StubFor(IndexServiceInternalGrpc::class)
  public class IndexServiceInternalCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<IndexServiceInternalCoroutineStub>(channel, callOptions) {
    // The base stub calls build whenever options change, for example with a deadline or call
    // credentials, so this must return a new stub of this same type over the given channel and
    // options, not reuse this instance.
    override fun build(channel: Channel, callOptions: CallOptions): IndexServiceInternalCoroutineStub =
        IndexServiceInternalCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun startBatchIndexMerge(request: BatchIndexMergeRequest, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getStartBatchIndexMergeMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun handleBatchIndexMergeComplete(request: NodeBatchIndexMergeComplete, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getHandleBatchIndexMergeCompleteMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun getBatchIndexStatus(request: Empty, headers: Metadata = Metadata()): BatchIndexStatusResponse = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getGetBatchIndexStatusMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun getIndexCatalogClusterId(request: Empty, headers: Metadata = Metadata()): ClusterId = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getGetIndexCatalogClusterIdMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun indexProxy(request: BatchIndexMergeProxyRequest, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getIndexProxyMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun getIndexMetrics(request: Empty, headers: Metadata = Metadata()): IndexMetricsResponse = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getGetIndexMetricsMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun getStandaloneIndexMetrics(request: StandaloneIndexMetricsRequest, headers: Metadata = Metadata()): IndexMetricsResponse = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getGetStandaloneIndexMetricsMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun markCachedVerticesInvalid(request: MarkCachedVerticesInvalidRequest, headers: Metadata =
        Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getMarkCachedVerticesInvalidMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun evictCachedVertices(request: EvictCachedVerticesRequest, headers: Metadata =
        Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getEvictCachedVerticesMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun startIndexHealCycle(request: HealCycleStartRequest, headers: Metadata =
        Metadata()): com.aerospike.vector.client.proto.Boolean = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getStartIndexHealCycleMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun finalizeIndexHealCycle(request: HealCycleFinalizationRequest, headers: Metadata =
        Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getFinalizeIndexHealCycleMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun completeIndexHealCycle(request: HealCycleCompleteRequest, headers: Metadata =
        Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getCompleteIndexHealCycleMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun enqueueIndexRecord(request: IndexRequest, headers: Metadata = Metadata()): Empty = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getEnqueueIndexRecordMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun startStandaloneIndexBuild(request: StandaloneIndexBuildStartRequest,
        headers: Metadata = Metadata()): StandaloneIndexBuildStartResponse = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getStartStandaloneIndexBuildMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun completedStandaloneIndexBuild(request: StandaloneIndexBuildCompletedRequest,
        headers: Metadata = Metadata()): StandaloneIndexBuildCompletedResponse = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getCompletedStandaloneIndexBuildMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC
     * completes with [`Status.OK`][io.grpc.Status.OK].  If the RPC completes with another status, a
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
    public suspend fun abortStandaloneIndexBuild(request: StandaloneIndexBuildAbortRequest,
        headers: Metadata = Metadata()): StandaloneIndexBuildAbortResponse = unaryRpc(
      channel,
      IndexServiceInternalGrpc.getAbortStandaloneIndexBuildMethod(),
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
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.StartBatchIndexMerge.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun startBatchIndexMerge(request: BatchIndexMergeRequest): Empty = throw
        /**
         * The default throws StatusException with UNIMPLEMENTED so a client receives that status
         * with this description instead of UNKNOWN.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.StartBatchIndexMerge is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.HandleBatchIndexMergeComplete.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun handleBatchIndexMergeComplete(request: NodeBatchIndexMergeComplete): Empty =
        throw
        /**
         * Same default as above; the description names the full RPC path so the client can tell
         * which method was missing.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.HandleBatchIndexMergeComplete is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.GetBatchIndexStatus.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun getBatchIndexStatus(request: Empty): BatchIndexStatusResponse = throw
        /**
         * The request is the Empty message, so a client sends no fields and the whole answer comes
         * from server state.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.GetBatchIndexStatus is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.GetIndexCatalogClusterId.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun getIndexCatalogClusterId(request: Empty): ClusterId = throw
        /**
         * Takes Empty like the status call; the ClusterId response type comes from the client
         * proto package, shared with the public API.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.GetIndexCatalogClusterId is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.IndexProxy.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun indexProxy(request: BatchIndexMergeProxyRequest): Empty = throw
        /**
         * Unimplemented by default; takes a BatchIndexMergeProxyRequest and returns Empty, so
         * success is signalled only by an OK status.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.IndexProxy is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.GetIndexMetrics.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun getIndexMetrics(request: Empty): IndexMetricsResponse = throw
        /**
         * Takes no input and returns IndexMetricsResponse, the same response type as the
         * standalone metrics call below.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.GetIndexMetrics is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.GetStandaloneIndexMetrics.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun getStandaloneIndexMetrics(request: StandaloneIndexMetricsRequest): IndexMetricsResponse =
        throw
        /**
         * Shares IndexMetricsResponse with getIndexMetrics, so both can be read by the same code;
         * only the request type differs.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.GetStandaloneIndexMetrics is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.MarkCachedVerticesInvalid.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun markCachedVerticesInvalid(request: MarkCachedVerticesInvalidRequest): Empty = throw
        /**
         * Returns Empty, so a caller learns nothing beyond OK or a failing status; an override
         * that wants to report partial failure must throw a StatusException.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.MarkCachedVerticesInvalid is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.EvictCachedVertices.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun evictCachedVertices(request: EvictCachedVerticesRequest): Empty = throw
        /**
         * Same contract as the previous handler: Empty on success, and any failure must be
         * reported by throwing.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.EvictCachedVertices is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.StartIndexHealCycle.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun startIndexHealCycle(request: HealCycleStartRequest): com.aerospike.vector.client.proto.Boolean = throw
        /**
         * Returns a proto Boolean message, so an override can answer false with an OK status,
         * which differs from throwing.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.StartIndexHealCycle is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.FinalizeIndexHealCycle.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun finalizeIndexHealCycle(request: HealCycleFinalizationRequest): Empty = throw
        /**
         * Unimplemented by default; the heal-cycle calls are separate RPCs, and each returns
         * UNIMPLEMENTED independently until overridden.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.FinalizeIndexHealCycle is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.CompleteIndexHealCycle.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun completeIndexHealCycle(request: HealCycleCompleteRequest): Empty = throw
        /**
         * Returns Empty; a failure here reaches the caller only as a non-OK status.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.CompleteIndexHealCycle is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.EnqueueIndexRecord.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun enqueueIndexRecord(request: IndexRequest): Empty = throw
        /**
         * Unimplemented by default; success is signalled only by returning Empty with an OK
         * status.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.EnqueueIndexRecord is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.StartStandaloneIndexBuild.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun startStandaloneIndexBuild(request: StandaloneIndexBuildStartRequest): StandaloneIndexBuildStartResponse = throw
        /**
         * Each of the three standalone build handlers must be overridden on its own; overriding
         * only start leaves completed and abort answering UNIMPLEMENTED.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.StartStandaloneIndexBuild is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.CompletedStandaloneIndexBuild.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun completedStandaloneIndexBuild(request: StandaloneIndexBuildCompletedRequest):
        StandaloneIndexBuildCompletedResponse = throw
        /**
         * Unimplemented by default, with the same full-path description as the other handlers.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.CompletedStandaloneIndexBuild is unimplemented"))

    /**
     * Returns the response to an RPC for aerospike.vector.IndexServiceInternal.AbortStandaloneIndexBuild.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun abortStandaloneIndexBuild(request: StandaloneIndexBuildAbortRequest): StandaloneIndexBuildAbortResponse =
        throw
        /**
         * Last of the handlers; the final entry in bindService below registers it before build()
         * is called.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.IndexServiceInternal.AbortStandaloneIndexBuild is unimplemented"))

    /**
     * Every handler below is registered against the descriptor from IndexServiceInternalGrpc, so
     * the server and the coroutine stub share one method table; adding an RPC means adding a
     * descriptor property, a stub method, an open handler and an addMethod entry here, or calls to
     * it fail as unimplemented.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(getServiceDescriptor())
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
      descriptor = IndexServiceInternalGrpc.getGetIndexCatalogClusterIdMethod(),
      implementation = ::getIndexCatalogClusterId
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
      descriptor = IndexServiceInternalGrpc.getGetStandaloneIndexMetricsMethod(),
      implementation = ::getStandaloneIndexMetrics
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
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getStartIndexHealCycleMethod(),
      implementation = ::startIndexHealCycle
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getFinalizeIndexHealCycleMethod(),
      implementation = ::finalizeIndexHealCycle
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getCompleteIndexHealCycleMethod(),
      implementation = ::completeIndexHealCycle
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getEnqueueIndexRecordMethod(),
      implementation = ::enqueueIndexRecord
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getStartStandaloneIndexBuildMethod(),
      implementation = ::startStandaloneIndexBuild
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getCompletedStandaloneIndexBuildMethod(),
      implementation = ::completedStandaloneIndexBuild
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = IndexServiceInternalGrpc.getAbortStandaloneIndexBuildMethod(),
      implementation = ::abortStandaloneIndexBuild
    )).build()
  }
}
