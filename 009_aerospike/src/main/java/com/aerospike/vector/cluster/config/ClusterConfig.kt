/*
 * Maps the cluster section of the configuration from JSON keys such as cluster-name, which must be
 * present, and checks its size setting.
 */
package com.aerospike.vector.cluster.config

import com.aerospike.vector.node.NodeId
import com.aerospike.vector.node.NodeIdDeserializer
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

data class ClusterConfig(
    @JsonProperty("node-id")
    @JsonDeserialize(using = NodeIdDeserializer::class)
    val nodeId: NodeId = NodeId.INVALID_NODE_ID,
    @JsonProperty(value = "cluster-name", required = true)
    val clusterName: String,
    @JsonProperty("min-cluster-size")
    val minClusterSize: Int = 1
) {
    /**
     * Throws IllegalArgumentException when min-cluster-size is zero or negative, and the default
     * of 1 passes.
     */
    fun validate() {
        require(minClusterSize > 0) { "min-cluster-size must be greater than 0" }
    }
}
