/*
 * Immutable event carrying three flags: skippability and two separate adjacency-fault
 * observations.
 */
package com.aerospike.vector.cluster.events

data class QuantumIntervalStart(
    val isSkippable: Boolean,
    val isPeerAdjacencyFaultSeen: Boolean,
    val isAdjacencyFaultSeen: Boolean
)
