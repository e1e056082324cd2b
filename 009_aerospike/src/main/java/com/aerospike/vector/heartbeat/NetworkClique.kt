/*
 * Chooses which nodes to evict so that no missing or one-sided link is left among the rest. evict
 * asks AdjacencyMonitor for each node's reported neighbour set. graphInvert turns those reports
 * into a symmetric matrix of bad links. evict then removes nodes in two steps: first every node
 * with a bad link to the local node, then, one at a time, the node with the most bad links. It
 * stops when no bad link remains or no node can be picked.
 */
package com.aerospike.vector.heartbeat

import com.aerospike.vector.node.NodeId
import jakarta.inject.Inject
import jakarta.inject.Singleton
import mu.KLogger
import mu.KotlinLogging

@Singleton
class NetworkClique @Inject constructor(
    private val nodeId: NodeId,
    private val adjacencyMonitor: AdjacencyMonitor,
) {

    companion object {
        val log: KLogger = KotlinLogging.logger {}
    }

    /**
     * A node absent from the adjacency map keeps its link to the local node positive, so it is
     * evicted in the first phase whenever the local node is in nodes.
     */
    fun evict(nodes: List<NodeId>): Set<NodeId> {
        val adjacencyMap = adjacencyMonitor.adjacencyIterate(nodes, { adjacentNode ->
            adjacentNode.latestMsg.adjacencyList.map { NodeId(it) }.toSet()
        })

        val invertedGraph = graphInvert(nodes, adjacencyMap)
        // Each bad pair counts twice because the matrix is symmetric; B listing C while C omits B
        // leaves both cells at 1, giving 2.
        var edgeCount = 0
        var selfNodeIndex = -1

        val numNodes = nodes.size
        for (i in 0 until numNodes) {
            if (nodes[i] == nodeId) {
                selfNodeIndex = i
            }
            for (j in 0 until numNodes) {
                if (invertedGraph[i][j] > 0) {
                    edgeCount++
                }
            }
        }

        val nodesToEvict = mutableSetOf<NodeId>()

        // Only when the local node is in nodes, every node with a bad link to it is evicted
        // outright. Each cleared cell lowers edgeCount. The local diagonal is never positive, so
        // it never selects itself.
        if (selfNodeIndex >= 0) {
            for (i in 0 until numNodes) {
                if (invertedGraph[selfNodeIndex][i] > 0 || invertedGraph[i][selfNodeIndex] > 0) {
                    val toEvict = nodes[i]
                    log.debug { "marking node ${NodeId(toEvict.toLong())} for clique based eviction" }

                    nodesToEvict += toEvict

                    for (j in 0 until numNodes) {
                        if (invertedGraph[i][j] > 0) {
                            invertedGraph[i][j] = 0
                            edgeCount--
                        }
                        if (invertedGraph[j][i] > 0) {
                            invertedGraph[j][i] = 0
                            edgeCount--
                        }
                    }
                }
            }
        }

        // Each round evicts the remaining non-local node with the most bad links and clears its
        // row and column.
        while (edgeCount > 0) {
            var maxDegreeNode = 0UL
            var maxDegreeNodeIdx = -1
            var maxDegree = 0
            for (i in 0 until numNodes) {
                val toEvict = nodes[i]
                if (toEvict in nodesToEvict || toEvict == nodeId) {
                    continue
                }
                var degree = 0

                for (j in 0 until numNodes) {
                    if (invertedGraph[i][j] > 0) {
                        degree++
                    }
                }

                log.trace { "inverted degree for node $toEvict is $degree" }

                // Ties go to the lower ID read as unsigned; degree 2 for ID 7, then for ID 3,
                // picks 3. Starting maxDegreeNode at 0UL means a degree-0 node is never picked.
                if (degree > maxDegree || (degree == maxDegree && maxDegreeNode > toEvict.toLong().toULong())) {
                    maxDegree = degree
                    maxDegreeNode = toEvict.toLong().toULong()
                    maxDegreeNodeIdx = i
                }
            }

            // Without this, the clearing loop below would index the matrix at -1.
            if (maxDegreeNodeIdx < 0) {
                break
            }

            log.debug { "marking node $maxDegreeNode with degree $maxDegree for clique based eviction" }
            nodesToEvict += NodeId(maxDegreeNode)

            for (i in 0 until numNodes) {
                if (invertedGraph[maxDegreeNodeIdx][i] > 0) {
                    invertedGraph[maxDegreeNodeIdx][i] = 0
                    edgeCount--
                }
                if (invertedGraph[i][maxDegreeNodeIdx] > 0) {
                    invertedGraph[i][maxDegreeNodeIdx] = 0
                    edgeCount--
                }
            }
        }

        return nodesToEvict
    }

    // Every pair starts at 2; each side that reports the link decrements it,
    // so a positive cell marks a missing or one-sided connection.
    private fun graphInvert(nodes: List<NodeId>, adjacencyMap: Map<NodeId, Set<NodeId>>): Array<Array<Byte>> {
        val numNodes = nodes.size
        val invertedGraph = Array(numNodes) { Array<Byte>(numNodes) { 2 } }
        val nodeIdToIndex = mutableMapOf<NodeId, Int>()
        for ((index, nodeId) in nodes.withIndex()) {
            nodeIdToIndex[nodeId] = index
        }

        val selfNodeIndex = nodes.indexOf(nodeId)

        for (i in 0 until numNodes) {
            invertedGraph[i][i] = 0
            val nodeId = nodes[i]
            // Being in the map counts as one report on the link to the local node; for the local
            // node itself this only lowers its diagonal.
            if (nodeId in adjacencyMap) {
                if (selfNodeIndex >= 0) {
                    invertedGraph[i][selfNodeIndex] = (invertedGraph[i][selfNodeIndex] - 1).toByte()
                    invertedGraph[selfNodeIndex][i] = (invertedGraph[selfNodeIndex][i] - 1).toByte()
                }

                val adjacency = adjacencyMap[nodeId]!!.toList()
                for (idx in adjacency.indices) {
                    // Neighbours outside nodes are skipped, and self-listing is ignored.
                    val otherNodeIndex = nodeIdToIndex[adjacency[idx]]
                    if (otherNodeIndex != null) {
                        if (i != otherNodeIndex) {
                            invertedGraph[i][otherNodeIndex] = (invertedGraph[i][otherNodeIndex] - 1).toByte()
                            invertedGraph[otherNodeIndex][i] = (invertedGraph[otherNodeIndex][i] - 1).toByte()
                        }
                    }
                }
            }
        }

        return invertedGraph
    }
}
