/*
 * Holds a probability value paired with a flag marking an outlier.
 */
package com.aerospike.vector.index.metrics

data class Fitness(val probability: Double, val isOutlier: Boolean)
