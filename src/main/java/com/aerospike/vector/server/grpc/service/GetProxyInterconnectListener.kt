/*
 * Relays the reply to a record get carried over the interconnect to a gRPC caller. Every callback
 * ignores the node id, and completion passes straight through to the observer.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.vector.index.GetProxyResponse
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.node.NodeId
import io.grpc.stub.StreamObserver

class GetProxyInterconnectListener
internal constructor(
    private val responseObserver: StreamObserver<com.aerospike.vector.client.proto.Record>,
    private val transactService: GrpcTransactService,
) : InterconnectListener<GetProxyResponse> {
    override fun onNext(nodeId: NodeId, response: GetProxyResponse) {
        // The response's record is forwarded as-is, one message per node reply.
        responseObserver.onNext(response.record)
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
