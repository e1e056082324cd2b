/*
 * Carries a node id, its socket endpoints and an unsigned 64-bit event timestamp.
 */
package com.aerospike.vector.heartbeat.events

import com.aerospike.vector.heartbeat.Heartbeat
import com.aerospike.vector.node.NodeId

data class NodeAdded(
	val nodeId: NodeId,
	val endpoints: List<Heartbeat.SocketEndpoint>,
	val eventTs: ULong,
)
