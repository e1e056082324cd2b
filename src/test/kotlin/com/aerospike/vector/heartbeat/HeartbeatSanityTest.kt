/*
 * Feeds hand-built heartbeat messages to a real AdjacencyMonitor. Each test checks the exception a
 * bad heartbeat raises and that the adjacency set stays empty afterwards. JUnit makes a new class
 * instance for each test by default, so every test gets a fresh monitor and bus, and close shuts
 * both down after it. The heartbeat helper gives every message the monitor's cluster name unless
 * told otherwise, so each test varies only the node id, the endpoints or the cluster name.
 */
package com.aerospike.vector.heartbeat

import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.cluster.ClusterMetrics
import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.config.ClusterConfig
import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.heartbeat.Heartbeat.HeartbeatMessage
import com.aerospike.vector.heartbeat.Heartbeat.SocketEndpoint
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.node.NodeId
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.engio.mbassy.bus.MBassador
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

/**
 * The checks a received heartbeat passes before its sender counts as an adjacent node: a
 * heartbeat of another cluster, one carrying this node's id from other endpoints (a duplicate
 * node id) and this node's own heartbeat are each rejected.
 */
class HeartbeatSanityTest {

    /**
     * The two ids differ only in their last digit: one equals this node's id and the other does
     * not.
     */
    private val selfNodeId = NodeId(0x7f0000011388)
    private val otherNodeId = NodeId(0x7f0000011389)
    /**
     * A heartbeat carrying selfNodeId is treated as a duplicate or as this node's own, depending
     * on whether its endpoints equal this list.
     */
    private val selfEndpoints = listOf(endpoint(5000))
    /**
     * The monitor and the heartbeat helper share this clock, so every test heartbeat is stamped by
     * the clock the monitor holds.
     */
    private val hlcClock = HlcClock()
    private val eventBus = MBassador<Any>()

    /**
     * Heartbeat and interconnect settings are left at their defaults and only the cluster name is
     * set. It must equal CLUSTER_NAME for the accepted case to pass.
     */
    private val adjacencyMonitor = AdjacencyMonitor(
        selfNodeId,
        selfEndpoints,
        ClusterConfig(clusterName = CLUSTER_NAME),
        HeartbeatConfig(),
        InterconnectConfig(),
        hlcClock,
        eventBus,
        ClusterMetrics(hlcClock, selfNodeId, AerospikeMetricRegistry(CLUSTER_NAME), eventBus),
        ErrorRegistry(CLUSTER_NAME),
    )

    @AfterEach
    fun close() {
        // The monitor is closed before the bus it was given is shut down.
        adjacencyMonitor.close()
        eventBus.shutdown()
    }

    @Test
    fun `a heartbeat of this cluster from another node is accepted`() {
        adjacencyMonitor.processHeartbeat(heartbeat(otherNodeId, listOf(endpoint(5001))))

        // The set has exactly one entry, the sender, and never includes this node.
        assertEquals(setOf(otherNodeId), adjacencyMonitor.getAdjacency())
    }

    @Test
    fun `a heartbeat from another cluster is rejected`() {
        assertFailsWith<ClusterNameMismatchException> {
            adjacencyMonitor.processHeartbeat(heartbeat(otherNodeId, listOf(endpoint(5001)), "other-cluster"))
        }
        // The rejected heartbeat leaves nothing in the adjacency.
        assertTrue(adjacencyMonitor.getAdjacency().isEmpty())
    }

    @Test
    fun `a heartbeat carrying this node's id from other endpoints is a duplicate node id`() {
        assertFailsWith<DuplicateNodeIdException> {
            adjacencyMonitor.processHeartbeat(heartbeat(selfNodeId, listOf(endpoint(6000))))
        }
        // Besides throwing, the monitor records that this node's id is in use at other endpoints.
        assertTrue(adjacencyMonitor.hasDuplicateSelfNodeId())
        assertTrue(adjacencyMonitor.getAdjacency().isEmpty())
    }

    @Test
    fun `this node's own heartbeat is rejected`() {
        assertFailsWith<SelfHeartbeatMessageException> {
            adjacencyMonitor.processHeartbeat(heartbeat(selfNodeId, selfEndpoints))
        }
        // The endpoints are identical, so this node heard itself; unlike the duplicate case, the
        // flag stays clear.
        assertFalse(adjacencyMonitor.hasDuplicateSelfNodeId())
        assertTrue(adjacencyMonitor.getAdjacency().isEmpty())
    }

    /**
     * Builds a heartbeat as a peer would send it. The cluster payload carries the cluster name
     * under test and INVALID_INSTANCE as its state.
     */
    private fun heartbeat(
        nodeId: NodeId,
        endpoints: List<SocketEndpoint>,
        clusterName: String = CLUSTER_NAME,
    ): HeartbeatMessage = HeartbeatMessage.newBuilder()
        .setNodeId(nodeId.toLong())
        .setHlcTs(hlcClock.now().timestamp.toLong())
        .addAllEndpoints(endpoints)
        .setClusterPayload(
            Heartbeat.ClusterPayload.newBuilder()
                .setClusterName(clusterName)
                .setClusterState(ClusterState.INVALID_INSTANCE.toGrpc())
        )
        .build()

    private companion object {
        const val CLUSTER_NAME = "vector-cluster"

        // Every endpoint uses the loopback address, so endpoints differ only by port: 5000 for
        // this node, 5001 for the peer and 6000 for the duplicate.
        fun endpoint(port: Int): SocketEndpoint =
            SocketEndpoint.newBuilder().setAddress("127.0.0.1").setPort(port).build()
    }
}
