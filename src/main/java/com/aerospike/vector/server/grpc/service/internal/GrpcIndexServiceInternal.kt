/*
 * Handles the node-to-node index gRPC calls by running each body inside
 * ServiceScopeLauncher.launch with the caller's response observer. Each body forwards the request
 * to IndexService or, for heal-cycle finalization and completion, to the MBassador event bus. Most
 * handlers call first and only then send a single reply and complete the stream, so a failing call
 * sends no reply from here. indexProxy and enqueueIndexRecord pass the observer itself to
 * IndexService and never reply here. startIndexHealCycle alone passes true as the launcher's
 * second argument and completes the stream in a finally block.
 */
package com.aerospike.vector.server.grpc.service.internal

import com.aerospike.vector.client.proto.ClusterId
import com.aerospike.vector.index.BatchIndexMergeProxyRequest
import com.aerospike.vector.index.BatchIndexMergeRequest
import com.aerospike.vector.index.BatchIndexStatusResponse
import com.aerospike.vector.index.HealCycleCompleteRequest
import com.aerospike.vector.index.HealCycleFinalizationRequest
import com.aerospike.vector.index.HealCycleStartRequest
import com.aerospike.vector.index.IndexMetricsResponse
import com.aerospike.vector.index.IndexRequest
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.IndexServiceInternalGrpc
import com.aerospike.vector.index.NodeBatchIndexMergeComplete
import com.aerospike.vector.index.StandaloneIndexBuildAbortRequest
import com.aerospike.vector.index.StandaloneIndexBuildAbortResponse
import com.aerospike.vector.index.StandaloneIndexBuildCompletedRequest
import com.aerospike.vector.index.StandaloneIndexBuildCompletedResponse
import com.aerospike.vector.index.StandaloneIndexBuildStartRequest
import com.aerospike.vector.index.StandaloneIndexBuildStartResponse
import com.aerospike.vector.index.StandaloneIndexMetricsRequest
import com.aerospike.vector.toGrpc
import com.google.protobuf.Empty
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import net.engio.mbassy.bus.MBassador

class GrpcIndexServiceInternal @Inject constructor(
    private val indexService: IndexService,
    private val eventBus: MBassador<Any>,
    private val serviceScopeLauncher: ServiceScopeLauncher

) : IndexServiceInternalGrpc.IndexServiceInternalImplBase() {

    override fun startBatchIndexMerge(
        request: BatchIndexMergeRequest,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // The merge start runs before the empty reply, so a throw here leaves the reply unsent
            // by this handler.
            indexService.startBatchIndexMerge(request)
            responseObserver.onNext(Empty.getDefaultInstance())
            responseObserver.onCompleted()
        }
    }

    override fun getIndexCatalogClusterId(
        request: Empty,
        responseObserver: StreamObserver<ClusterId>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // The catalog cluster id is converted with toLong() before it is set. The built
            // message is sent and completed inside also, so a reply exists only once the id lookup
            // has succeeded.
            ClusterId.newBuilder().setId(indexService.getIndexCatalogClusterId().toLong())
                .build().also {
                    responseObserver.onNext(it)
                    responseObserver.onCompleted()
                }
        }
    }

    override fun handleBatchIndexMergeComplete(
        request: NodeBatchIndexMergeComplete,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            indexService.handleBatchIndexMergeComplete(request)
            responseObserver.onNext(Empty.getDefaultInstance())
            responseObserver.onCompleted()
        }
    }

    override fun getBatchIndexStatus(
        request: Empty,
        responseObserver: StreamObserver<BatchIndexStatusResponse>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            responseObserver.onNext(indexService.getBatchIndexStatus())
            responseObserver.onCompleted()
        }
    }

    override fun indexProxy(
        request: BatchIndexMergeProxyRequest,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // Unlike the other handlers, this one never calls onNext or onCompleted. The observer
            // is handed to proxyBatchMergeBackground, so ending the call is left to IndexService.
            indexService.proxyBatchMergeBackground(request, responseObserver)
        }
    }

    override fun enqueueIndexRecord(request: IndexRequest, responseObserver: StreamObserver<Empty>) {
        serviceScopeLauncher.launch(responseObserver) {
            // As with indexProxy, the observer goes to IndexService together with the request, and
            // this handler sends nothing itself.
            indexService.enqueueIndexRecord(request, responseObserver)
        }
    }

    override fun getIndexMetrics(
        request: Empty,
        responseObserver: StreamObserver<IndexMetricsResponse>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            responseObserver.onNext(indexService.getIndexMetrics())
            responseObserver.onCompleted()
        }
    }

    override fun getStandaloneIndexMetrics(
        request: StandaloneIndexMetricsRequest,
        responseObserver: StreamObserver<IndexMetricsResponse>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            responseObserver.onNext(indexService.getStandaloneIndexMetrics())
            responseObserver.onCompleted()
        }
    }

    override fun startIndexHealCycle(
        request: HealCycleStartRequest,
        responseObserver: StreamObserver<com.aerospike.vector.client.proto.Boolean>
    ) {
        // Passes true to the launcher, as the heartbeat handler does, for a body that ends the
        // stream itself in finally.
        serviceScopeLauncher.launch(responseObserver, true) {
            try {
                // The start result is converted to the proto Boolean by toGrpc before it is sent.
                responseObserver.onNext(indexService.startIndexHealCycle(request).toGrpc())
            } finally {
                // Completing in finally closes the stream even when startIndexHealCycle or onNext
                // throws, in which case no value may have been sent.
                responseObserver.onCompleted()
            }
        }
    }

    override fun finalizeIndexHealCycle(
        request: HealCycleFinalizationRequest,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // publishAsync queues the request for MBassador handlers and returns without waiting.
            // The empty reply therefore confirms receipt, not that finalization has run, and a
            // handler failure does not reach this caller.
            eventBus.publishAsync(request)
            responseObserver.onNext(Empty.getDefaultInstance())
            responseObserver.onCompleted()
        }
    }

    override fun completeIndexHealCycle(
        request: HealCycleCompleteRequest,
        responseObserver: StreamObserver<Empty>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // Uses the same queued dispatch as finalizeIndexHealCycle, applied to the completion
            // message.
            eventBus.publishAsync(request)
            responseObserver.onNext(Empty.getDefaultInstance())
            responseObserver.onCompleted()
        }
    }

    override fun startStandaloneIndexBuild(
        request: StandaloneIndexBuildStartRequest,
        responseObserver: StreamObserver<StandaloneIndexBuildStartResponse>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // The reply is the empty default instance, so it carries no data and only signals that
            // startStandaloneIndexBuild returned without throwing.
            indexService.startStandaloneIndexBuild(request)
            responseObserver.onNext(StandaloneIndexBuildStartResponse.getDefaultInstance())
            responseObserver.onCompleted()
        }
    }

    override fun completedStandaloneIndexBuild(
        request: StandaloneIndexBuildCompletedRequest,
        responseObserver: StreamObserver<StandaloneIndexBuildCompletedResponse>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            indexService.completedStandaloneIndexBuild(request)
            responseObserver.onNext(StandaloneIndexBuildCompletedResponse.getDefaultInstance())
            responseObserver.onCompleted()
        }
    }

    override fun abortStandaloneIndexBuild(
        request: StandaloneIndexBuildAbortRequest,
        responseObserver: StreamObserver<StandaloneIndexBuildAbortResponse>
    ) {

        serviceScopeLauncher.launch(responseObserver) {
            // As with start and completed, abort replies with a default instance only after the
            // service call returns.
            indexService.abortStandaloneIndexBuild(request)
            responseObserver.onNext(StandaloneIndexBuildAbortResponse.getDefaultInstance())
            responseObserver.onCompleted()
        }
    }
}
