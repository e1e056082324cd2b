/*
 * Answers the About RPC with the server version, building one response when the singleton is
 * created and sending that same message to every caller.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.connect.logging.AboutConnector
import com.aerospike.vector.client.proto.AboutRequest
import com.aerospike.vector.client.proto.AboutResponse
import com.aerospike.vector.client.proto.AboutServiceGrpc
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Singleton

/**
 * GRPC About Service. Provides information about the server such as its version.
 */
@Singleton
class GrpcAboutService @Inject constructor(aboutConnector: AboutConnector) : AboutServiceGrpc.AboutServiceImplBase() {
    /**
     * The version is read from aboutConnector only once, so later changes to it are not reported.
     */
    private val aboutResponse = AboutResponse.newBuilder().setVersion(aboutConnector.version).build()

    override fun get(request: AboutRequest, responseObserver: StreamObserver<AboutResponse>) {
        responseObserver.onNext(aboutResponse)
        // A unary gRPC call ends only after onCompleted follows the single onNext.
        responseObserver.onCompleted()
    }
}
