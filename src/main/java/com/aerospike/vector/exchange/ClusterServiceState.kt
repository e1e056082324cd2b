/*
 * Holds one node's snapshot of the cluster: the cluster state and the lists of nodes in each
 * service role. The principal, the indexer principal and this node's KV read and write membership
 * are computed once at construction. The role checks compare selfNodeId against these lists, and
 * the KV pickers prefer this node over the others.
 */
package com.aerospike.vector.exchange

import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.node.NodeId

data class ClusterServiceState(val selfNodeId: NodeId,
                               val clusterState: ClusterState,
                               val indexerNodes: List<NodeId>,
                               val indexQueryNodes: List<NodeId>,
                               val kvReadNodes: List<NodeId>,
                               val kvWriteNodes: List<NodeId>,
                               val standaloneIndexerNodes: List<NodeId>) {

    val principal: NodeId? = clusterState.principal()
    /**
     * The first listed indexer node is the indexer principal, so list order matters; with an empty
     * list this is null and isIndexerPrincipal() returns false.
     */
    val indexerPrincipal: NodeId? = indexerNodes.firstOrNull()
    private val isKvReadNode: Boolean = kvReadNodes.contains(selfNodeId)
    private val isKvWriteNode: Boolean = kvWriteNodes.contains(selfNodeId)

    fun isPrincipal(): Boolean {
        return clusterState.principal() == selfNodeId
    }

    fun isIndexerNode(): Boolean {
        return indexerNodes.contains(selfNodeId)
    }

    fun isIndexQueryNode(): Boolean {
        return indexQueryNodes.contains(selfNodeId)
    }

    // Prefers this node when it serves KV reads, otherwise picks a random read node.
    fun getBestKvsReadNode(): NodeId? {
        if (isKvReadNode) {
            return selfNodeId
        }
        if (kvReadNodes.isNotEmpty()) {
            // The emptiness check matters because random() throws on an empty list, and each call
            // may return a different node.
            return kvReadNodes.random()
        }
        return null
    }

    // Prefers this node when it serves KV writes, otherwise picks a random write node.
    fun getBestKvsWriteNode(): NodeId? {
        if (isKvWriteNode) {
            return selfNodeId
        }
        if (kvWriteNodes.isNotEmpty()) {
            return kvWriteNodes.random()
        }
        return null
    }

    /**
     * Checks the supplied state rather than the stored one, and a state that is not valid never
     * counts.
     */
    fun isPrincipal(clusterState: ClusterState): Boolean {
        return clusterState.isValid && clusterState.principal() == selfNodeId
    }

    fun isIndexerPrincipal(): Boolean {
        return indexerPrincipal == selfNodeId
    }

    fun hasMembershipChanged(inputClusterState: ClusterState): Boolean {
        // Only the epoch member sets are compared, so changes to the role lists alone return
        // false.
        return clusterState.epoch.members != inputClusterState.epoch.members
    }

    override fun toString(): String {
        return "\n\t clusterState: $clusterState\n\tindexerNodes: $indexerNodes \n\tindexQueryNodes: $indexQueryNodes \n\tkvReadNodes: $kvReadNodes \n\tkvWriteNodes: $kvWriteNodes \n\tstandaloneIndexerNodes: $standaloneIndexerNodes"
    }
}
