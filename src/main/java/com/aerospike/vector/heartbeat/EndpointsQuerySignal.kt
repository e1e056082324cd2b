/*
 * Pairs a node id with a list of Long adjacency values.
 */
package com.aerospike.vector.heartbeat

import com.aerospike.vector.node.NodeId

internal data class EndpointsQuerySignal(val nodeId: NodeId, val adjacencyList: List<Long>)
