/*
 * Applies each incoming heartbeat in turn to the hybrid logical clock, the adjacency monitor, the
 * discovery register and the heartbeat-received metric. Any failure along that chain is recorded
 * in the error registry instead of being thrown to the caller. The remaining methods forward
 * endpoint queries to the interconnect directory and adjacency reads to the adjacency monitor.
 * Eviction goes through a NetworkClique that shares that same adjacency monitor.
 */
package com.aerospike.vector.heartbeat

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.cluster.ClusterMetrics
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.interconnect.InterconnectDirectory
import com.aerospike.vector.node.NodeId
import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
class HeartbeatService
@Inject constructor(selfNodeId: NodeId,
                    heartbeatTransmitter: HeartbeatTransmitter,
                    private val hlcClock: HlcClock,
                    private val adjacencyMonitor: AdjacencyMonitor,
                    private val discoveryRegister: DiscoveryRegister,
                    private val interconnectDirectory: InterconnectDirectory,
                    private val clusterMetrics: ClusterMetrics,
                    private val errorRegistry: ErrorRegistry,

) {




    // Built from the same adjacencyMonitor instance the service holds, so evictions and heartbeat
    // processing work against one monitor.
    private val networkClique = NetworkClique(selfNodeId, adjacencyMonitor) //TODO more injection


    fun processHeartbeat(heartbeatMessage: Heartbeat.HeartbeatMessage) {
        //update hlctimestamp
        try {
            // The wire field is a signed long holding the unsigned timestamp; the transmitter
            // writes it with toLong(), and toULong() restores the original bits. The clock is
            // advanced before the other steps.
            hlcClock.update(HlcTimestamp(heartbeatMessage.hlcTs.toULong()))
            adjacencyMonitor.processHeartbeat(heartbeatMessage)
            discoveryRegister.processHeartbeat(heartbeatMessage)
            clusterMetrics.onHeartbeatReceived()

        } catch (e: Exception) {
            // Nothing is rethrown, so one failing step skips the rest; if adjacencyMonitor throws,
            // the discovery register and received-heartbeat metric are not updated for that
            // message.
            errorRegistry.record(e)
        }

    }

    fun processEndpointsQuery(endpointsQuery: Heartbeat.EndpointsQuery): Heartbeat.EndpointsResponse {
        return interconnectDirectory.processEndpointsQuery(endpointsQuery)
    }
    fun hasDuplicateSelfNodeId(): Boolean {
        return adjacencyMonitor.hasDuplicateSelfNodeId()
    }

    fun adjacencyGet(): Set<NodeId> {
        return adjacencyMonitor.getAdjacency()
    }

    fun <T> adjacencyIterate(nodes: Collection<NodeId>, op: (AdjacentNode) -> T): Map<NodeId, T> {
        return adjacencyMonitor.adjacencyIterate(nodes, op)
    }

    fun <T> adjacencyIterate(op: (AdjacentNode) -> T): Map<NodeId, T> {
        return adjacencyMonitor.adjacencyIterate(op)
    }

    fun evict(nodes: List<NodeId>): Set<NodeId>{
        return networkClique.evict(nodes)
    }


}
