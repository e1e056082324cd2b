/*
 * Keys each node id by itself, so eachCount on this grouping tallies occurrences. For example,
 * votes [A, B, A] give {A=2, B=1}.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.node.NodeId
import kotlin.collections.Grouping

class PrincipalVotesGrouping(private val source: Iterable<NodeId>) : Grouping<NodeId, NodeId> {

    override fun sourceIterator(): Iterator<NodeId> = source.iterator()

    override fun keyOf(element: NodeId): NodeId = element
}
