/*
 * States a partition can hold relative to the local node.
 */
package com.aerospike.vector.partitions

enum class PartitionState {
    MASTER,
    PROLE,
    BACKUP,
    EMPTY
}
