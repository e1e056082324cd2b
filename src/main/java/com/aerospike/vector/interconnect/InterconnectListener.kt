package com.aerospike.vector.interconnect

import com.aerospike.vector.node.NodeId

/**
 * Per-node callbacks for a request fanned out across cluster nodes. Every callback does nothing
 * unless overridden, so a listener implements only the signals it needs.
 */
interface InterconnectListener<T> {

    fun onNext(nodeId: NodeId, response: T) {}

    fun onCompleted(nodeId: NodeId) {}

    fun onError(nodeId: NodeId, exception: Throwable) {}

    /**
     * The request was handed to the node's channel; called before the invoke that sent it returns.
     */
    fun onSendComplete(nodeId: NodeId) {}
}
