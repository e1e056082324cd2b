/*
 * Wraps a node id held as a signed Long but shown, parsed and ordered as unsigned hexadecimal;
 * zero marks it invalid.
 */
package com.aerospike.vector.node

data class NodeId(val id: Long) : Comparable<NodeId> {

    val isValid: Boolean = id != 0L

    override fun toString(): String = id.toULong().toString(16)

    fun toLong(): Long = id

    fun toGrpcNodeId(): com.aerospike.vector.client.proto.NodeId {
        return com.aerospike.vector.client.proto.NodeId.newBuilder().setId(this.toLong()).build()
    }

    /**
     * Unsigned, so id -1 (hex ffffffffffffffff) sorts after 1.
     */
    override operator fun compareTo(other: NodeId): Int = id.toULong().compareTo(other.id.toULong())

    companion object {
        val INVALID_NODE_ID: NodeId = NodeId(0)

        fun String.toNodeId(): NodeId = NodeId(this.toULong(16).toLong())
    }
}
