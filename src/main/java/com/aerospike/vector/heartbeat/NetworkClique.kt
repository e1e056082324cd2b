package com.aerospike.vector.heartbeat

import com.aerospike.vector.node.NodeId

import jakarta.inject.Inject
import jakarta.inject.Singleton

import mu.KotlinLogging

@Singleton
class NetworkClique @Inject constructor(private val nodeId: NodeId, private val adjacencyMonitor: AdjacencyMonitor) {

    companion object {
        val log = KotlinLogging.logger {}
    }

    //calculate inversion for all the nodes or all the nodes the monitor monitor? i.e. the active list
    fun evict(nodes: List<NodeId>): Set<NodeId> {
        // Each node maps to the set of node ids listed in its latest heartbeat adjacency list.
        val adjacencyMap = adjacencyMonitor.adjacencyIterate(nodes) { adjacentNode -> adjacentNode.latestMsg.adjacencyList.map { NodeId(it) }.toSet() }

        //graph adjacency representation
        val invertedGraph: Array<Array<Byte>> = graphInvert(nodes, adjacencyMap)

        var edgeCount = 0
        var selfNodeIndex = -1

        val numNodes = nodes.size
        for (i in 0 until numNodes) {
            if (nodes[i] == nodeId) {
                selfNodeIndex = i
            }
            for (j in 0 until numNodes) {
                // The matrix is kept symmetric, so each undirected edge is counted twice here and
                // removed twice below, which keeps edgeCount consistent.
                if (invertedGraph[i][j] > 0) {
                    edgeCount++
                }
            }
        }

        val nodesToEvict = mutableSetOf<NodeId>()

        //TODO - temper edges added with aging to avoid one bad edge from totally dismantling something
        // Alg 17.5 - 17.6
        //Favors self node to control evicting in a single pair of nodes case
        if (selfNodeIndex >= 0) {
            for (i: Int in 0 until numNodes) {
                // Any node paired with self is evicted rather than self, so in a two-node split
                // this node keeps its membership.
                if (invertedGraph[selfNodeIndex][i] > 0 || invertedGraph[i][selfNodeIndex] > 0) {
                    //and remove node
                    val toEvict = nodes[i]

                    log.debug{"marking node ${NodeId(toEvict.toLong())} for clique based eviction"}

                    nodesToEvict.add(toEvict)
                    for (j in 0 until numNodes) {
                        if (invertedGraph[i][j] > 0) {
                            invertedGraph[i][j] = 0
                            // Remove neighbor j from node u (Remove the edge from each vertex that is in a pair together).
                            // So basically we are removing the node and all of it's edges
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

        while (edgeCount > 0) {
            // Alg 17.8: "Let v be the node having highest degree, and smallest ID in case of tie."
            var maxDegreeNode = 0UL
            var maxDegreeNodeIdx = -1
            var maxDegree = 0

            // Iterate through each non-self node.
            for (i in 0 until numNodes) {
                val toEvict = nodes[i]

                if (!nodesToEvict.contains(toEvict) && toEvict != nodeId) {
                    var degree = 0

                    // Alg 17.bonus: count the node degree (number of edges shared with others)
                    for (j in 0 until numNodes) {
                        if (invertedGraph[i][j] > 0) {
                            degree++
                        }
                    }

                    log.trace{"inverted degree for node $toEvict is $degree"}

                    //need to also be sure to order by uints
                    if (degree > maxDegree || (degree == maxDegree && maxDegreeNode > toEvict.toLong().toULong())) {
                        maxDegree = degree
                        maxDegreeNode = toEvict.toLong().toULong()
                        maxDegreeNodeIdx = i
                    }
                }
            }

            //There are no more nodes with edges, just break to avoid an infinite loop
            if (maxDegreeNodeIdx < 0) {
                break
            }

            log.debug{"marking node $maxDegreeNode with degree $maxDegree for clique based eviction"}

            // Alg 17.9: v is removed from the graph set.
            nodesToEvict.add(NodeId(maxDegreeNode.toLong()))

            for (i in 0 until numNodes) {
                // Remove neighbor u from node v. So basically we are removing the node and all of it's edges
                if (invertedGraph[maxDegreeNodeIdx][i] > 0) {
                    invertedGraph[maxDegreeNodeIdx][i] = 0
                    edgeCount--
                }
                // v is removed from u’s neighbor list.
                if (invertedGraph[i][maxDegreeNodeIdx] > 0) {
                    invertedGraph[i][maxDegreeNodeIdx] = 0
                    edgeCount--
                }
            }
            //Continues the while loop...
        }

        return nodesToEvict
    }

    private fun graphInvert(nodes: List<NodeId>, adjacencyMap: Map<NodeId, Set<NodeId>>): Array<Array<Byte>> {
        val numNodes = nodes.size
        // Every cell starts at 2 and each accusation in either direction takes 1 off both mirrored
        // cells, so 2 means no accusation, 1 or 0 means one or more, and negatives can appear.
        val invertedGraph = Array(numNodes) { Array<Byte>(numNodes) { 2 } }

        // for invert graph indexing - given self index for inverting accuse match
        val nodeIdToIndex = mutableMapOf<NodeId, Int>()
        nodes.forEachIndexed { i, nodeId -> nodeIdToIndex[nodeId] = i }

        /*
         * Figure 17.8: Matrix M for graph G.
         * Each row and column in M represents one particular node.
         * The entry Mi,j contains an E if ni has accused nj (directed) edge.
         * Similarly, Mj,i contains an E if ni has accused nj of failure (edge between two nodes).
         */

        val selfNodeId = nodeId

        //should always be present
        val selfNodeIndex = nodes.indexOf(selfNodeId)

        for (i in 0 until numNodes) {
            // Self-loops are zeroed so a node never counts as an edge with itself.
            invertedGraph[i][i] = 0

            val nodeId = nodes[i]
            if (adjacencyMap.containsKey(nodeId)) {
                //blame self
                if (selfNodeIndex >= 0) {
                    // Self is treated as accusing every node with an adjacency entry, applied to
                    // both mirrored cells.
                    invertedGraph[i][selfNodeIndex]--
                    invertedGraph[selfNodeIndex][i]--
                }

                //Blames the non-adjacent
                //normal items
                adjacencyMap[nodeId]!!.toList().forEach {
                    val otherNodeIndex = nodeIdToIndex[it]
                    // Ids not in the node list are ignored, as are self-references.
                    if (otherNodeIndex != null && i != otherNodeIndex) {
                        invertedGraph[i][otherNodeIndex]--
                        invertedGraph[otherNodeIndex][i]--
                    }
                }
            }
        }
        return invertedGraph
    }
}
