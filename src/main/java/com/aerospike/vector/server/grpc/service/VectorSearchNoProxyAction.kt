/*
 * Runs a vector search on this node for a gRPC caller without proxying. Execute counts the start,
 * checks read-write access on the index's namespace and resolves the internal index definition. It
 * then runs the k-ANN search and hands the hits to sendSearchResponse. A failure in any of these
 * steps is counted, recorded and sent to the caller as a status error.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.vector.auth.UserContext
import com.aerospike.vector.client.proto.Neighbor
import com.aerospike.vector.client.proto.VectorSearchRequest
import io.grpc.Status
import io.grpc.stub.StreamObserver

internal class VectorSearchNoProxyAction
internal constructor(
    private val metricsHandler: MetricsHandler,
    private val transactService: GrpcTransactService,
    private val userContext: UserContext,
    private val request: VectorSearchRequest,
    private val responseObserver: StreamObserver<Neighbor>,
) {
    suspend fun execute() {
        metricsHandler.onStarted()
        try {

            // authorize
            transactService.grpcAuthService.checkAccess(
                userContext, request.index.namespace, GrpcAuthService.READ_WRITE_ROLE_SET)

            // An unknown index ends the call with NOT_FOUND, and this case records no metrics
            // error and no registry entry.
            val indexDefinition =
                transactService.indexService.internalIndexDefinition(request.index)
                    ?: Status.NOT_FOUND.asException().let {
                        responseObserver.onError(it)
                        // The return leaves execute at once, so the search runs only when the
                        // definition exists. For ef, a request without an ef in its HNSW search
                        // params falls back to the ef in the index's own HNSW params.
                        return
                    }
            // i.e., if there is a search param, and if that search param has a value.
            transactService.sendSearchResponse(
                transactService.indexService.kAnnSearch(
                    indexId = request.index,
                    queryVector = request.queryVector,
                    limit = request.limit,
                    ef =
                        if (request.hasHnswSearchParams() && request.hnswSearchParams.hasEf())
                            request.hnswSearchParams.ef
                        else indexDefinition.definition.hnswParams.ef),
                request,
                indexDefinition,
                responseObserver,
                metricsHandler)
        } catch (e: Throwable) {
            metricsHandler.onError()
            transactService.errorRegistry.record(e)
            responseObserver.onError(e.toStatusRuntimeException())
        }
    }
}
