/*
 * Holds one node's position in the input list, its id and its rendezvous score.
 */
package com.aerospike.vector.partitions

import com.aerospike.vector.node.NodeId

internal data class NodeScore(val nodeIndex: Int = 0, val nodeId: NodeId = NodeId(0), val score: Double = 0.0) {
}
