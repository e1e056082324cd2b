/*
 * Records a node id, its new cluster payload and an HlcMsgTimestamp; data class equality compares
 * all three.
 */
package com.aerospike.vector.heartbeat.events

import com.aerospike.vector.cluster.messages.heartbeat.ClusterPayload
import com.aerospike.vector.hlc.HlcMsgTimestamp
import com.aerospike.vector.node.NodeId

data class ClusterPayloadChanged(
	val nodeId: NodeId,
	val newClusterPayload: ClusterPayload,
	val hlcMsgTimestamp: HlcMsgTimestamp,
)
