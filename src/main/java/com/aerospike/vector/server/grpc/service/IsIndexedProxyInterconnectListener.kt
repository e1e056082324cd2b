/*
 * Relays the reply to an is-indexed check carried over the interconnect to a gRPC caller. Every
 * callback ignores the node id, and completion passes straight through to the observer.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.vector.index.IsIndexedProxyResponse
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.node.NodeId
import io.grpc.stub.StreamObserver

class IsIndexedProxyInterconnectListener
internal constructor(
    private val responseObserver: StreamObserver<com.aerospike.vector.client.proto.Boolean>,
    private val transactService: GrpcTransactService,
) : InterconnectListener<IsIndexedProxyResponse> {
    override fun onNext(nodeId: NodeId, response: IsIndexedProxyResponse) {
        // The response's isIndexed value is forwarded as-is, one message per node reply.
        responseObserver.onNext(response.isIndexed)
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
