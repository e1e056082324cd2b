/*
 * Orders node ids from highest to lowest, treating their long values as unsigned.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.node.NodeId

class ClusterFormNodeIdComparator1 : Comparator<NodeId> {

    override fun compare(a: NodeId, b: NodeId): Int = compareValues(b.toLong().toULong(), a.toLong().toULong())
}
