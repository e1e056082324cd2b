/*
 * Cluster id wrapper where zero means invalid; printing and compareTo treat the long as unsigned,
 * so -1 prints ffffffffffffffff.
 */
package com.aerospike.vector.cluster

data class ClusterId(
    val id: Long
) {
    companion object {
        val INVALID_CLUSTER_ID = ClusterId(0)
    }

    val isValid = (id != 0L)

    override fun toString(): String {
        return id.toULong().toString(16)
    }

    fun toLong() : Long = id

    fun compareTo(other: ClusterId): Int = this.id.toULong().compareTo(other.id.toULong())
}
