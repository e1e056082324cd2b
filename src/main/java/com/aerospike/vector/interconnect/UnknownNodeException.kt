package com.aerospike.vector.interconnect

import com.aerospike.vector.node.NodeId

/**
 * Thrown when no interconnect endpoints are known for a node.
 */
class UnknownNodeException(val nodeId: NodeId) : Exception("no endpoints known for node $nodeId")
