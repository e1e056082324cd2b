package com.aerospike.vector.interconnect

import com.aerospike.vector.node.NodeId

/**
 * Per-node callbacks for a request fanned out across cluster nodes.
 */
interface InterconnectListener<T> {

    fun onNext(nodeId: NodeId, response: T)

    fun onCompleted(nodeId: NodeId)

    fun onError(nodeId: NodeId, exception: Throwable)
}
