/*
 * Watches the replies to a join request. An error from any node clears the shared isSent flag,
 * while replies and completion leave it unchanged.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.node.NodeId
import com.google.protobuf.Empty
import java.util.concurrent.atomic.AtomicBoolean

class JoinRequestListener(private val isSent: AtomicBoolean) : InterconnectListener<Empty> {

    override fun onNext(nodeId: NodeId, response: Empty) {
        // noop
    }

    override fun onError(nodeId: NodeId, exception: Throwable) {
        isSent.set(false)
    }

    override fun onCompleted(nodeId: NodeId) {
        // noop
    }
}
