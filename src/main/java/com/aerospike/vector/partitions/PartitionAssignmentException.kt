/*
 * assign throws this when there are fewer nodes than the replication factor needs.
 */
package com.aerospike.vector.partitions

class PartitionAssignmentException(replicationFactor: Int, numNodes: Int) : Exception("nodes: $numNodes < replication factor: $replicationFactor") {
}
