/*
 * Relays the results of a vector search that another node answers back to the gRPC caller. Each
 * neighbor is streamed out as it arrives. On completion or failure, both timers stop, the matching
 * query counter and proxy-out counter rise, and the caller's stream is closed.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.vector.client.proto.Neighbor
import com.aerospike.vector.index.VectorSearchProxyResponse
import com.aerospike.vector.index.metrics.PerIndexMetrics
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.node.NodeId
import com.codahale.metrics.Timer
import io.grpc.stub.StreamObserver

class VectorSearchProxyInterconnectListener(
    private val responseObserver: StreamObserver<Neighbor>,
    private val totalTimerContext: Timer.Context,
    private val timerContext: Timer.Context,
    private val metrics: PerIndexMetrics,
    private val transactService: GrpcTransactService
) : InterconnectListener<VectorSearchProxyResponse> {

    override fun onNext(
        nodeId: NodeId,
        response: VectorSearchProxyResponse
    ) {
        // The node id is not used, and each neighbor is forwarded unchanged in the order it
        // arrives.
        responseObserver.onNext(response.neighbor)
    }

    override fun onCompleted(nodeId: NodeId) {
        totalTimerContext.stop()
        timerContext.stop()
        metrics.querySuccesses.inc()
        metrics.queryProxyOutSuccesses.inc()
        responseObserver.onCompleted()
    }

    override fun onError(
        nodeId: NodeId,
        exception: Throwable
    ) {
        totalTimerContext.stop()
        timerContext.stop()
        metrics.queryErrors.inc()
        metrics.queryProxyOutErrors.inc()
        // The failure goes into the shared error registry before it is converted to a gRPC status
        // for the caller.
        transactService.errorRegistry.record(exception)
        responseObserver.onError(exception.toStatusRuntimeException())
    }
}
