/*
 * Serves the internal heartbeat gRPC calls by running each handler through ServiceScopeLauncher
 * and handing the request to HeartbeatService. A heartbeat is acknowledged first and processed
 * afterwards, while an endpoint query is answered with the result HeartbeatService computes.
 */
package com.aerospike.vector.server.grpc.service.internal

import com.aerospike.vector.heartbeat.Heartbeat
import com.aerospike.vector.heartbeat.HeartbeatService
import com.aerospike.vector.heartbeat.HeartbeatServiceGrpc
import com.google.protobuf.Empty
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
class GrpcHeartbeatService @Inject constructor(
    private val heartbeatService: HeartbeatService,
    private val serviceScopeLauncher: ServiceScopeLauncher
) : HeartbeatServiceGrpc.HeartbeatServiceImplBase() {

    override fun heartbeat(request: Heartbeat.HeartbeatMessage, responseObserver: StreamObserver<Empty>) {
        serviceScopeLauncher.launch(responseObserver, true) {
            try {
                responseObserver.onNext(Empty.getDefaultInstance())
                responseObserver.onCompleted()
            } finally {
                // Runs in finally after the empty reply, so the sender is acknowledged without
                // waiting for processing, and the heartbeat is still processed if sending the
                // reply throws.
                heartbeatService.processHeartbeat(request)
            }
        }
    }

    override fun getEndpoints(
        request: Heartbeat.EndpointsQuery,
        responseObserver: StreamObserver<Heartbeat.EndpointsResponse>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // The response is built before onNext, so if processEndpointsQuery throws, nothing is
            // sent from here.
            responseObserver.onNext(heartbeatService.processEndpointsQuery(request))
            responseObserver.onCompleted()
        }
    }
}
