package com.aerospike.vector.cluster.events

import com.aerospike.vector.node.NodeId

/**
 * Event indicating a join request has been accepted.
 */
data class JoinRequestAccepted(val nodeId: NodeId)
