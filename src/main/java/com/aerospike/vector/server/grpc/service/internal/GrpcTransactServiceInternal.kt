/*
 * Serves the internal proxied transaction calls by unwrapping each proxy request and passing its
 * inner request to the matching NoProxy method of GrpcTransactService. Each method reads the
 * caller's UserContext from Constants.userContextKey and wraps the outgoing observer in a
 * ShimStreamObserver. The shim turns each result the delegate emits into the proxy response type.
 * Vector search first resolves the internal index definition and builds a MetricsHandler from that
 * index's proxy-in metrics before delegating.
 */
package com.aerospike.vector.server.grpc.service.internal

import com.aerospike.vector.auth.UserContext
import com.aerospike.vector.client.proto.Neighbor
import com.aerospike.vector.client.proto.Record
import com.aerospike.vector.index.DeleteProxyRequest
import com.aerospike.vector.index.DeleteProxyResponse
import com.aerospike.vector.index.ExistsProxyRequest
import com.aerospike.vector.index.ExistsProxyResponse
import com.aerospike.vector.index.GetProxyRequest
import com.aerospike.vector.index.GetProxyResponse
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.IsIndexedProxyRequest
import com.aerospike.vector.index.IsIndexedProxyResponse
import com.aerospike.vector.index.PutProxyRequest
import com.aerospike.vector.index.PutProxyResponse
import com.aerospike.vector.index.TransactServiceInternalGrpc
import com.aerospike.vector.index.VectorSearchProxyRequest
import com.aerospike.vector.index.VectorSearchProxyResponse
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.index.metrics.PerIndexMetrics
import com.aerospike.vector.server.grpc.server.interceptor.Constants
import com.aerospike.vector.server.grpc.service.GrpcTransactService
import com.aerospike.vector.server.grpc.service.MetricsHandler
import com.google.protobuf.Empty
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject

/**
 * Holds no state of its own beyond the three injected collaborators, so every call depends only on
 * its request and the current user context.
 */
class GrpcTransactServiceInternal @Inject constructor(
    private val grpcTransactService: GrpcTransactService,
    private val indexService: IndexService,
    private val indexMetricsRegistry: IndexMetricsRegistry
) : TransactServiceInternalGrpc.TransactServiceInternalImplBase() {
    override fun putProxy(
        putProxyRequest: PutProxyRequest,
        responseObserver: StreamObserver<PutProxyResponse>
    ) {
        // The delegate reports put success as an Empty; the shim turns it into an empty
        // PutProxyResponse, so the client sees one message and then completion.
        val shimResponseObserver = ShimStreamObserver(responseObserver) { _: Empty ->
            PutProxyResponse
                .newBuilder()
                .build()
        }

        // The !! below throws a NullPointerException when no context is set, so the call fails
        // before grpcTransactService is reached.
        val userContext: UserContext? = Constants.userContextKey.get()

        grpcTransactService.putNoProxy(
            putProxyRequest.request,
            shimResponseObserver,
            userContext!!
        )
    }

    override fun getProxy(
        getProxyRequest: GetProxyRequest,
        responseObserver: StreamObserver<GetProxyResponse>
    ) {
        // Each Record emitted by the delegate becomes one GetProxyResponse carrying that record.
        val shimResponseObserver = ShimStreamObserver(responseObserver) { record: Record ->
            GetProxyResponse
                .newBuilder()
                .setRecord(record)
                .build()
        }

        val userContext: UserContext? = Constants.userContextKey.get()

        grpcTransactService.getNoProxy(
            getProxyRequest.request,
            shimResponseObserver,
            userContext!!
        )
    }

    override fun deleteProxy(
        deleteProxyRequest: DeleteProxyRequest,
        responseObserver: StreamObserver<DeleteProxyResponse>
    ) {
        // Like putProxy, an Empty from the delegate becomes a field-less DeleteProxyResponse.
        val shimResponseObserver = ShimStreamObserver(responseObserver) { _: Empty ->
            DeleteProxyResponse
                .newBuilder()
                .build()
        }

        val userContext: UserContext? = Constants.userContextKey.get()

        grpcTransactService.deleteNoProxy(
            deleteProxyRequest.request,
            shimResponseObserver,
            userContext!!
        )
    }

    override fun existsProxy(
        existsProxyRequest: ExistsProxyRequest,
        responseObserver: StreamObserver<ExistsProxyResponse>
    ) {
        // The parameter is the client proto Boolean message, not Kotlin's Boolean, and is passed
        // whole to setExists.
        val shimResponseObserver =
            ShimStreamObserver(responseObserver) { doesExist: com.aerospike.vector.client.proto.Boolean ->
                ExistsProxyResponse
                    .newBuilder()
                    .setExists(doesExist)
                    .build()
            }

        val userContext: UserContext? = Constants.userContextKey.get()

        grpcTransactService.existsNoProxy(
            existsProxyRequest.request,
            shimResponseObserver,
            userContext!!
        )
    }

    override fun isIndexedProxy(
        isIndexedProxyRequest: IsIndexedProxyRequest,
        responseObserver: StreamObserver<IsIndexedProxyResponse>
    ) {
        // As in existsProxy, the proto Boolean message is copied into the response unchanged.
        val shimResponseObserver =
            ShimStreamObserver(responseObserver) { isIndexed: com.aerospike.vector.client.proto.Boolean ->
                IsIndexedProxyResponse
                    .newBuilder()
                    .setIsIndexed(isIndexed)
                    .build()
            }

        val userContext: UserContext? = Constants.userContextKey.get()

        grpcTransactService.isIndexedNoProxy(
            isIndexedProxyRequest.request,
            shimResponseObserver,
            userContext!!
        )
    }

    override fun vectorSearchProxy(
        proxyRequest: VectorSearchProxyRequest,
        responseObserver: StreamObserver<VectorSearchProxyResponse>
    ) {
        val request = proxyRequest.request
        val userContext: UserContext? = Constants.userContextKey.get()

        // When the index is unknown, the stream is completed with zero neighbors and no error, and
        // the return leaves vectorSearchProxy before metrics or the delegate are touched.
        val indexDefinition: InternalIndexDefinition =
            indexService.internalIndexDefinition(request.index) ?: run {
                responseObserver.onCompleted()
                return
            }

        // Metrics are keyed by the internal index id, not the request's index name.
        val metrics: PerIndexMetrics = indexMetricsRegistry
            .getMetricFor(indexDefinition.internalIndexId)
        // time() is called here, so the timer starts before delegation and covers the whole
        // delegated search; the handler's success, error and queued counters are this index's
        // proxy-in ones.
        val metricsHandler = MetricsHandler(
            timers = listOf(
                metrics.queryProxyInTotal
                    .time()
            ),
            successCounters = listOf(
                metrics.queryProxyInSuccesses
            ),
            errorCounters = listOf(
                metrics.queryProxyInErrors
            ),
            queuedCounters = listOf(
                metrics.queryProxyInQueued
            )
        )

        // Search results are streamed, so each Neighbor becomes one VectorSearchProxyResponse.
        val shimResponseObserver =
            ShimStreamObserver(responseObserver) { neighbor: Neighbor ->
                VectorSearchProxyResponse
                    .newBuilder()
                    .setNeighbor(neighbor)
                    .build()
            }

        // userContext!! is evaluated only here, after the index lookup, so an unknown index
        // completes normally even without a user context.
        grpcTransactService.vectorSearchNoProxy(
            request,
            shimResponseObserver,
            metricsHandler,
            userContext!!
        )
    }
}
