/*
 * Tracks what one neighbouring node last reported by heartbeat: the newest and previous messages,
 * the receive times, a smoothed latency and a bit history of endpoint changes. updateFromHeartbeat
 * moves the newest message into the penultimate slot and stores the new one. publishChangeEvents
 * then compares the two and posts async events when the adjacency list or the cluster payload
 * differs. Both of these methods are synchronized on the instance.
 */
package com.aerospike.vector.heartbeat

import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.messages.heartbeat.ClusterPayload
import com.aerospike.vector.heartbeat.Heartbeat.HeartbeatMessage
import com.aerospike.vector.heartbeat.events.AdjacencyChanged
import com.aerospike.vector.heartbeat.events.ClusterPayloadChanged
import com.aerospike.vector.hlc.HlcMsgTimestamp
import com.aerospike.vector.hlc.HlcTimestamp
import com.aerospike.vector.node.NodeId

import kotlin.math.abs

import net.engio.mbassy.bus.MBassador

data class AdjacentNode(
    var latestMsgMonotonicTs: ULong,
    var latestMsgReceiveHlcTs: HlcTimestamp,
    var penultimateMsg: HeartbeatMessage? = null,
    var latestMsg: HeartbeatMessage,
    var clusterNameMismatchCount: Int = 0,
    var avgLatency: Double = 0.0,
    var endpointChangeTracker: ULong = 0UL,
) {

    /**
     * Set once from the message given at construction, so later heartbeats do not change it.
     */
    val nodeId = NodeId(latestMsg.nodeId)

    @Synchronized
    fun updateFromHeartbeat(
        heartbeatMessage: HeartbeatMessage,
        now: ULong,
        hlcNow: HlcTimestamp,
    ) {
        val lastEndpoints = latestMsg.endpointsList
        val currentEndpoints = heartbeatMessage.endpointsList
        // Shifting a ULong drops the oldest bit, so the tracker keeps only the last 64 heartbeats.
        val endpointChange = lastEndpoints != currentEndpoints

        // Bit history of endpoint changes, newest heartbeat in the lowest bit.
        endpointChangeTracker =
            (endpointChangeTracker shl 1) + if (endpointChange) 1UL else 0UL

        latestMsgReceiveHlcTs = hlcNow

        latestMsgMonotonicTs = now

        penultimateMsg = latestMsg

        latestMsg = heartbeatMessage

        // Runs after latestMsg is replaced, so it measures the gap between the new message's
        // sender HLC stamp and its local receive HLC.
        val rxtxDiffMs = abs(HlcTimestamp(latestMsg.hlcTs.toULong()).diffMs(latestMsgReceiveHlcTs))

        // Exponential moving average; with ALPHA 0.65, an old average of 10 and a new gap of 20
        // give 13 + 3.5 = 16.5.
        avgLatency = ALPHA * rxtxDiffMs + (1.0 - ALPHA) * avgLatency.toFloat()

        clusterNameMismatchCount = 0
    }

    /**
     * True only when the latest update saw endpoints that differed from the previous message's.
     */
    fun haveEndpointsChanged() = (endpointChangeTracker and 1UL) != 0UL

    @Synchronized
    fun publishChangeEvents(eventBus: MBassador<Any>, networkRttMax: Int) {
        val previousMsg = penultimateMsg
        val currentMsg = latestMsg

        // Nothing to compare until a second heartbeat has been recorded.
        if (previousMsg == null) {
            return
        }

        if (previousMsg.adjacencyList != currentMsg.adjacencyList) {
            eventBus.publishAsync(AdjacencyChanged(nodeId, SystemClock.monotonicClock()))
        }

        if (previousMsg.clusterPayload != currentMsg.clusterPayload) {
            eventBus.publishAsync(
                ClusterPayloadChanged(
                    nodeId,
                    ClusterPayload(currentMsg.clusterPayload),
                    HlcMsgTimestamp(
                        HlcTimestamp(currentMsg.hlcTs.toULong()),
                        latestMsgReceiveHlcTs,
                        SystemClock.monotonicClock(),
                        networkRttMax,
                    ),
                )
            )
        }
    }

    companion object {
        const val ALPHA = 0.65
    }
}
