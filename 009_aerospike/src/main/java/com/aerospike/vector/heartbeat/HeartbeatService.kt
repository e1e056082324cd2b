/*
 * Serves as the entry point for heartbeat traffic. Each incoming heartbeat updates metrics, merges
 * the sender's HLC timestamp into the local clock, and then goes to the adjacency monitor and
 * after it to the discovery register. Endpoint queries go straight to the interconnect directory.
 * Adjacency reads are passed to the monitor, and evictions go through a NetworkClique built on
 * that same monitor.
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
class HeartbeatService @Inject constructor (selfNodeId: NodeId,
                                            heartbeatTransmitter: HeartbeatTransmitter,
                                            private val hlcClock: HlcClock,
                                            private val adjacencyMonitor: AdjacencyMonitor,
                                            private val discoveryRegister: DiscoveryRegister,
                                            private val interconnectDirectory: InterconnectDirectory,
                                            private val clusterMetrics: ClusterMetrics,
                                            private val errorRegistry: ErrorRegistry,) {

	/**
	 * Built on the same adjacencyMonitor this service reads from and feeds heartbeats to.
	 */
	private val networkClique = NetworkClique(selfNodeId, adjacencyMonitor)

	/**
	 * Process the incoming heartbeat message.
	 * Obsolete heartbeat messages are recorded in the error registry.
	 */
	fun processHeartbeat(heartbeatMessage: Heartbeat.HeartbeatMessage) {
		try {
			// This runs before any check, so heartbeats later rejected as obsolete are still
			// counted.
			clusterMetrics.onHeartbeatReceived()
			// The clock is merged before the monitors see the message; hlcTs is converted to ULong
			// to build the timestamp.
			hlcClock.update(HlcTimestamp(heartbeatMessage.hlcTs.toULong()))
			adjacencyMonitor.processHeartbeat(heartbeatMessage)
			// This is reached only if the monitor did not throw, so an obsolete heartbeat never
			// reaches discovery.
			discoveryRegister.processHeartbeat(heartbeatMessage)
		} catch (e: ObsoleteHeartbeatMessageException) {
			// Only this exception is recorded and swallowed; any other exception propagates to the
			// caller.
			errorRegistry.record(e)
		}
	}

	/**
	 * Answers the peers requests for the node list, asked during discovery phase.
	 */
	fun processEndpointsQuery(endpointsQuery: Heartbeat.EndpointsQuery): Heartbeat.EndpointsResponse {
		return interconnectDirectory.processEndpointsQuery(endpointsQuery)
	}

	/**
	 * Read-only wrappers for the AdjacencyMonitor adjacency methods.
	 */
	fun adjacencyGet(): Set<NodeId> {
		return adjacencyMonitor.getAdjacency()
	}
	fun <T> adjacencyIterate(nodes: Collection<NodeId>, op: (AdjacentNode) -> T): Map<NodeId, T> {
		return adjacencyMonitor.adjacencyIterate(nodes, op)
	}
	fun <T> adjacencyIterate(op: (AdjacentNode) -> T): Map<NodeId, T> {
		return adjacencyMonitor.adjacencyIterate(op)
	}

	/**
	 * Forwards the evict nodes request to the networkClique.
	 */
	fun evict(nodes: List<NodeId>): Set<NodeId> {
		return networkClique.evict(nodes)
	}
}
