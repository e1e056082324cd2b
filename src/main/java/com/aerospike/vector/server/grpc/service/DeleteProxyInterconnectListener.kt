/*
 * Relays the reply to a delete carried over the interconnect back to a gRPC caller that expects an
 * empty message. Every callback ignores the node id, and completion passes straight through to the
 * observer.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.vector.index.DeleteProxyResponse
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.node.NodeId
import com.google.protobuf.Empty
import io.grpc.stub.StreamObserver

class DeleteProxyInterconnectListener
internal constructor(
    private val responseObserver: StreamObserver<Empty>,
    private val transactService: GrpcTransactService,
) : InterconnectListener<DeleteProxyResponse> {
    override fun onNext(nodeId: NodeId, response: DeleteProxyResponse) {
        // The response body is dropped, so the caller only learns that a node replied.
        responseObserver.onNext(Empty.getDefaultInstance())
    }

    override fun onCompleted(nodeId: NodeId) {
        responseObserver.onCompleted()
    }

    override fun onError(nodeId: NodeId, exception: Throwable) {
        // The error is recorded before it is forwarded, so it stays recorded even if forwarding to
        // the observer throws.
        transactService.errorRegistry.record(exception)
        responseObserver.onError(exception.toStatusRuntimeException())
    }
}
