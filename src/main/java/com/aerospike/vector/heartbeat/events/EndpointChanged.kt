/*
 * Pairs a node id with its new socket endpoint list, which the type allows to be empty.
 */
package com.aerospike.vector.heartbeat.events

import com.aerospike.vector.heartbeat.Heartbeat
import com.aerospike.vector.node.NodeId

data class EndpointChanged(
	val nodeId: NodeId,
	val newEndpoints: List<Heartbeat.SocketEndpoint>,
)
