/*
 * Immutable partition-ownership snapshot that PartitionService replaces as a whole on each
 * exchange.
 */
package com.aerospike.vector.partitions

import com.aerospike.vector.node.NodeId

internal data class PartitionServiceState(
    val masterPartitions: List<Int>,
    val partitionMap: Map<NodeId, List<Int>>,
    val indexerMasterPartitions: List<Int>,
    val indexerPartitionMap: Map<NodeId, List<Int>>,
)
