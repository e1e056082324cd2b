/*
 * Carries a node id and an unsigned 64-bit event timestamp for an adjacency change.
 */
package com.aerospike.vector.heartbeat.events

import com.aerospike.vector.node.NodeId

data class AdjacencyChanged(
	val nodeId: NodeId,
	val eventTs: ULong,
)
