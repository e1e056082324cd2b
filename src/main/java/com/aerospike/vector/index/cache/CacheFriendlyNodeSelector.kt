package com.aerospike.vector.index.cache

import com.aerospike.vector.index.metrics.Fitness
import com.aerospike.vector.node.NodeId

/**
 * Picks the candidate whose index cache centroid lies nearest, so requests for similar vectors
 * keep landing on the node already caching their neighbourhood. Equally near candidates (including
 * all candidates when no centroid is known) go to the fittest one, then to the first listed.
 */
class CacheFriendlyNodeSelector : NodeSelector() {

    override fun select(
        candidateNodes: List<NodeId>,
        fitnessProbabilities: List<Fitness>,
        knownCentroidDistances: Map<NodeId, Double>
    ): NodeId {
        val (minDistance, centroidDistances) = fillDistances(candidateNodes, knownCentroidDistances)
        // Indices line up centroidDistances, fitnessProbabilities and candidateNodes by position.
        // A missing fitness entry counts as 0.0, and maxBy keeps the first of several equal
        // maxima.
        return centroidDistances.indices
            .filter { centroidDistances[it].second == minDistance }
            .maxBy { fitnessProbabilities.getOrNull(it)?.probability ?: 0.0 }
            .let { candidateNodes[it] }
    }
}
