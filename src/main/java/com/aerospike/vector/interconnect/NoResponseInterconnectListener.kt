/*
 * Fire-and-forget listener: it ignores responses and completions and only records node errors.
 */
package com.aerospike.vector.interconnect

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.node.NodeId

/**
 * Never notifies a caller and simply records errors
 */
class NoResponseInterconnectListener<RespT>(
    private val errorRegistry: ErrorRegistry,
    private val errorMessage: () -> String,
) : InterconnectListener<RespT> {

    override fun onNext(nodeId: NodeId, response: RespT) {}

    override fun onCompleted(nodeId: NodeId) {}


    override fun onError(nodeId: NodeId, exception: Throwable) {
        // The message supplier runs only when an error occurs, and the original exception is kept
        // as the cause.
        errorRegistry.record(Exception("${errorMessage()} to $nodeId", exception))
    }
}
