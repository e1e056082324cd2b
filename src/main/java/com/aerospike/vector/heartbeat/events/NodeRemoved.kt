/*
 * Carries a node id and an unsigned 64-bit event timestamp for its removal.
 */
package com.aerospike.vector.heartbeat.events

import com.aerospike.vector.node.NodeId

data class NodeRemoved(
	val nodeId: NodeId,
	val eventTs: ULong,
)
