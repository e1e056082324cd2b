/*
 * Exposes the exchange service over gRPC. Each of the three calls, for a commit, a payload and a
 * ready-to-commit notice, runs in the shared launcher and passes the protobuf request straight to
 * ExchangeService. It then returns the service's boolean result wrapped in the client protobuf
 * Boolean message.
 */
package com.aerospike.vector.server.grpc.service.internal

import com.aerospike.vector.client.proto.Boolean
import com.aerospike.vector.exchange.Exchange
import com.aerospike.vector.exchange.ExchangeService
import com.aerospike.vector.exchange.ExchangeServiceGrpc
import io.grpc.stub.StreamObserver
import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
class GrpcExchangeService @Inject constructor(
    private val exchangeService: ExchangeService,
    private val serviceScopeLauncher: ServiceScopeLauncher
) : ExchangeServiceGrpc.ExchangeServiceImplBase() {

    override fun handleCommit(
        request: Exchange.ExchangeCommit,
        responseObserver: StreamObserver<Boolean>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            // The request is passed on unchanged, and the reply is built only after the service
            // returns, so the caller waits on the handling.
            responseObserver.onNext(
                Boolean.newBuilder().setValue(exchangeService.handleCommit(request)).build()
            )
            responseObserver.onCompleted()
        }
    }

    override fun handlePayload(
        request: Exchange.ExchangePayload,
        responseObserver: StreamObserver<Boolean>
    ) {
        serviceScopeLauncher.launch(responseObserver) {
            responseObserver.onNext(
                Boolean.newBuilder().setValue(exchangeService.handlePayload(request)).build()
            )
            responseObserver.onCompleted()
        }
    }

    override fun handleReadyToCommit(
        request: Exchange.ExchangeReadyToCommit,
        responseObserver: StreamObserver<Boolean>
    ) {
        // Unlike the cluster notifications, this call gives the launcher no second argument.
        serviceScopeLauncher.launch(responseObserver) {
            responseObserver.onNext(
                Boolean.newBuilder().setValue(exchangeService.handleReadyToCommit(request)).build()
            )
            responseObserver.onCompleted()
        }
    }
}
