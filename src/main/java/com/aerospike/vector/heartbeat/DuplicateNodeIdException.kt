package com.aerospike.vector.heartbeat

import com.aerospike.vector.node.NodeId

/**
 * An Exception whose message reports heartbeats arriving with the given node id.
 */
class DuplicateNodeIdException(selfNodeId: NodeId) :
    Exception("receiving heartbeats from duplicate node-id: $selfNodeId")
