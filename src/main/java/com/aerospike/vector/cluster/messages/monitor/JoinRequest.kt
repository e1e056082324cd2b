/*
 * Holds a request to join a cluster, made up of the sending node and its HlcTimestamp. It converts
 * to and from the gRPC Cluster.JoinRequest message, mirroring JoinReject field for field.
 */
package com.aerospike.vector.cluster.messages.monitor

import com.aerospike.vector.cluster.Cluster
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.node.NodeId

data class JoinRequest(
    val src: NodeId,
    val hlcTimestamp: HlcTimestamp
) {
    constructor(joinReject: Cluster.JoinRequest) : this(
        NodeId(joinReject.src),
        HlcTimestamp(joinReject.hlcTimestamp.toULong())
    )

    fun toGrpc(): Cluster.JoinRequest {
        return Cluster.JoinRequest.newBuilder()
            .setSrc(src.toLong())
            .setHlcTimestamp(hlcTimestamp.timestamp.toLong())
            .build()
    }
}
