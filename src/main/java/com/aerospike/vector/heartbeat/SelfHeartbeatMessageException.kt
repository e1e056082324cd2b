package com.aerospike.vector.heartbeat

import com.aerospike.vector.node.NodeId

/**
 * Exception to be thrown when an invocation for the handling of a HeartbeatMessage originates from self
 */
class SelfHeartbeatMessageException(selfNodeId: NodeId)
    : Exception("received heartbeat from self - $selfNodeId") {
}
