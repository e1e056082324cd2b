/*
 * Wraps a Long node id that prints in hex and sorts as unsigned, with zero reserved as invalid.
 */
package com.aerospike.vector.node

data class NodeId(val id: Long) {

    override fun toString() = id.toULong().toString(16)
    fun toLong() = id
    operator fun compareTo(other: NodeId) = this.id.toULong().compareTo(other.id.toULong())

    companion object {
        val INVALID_NODE_ID = NodeId(0L)
    }

    val isValid = id != 0L
}
