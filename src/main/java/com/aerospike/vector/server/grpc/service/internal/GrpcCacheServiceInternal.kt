/*
 * Serves the internal cache gRPC service, running every call inside the shared
 * ServiceScopeLauncher together with the caller's observer. Only the call that sets index cache
 * centroids does any work: it hands the request to the cache coordinator and then replies with an
 * empty message. The other two calls answer at once with default messages.
 */
package com.aerospike.vector.server.grpc.service.internal

import com.aerospike.vector.index.CacheServiceGrpc
import com.aerospike.vector.index.IndexCacheCentroidRequest
import com.aerospike.vector.index.NodeCacheStatus
import com.aerospike.vector.index.cache.IndexCacheCoordinator
import com.google.protobuf.Empty
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
class GrpcCacheServiceInternal @Inject constructor(
    private val cacheCoordinator: IndexCacheCoordinator,
    private val serviceScopeLauncher: ServiceScopeLauncher
) : CacheServiceGrpc.CacheServiceImplBase() {

    override fun setIndexCacheCentroids(
        request: IndexCacheCentroidRequest,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            cacheCoordinator.processSetIndexCacheCentroids(request)
            // The empty reply is sent only after the coordinator returns, so the caller is
            // acknowledged once processing has finished.
            responseObserver.onNext(Empty.getDefaultInstance())
            responseObserver.onCompleted()
        }
    }

    override fun updateNodeCacheCentroid(
        request: NodeCacheStatus,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // The request is only acknowledged, not processed.
            responseObserver.onNext(Empty.getDefaultInstance())
            responseObserver.onCompleted()
        }
    }

    override fun getNodeCacheCentroid(
        request: Empty,
        responseObserver: StreamObserver<NodeCacheStatus>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // Always answers with an empty status.
            responseObserver.onNext(NodeCacheStatus.getDefaultInstance())
            responseObserver.onCompleted()
        }
    }
}
