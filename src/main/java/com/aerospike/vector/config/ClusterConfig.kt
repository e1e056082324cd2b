/*
 * Holds the cluster settings bound from the keys node-id, cluster-name, min-cluster-size and
 * node-roles. Only cluster-name is required when binding. Node-id defaults to an invalid id, and
 * the roles default to every NodeRole except STANDALONE_INDEXER and UNRECOGNIZED. The validate()
 * method checks the bound values after construction.
 */
package com.aerospike.vector.config

import com.aerospike.vector.client.proto.NodeRole
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.node.NodeIdDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/***
 * ClusterConfig specifies the configuration centric to the cluster.
 */
data class ClusterConfig(
    @param:JsonProperty("node-id")
    @param:JsonDeserialize(using = NodeIdDeserializer::class)
    val nodeId: NodeId = NodeId.INVALID_NODE_ID,

    @param:JsonProperty("cluster-name", required = true)
    val clusterName: String,

    @param:JsonProperty("min-cluster-size")
    val minClusterSize: Int = 1,

    @param:JsonDeserialize(using = NodeRoleSetDeserializer::class)
    @param:JsonProperty("node-roles")
    val roleSet: NodeRoleSet = NodeRoleSet(
        "default",
        NodeRole.entries.filter{ it !in listOf(NodeRole.STANDALONE_INDEXER, NodeRole.UNRECOGNIZED) }.toSet()
    )
) {
    fun validate() {
        require(clusterName.isNotBlank()) { "cluster-name must not be blank" }
        require(minClusterSize > 0) { "min-cluster-size must be greater than 0" }
        // Rejects a role set that contains UNRECOGNIZED, which the default role set never
        // includes.
        require(NodeRole.UNRECOGNIZED !in roleSet.roles) { "roles $roleSet not recognized" }
    }
}
