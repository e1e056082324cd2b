/*
 * Adapts a StreamObserver of one type to another by transforming each onNext value; errors and
 * completion pass through unchanged.
 */
package com.aerospike.vector.server.grpc.service.internal

import io.grpc.stub.StreamObserver

internal class ShimStreamObserver<R, AR>(
    private val responseObserver: StreamObserver<AR>,
    private val transformer: (R) -> AR
) : StreamObserver<R> {
    override fun onNext(r: R) = responseObserver.onNext(transformer(r))

    override fun onError(t: Throwable) = responseObserver.onError(t)

    override fun onCompleted() = responseObserver.onCompleted()
}
