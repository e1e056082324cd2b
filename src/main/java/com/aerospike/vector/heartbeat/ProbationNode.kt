/*
 * Wraps an adjacent node and collects each distinct endpoint list its heartbeats report, storing
 * repeated lists once.
 */
package com.aerospike.vector.heartbeat

class ProbationNode (val adjacentNode: AdjacentNode) {
    val duplicateEndpoints = mutableSetOf<List<Heartbeat.SocketEndpoint>>()

    fun updateOnHeartbeat(heartbeatMessage: Heartbeat.HeartbeatMessage) {
        val endpointsList = heartbeatMessage.endpointsList

        duplicateEndpoints.add(endpointsList)
    }
}
