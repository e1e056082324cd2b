package com.aerospike.vector.index.cache

import com.aerospike.vector.index.metrics.Fitness
import com.aerospike.vector.node.NodeId

import it.unimi.dsi.util.SplitMix64Random

import mu.KLogger
import mu.KotlinLogging

/**
 * Picks a node by ranking candidates on centroid distance, scaled by fitness, and breaks ties at
 * random.
 */
class LoadBalancedCacheFriendlyNodeSelector : NodeSelector() {

    private val random: SplitMix64Random = SplitMix64Random()

    override fun select(
        candidateNodes: List<NodeId>,
        fitnessProbabilities: List<Fitness>,
        knownCentroidDistances: Map<NodeId, Double>
    ): NodeId {
        assert(candidateNodes.isNotEmpty())

        // minDistance is the smallest distance, so the closest node gets ratio 1 and farther nodes
        // get proportionally less.
        val (minDistance, centroidDistances) =  fillDistances(candidateNodes, knownCentroidDistances)

        log.trace { "centroid distances $centroidDistances" }

        var previousDistance = Double.MAX_VALUE
        var rank = 0

        // The scores for each node are computed by their rank after ranking by distance. This function prefers
        // greater scores.
        val nodeScores = centroidDistances.zip(fitnessProbabilities).sortedByDescending { it.first.second }.map { entry ->

            val fitnessFactor = if (!entry.second.isOutlier) {
                1.0
            } else {
               // An outlier keeps its score only with a chance scaled by its fitness probability and the number
               // of candidates; otherwise its score drops to zero.
               val tossup = (entry.second.probability * candidateNodes.size)
               if (random.nextDouble() < tossup) 1.0 else 0.0
            }

            // Equal distances share the same rank.
            if (entry.first.second != previousDistance){
                previousDistance = entry.first.second
                rank++
            }

            // Example: rank 2, minDistance 1.0, distance 2.0, fitness 1 gives 3 * 0.5 = 1.5.
            val score =  (rank + 1.0) * minDistance / entry.first.second * fitnessFactor

            // A zero distance or zero minDistance can give NaN or infinity; such scores are
            // treated as zero.
            val finiteScore = if (!score.isInfinite() && !score.isNaN()){
                score
            } else {
                0.0
            }

            entry.first.first to finiteScore
        }

        val sortedScores = nodeScores.sortedByDescending { it.second }

        log.trace {
            "sorted scores $sortedScores"
        }

        var maxScoreMaxIndex = 0
        // first() throws on an empty list, which the non-empty assertion above is meant to rule
        // out.
        val currentScore = sortedScores.first()

        // Scores are sorted in descending order, so the loop stops at the first score below the
        // top.
        for (score in sortedScores) {
            if (score.second != currentScore.second) {
                break
            }
            maxScoreMaxIndex++
        }

        // maxScoreMaxIndex counts the entries sharing the top score; one of them is picked at random to favour
        // balanced load.
        return if (maxScoreMaxIndex == 0) {
            currentScore.first
        } else {
            sortedScores[random.nextInt(maxScoreMaxIndex)].first
        }
    }

    companion object {
        private val log: KLogger = KotlinLogging.logger {  }
    }
}
