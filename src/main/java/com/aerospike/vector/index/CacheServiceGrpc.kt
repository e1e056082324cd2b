package com.aerospike.vector.index

import com.aerospike.vector.index.CacheServiceGrpc.getServiceDescriptor
import com.google.protobuf.Empty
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
 * Holder for Kotlin coroutine-based client and server APIs for aerospike.vector.CacheService.
 */
object CacheServiceGrpcKt {
    /**
     * Fully qualified proto service name. Changing it breaks wire compatibility with peers that
     * use the existing name, since gRPC routes calls by this string.
     */
    const val SERVICE_NAME = "aerospike.vector.CacheService"

    /**
     * Delegates to the descriptor held by CacheServiceGrpc, so the client stub, the server binding
     * and this property all refer to the same method definition. The full method name is built
     * from SERVICE_NAME plus the RPC name and must match what the server registers.
     */
    val setIndexCacheCentroidsMethod: MethodDescriptor<IndexCacheCentroidRequest, Empty>
        @JvmStatic
        get() = CacheServiceGrpc.getSetIndexCacheCentroidsMethod()

    /**
     * Same delegation as above. The request is a NodeCacheStatus and the reply is Empty, so the
     * caller learns only success or a failure status.
     */
    val updateNodeCacheCentroidMethod: MethodDescriptor<NodeCacheStatus, Empty>
        @JvmStatic
        get() = CacheServiceGrpc.getUpdateNodeCacheCentroidMethod()

    /**
     * Takes Empty as its request. Callers must still pass an Empty instance, because the stub
     * method's request parameter has no default.
     */
    val getNodeCacheCentroidMethod: MethodDescriptor<Empty, NodeCacheStatus>
        @JvmStatic
        get() = CacheServiceGrpc.getGetNodeCacheCentroidMethod()

    @JvmStatic
    val serviceDescriptor: ServiceDescriptor
        get() = CacheServiceGrpc.getServiceDescriptor()

    /**
     * A stub for issuing RPCs to a(n) aerospike.vector.CacheService service as suspending coroutines.
     */
    @StubFor(CacheServiceGrpc::class)
    class CacheServiceCoroutineStub @JvmOverloads constructor(
        channel: Channel,
        callOptions: CallOptions = DEFAULT
    ) : AbstractCoroutineStub<CacheServiceCoroutineStub>(channel, callOptions) {
        // Called by the stub base class when deriving a copy with new call options, such as a
        // deadline or interceptors. It must return this same stub type, built on the given channel
        // and options. Otherwise per-call settings would be lost on the copy.
        override fun build(channel: Channel, callOptions: CallOptions): CacheServiceCoroutineStub =
            CacheServiceCoroutineStub(channel, callOptions)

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
        suspend fun setIndexCacheCentroids(request: IndexCacheCentroidRequest, headers: Metadata = Metadata()): Empty =
            unaryRpc(
                channel,
                CacheServiceGrpc.getSetIndexCacheCentroidsMethod(),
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
        suspend fun updateNodeCacheCentroid(request: NodeCacheStatus, headers: Metadata = Metadata()): Empty =
            unaryRpc(
                channel,
                CacheServiceGrpc.getUpdateNodeCacheCentroidMethod(),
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
        suspend fun getNodeCacheCentroid(request: Empty, headers: Metadata = Metadata()): NodeCacheStatus = unaryRpc(
            channel,
            CacheServiceGrpc.getGetNodeCacheCentroidMethod(),
            request,
            callOptions,
            headers
        )
    }

    /**
     * Skeletal implementation of the aerospike.vector.CacheService service based on Kotlin coroutines.
     */
    abstract class CacheServiceCoroutineImplBase(
        coroutineContext: CoroutineContext = EmptyCoroutineContext
    ) : AbstractCoroutineServerImpl(coroutineContext) {
        /**
         * Returns the response to an RPC for aerospike.vector.CacheService.SetIndexCacheCentroids.
         *
         * If this method fails with a [StatusException], the RPC will fail with the corresponding
         * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC will fail
         * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
         * fail with `Status.UNKNOWN` with the exception as a cause.
         *
         * @param request The request from the client.
         */
        open suspend fun setIndexCacheCentroids(request: IndexCacheCentroidRequest): Empty =
            throw StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.CacheService.SetIndexCacheCentroids is unimplemented"))

        /**
         * Returns the response to an RPC for aerospike.vector.CacheService.UpdateNodeCacheCentroid.
         *
         * If this method fails with a [StatusException], the RPC will fail with the corresponding
         * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC will fail
         * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
         * fail with `Status.UNKNOWN` with the exception as a cause.
         *
         * @param request The request from the client.
         */
        open suspend fun updateNodeCacheCentroid(request: NodeCacheStatus): Empty =
            throw StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.CacheService.UpdateNodeCacheCentroid is unimplemented"))

        /**
         * Returns the response to an RPC for aerospike.vector.CacheService.GetNodeCacheCentroid.
         *
         * If this method fails with a [StatusException], the RPC will fail with the corresponding
         * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC will fail
         * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
         * fail with `Status.UNKNOWN` with the exception as a cause.
         *
         * @param request The request from the client.
         */
        open suspend fun getNodeCacheCentroid(request: Empty): NodeCacheStatus =
            throw StatusException(UNIMPLEMENTED.withDescription("Method aerospike.vector.CacheService.GetNodeCacheCentroid is unimplemented"))

        /**
         * Final so a subclass cannot change which methods get registered. It only overrides the
         * handlers above. Each handler is bound as a unary method under this.context, the
         * coroutine context passed to the constructor. A handler left unoverridden still gets
         * registered, so a client calling it receives UNIMPLEMENTED instead of an unknown-method
         * error. Any RPC added to the service descriptor must also be added here. Otherwise the
         * server definition will not match the descriptor.
         */
        final override fun bindService(): ServerServiceDefinition =
            builder(getServiceDescriptor())
                .addMethod(
                    unaryServerMethodDefinition(
                        context = this.context,
                        descriptor = CacheServiceGrpc.getSetIndexCacheCentroidsMethod(),
                        implementation = ::setIndexCacheCentroids
                    )
                )
                .addMethod(
                    unaryServerMethodDefinition(
                        context = this.context,
                        descriptor = CacheServiceGrpc.getUpdateNodeCacheCentroidMethod(),
                        implementation = ::updateNodeCacheCentroid
                    )
                )
                .addMethod(
                    unaryServerMethodDefinition(
                        context = this.context,
                        descriptor = CacheServiceGrpc.getGetNodeCacheCentroidMethod(),
                        implementation = ::getNodeCacheCentroid
                    )
                ).build()
    }
}
