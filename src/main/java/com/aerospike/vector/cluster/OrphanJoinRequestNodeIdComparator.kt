/*
 * Orders node ids from highest to lowest unsigned value, so negative longs sort first.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.node.NodeId

class OrphanJoinRequestNodeIdComparator : Comparator<NodeId> {

    override fun compare(a: NodeId, b: NodeId): Int = compareValues(b.toLong().toULong(), a.toLong().toULong())
}
