/*
 * Holds a query Fitness and an update Fitness as one read-only value, with data-class equality,
 * hashing and copy.
 */
package com.aerospike.vector.index.metrics

data class NodeFitnessProbabilities(
    val queryFitness: Fitness,
    val updateFitness: Fitness
)
