/*
 * Base for choosing one node from the candidates; subclasses implement select and can call
 * fillDistances to pair each candidate with its known centroid distance.
 */
package com.aerospike.vector.index.cache

import com.aerospike.vector.index.metrics.Fitness
import com.aerospike.vector.node.NodeId

abstract class NodeSelector {
    abstract fun select(
        candidateNodes: List<NodeId>,
        fitnessProbabilities: List<Fitness>,
        knownCentroidDistances: Map<NodeId, Double>
    ): NodeId

    protected fun fillDistances(
        candidateNodes: List<NodeId>,
        knownCentroidDistances: Map<NodeId, Double>
    ): Pair<Double, List<Pair<NodeId, Double>>> {
        var minDistance = Double.MAX_VALUE
        val centroidDistances = candidateNodes.map {
            // Nodes missing from the map get Double.MAX_VALUE, so they never lower the minimum;
            // e.g. candidates [A, B] with {A: 2.0} give (2.0, [A to 2.0, B to MAX_VALUE]).
            val distance = knownCentroidDistances[it] ?: Double.MAX_VALUE
            if (distance < minDistance) {
                minDistance = distance
            }

            it to distance
        }

        return Pair(minDistance, centroidDistances)
    }
}
