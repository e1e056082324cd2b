/*
 * Records a rejected join: the rejecting source node and its HlcTimestamp. It maps to and from the
 * gRPC Cluster.JoinReject message, with the constructor decoding and toGrpc encoding.
 */
package com.aerospike.vector.cluster.messages.monitor

import com.aerospike.vector.cluster.Cluster
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.node.NodeId

data class JoinReject (
    val src: NodeId,
    val hlcTimestamp: HlcTimestamp
) {
    constructor(joinReject: Cluster.JoinReject) : this(
        NodeId(joinReject.src),
        HlcTimestamp(joinReject.hlcTimestamp.toULong())
    )

    fun toGrpc(): Cluster.JoinReject {
        return Cluster.JoinReject.newBuilder()
            .setSrc(src.toLong())
            .setHlcTimestamp(hlcTimestamp.timestamp.toLong())
            .build()
    }
}
