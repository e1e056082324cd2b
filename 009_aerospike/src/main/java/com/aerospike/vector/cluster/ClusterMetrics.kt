/*
 * Publishes this node's cluster and heartbeat figures to the metric registry as gauges and
 * counters. Each gauge is fetched or created by name, then unwrapped to its settable delegate,
 * which the class writes directly. The node id is set once at construction. Cluster size, key and
 * timestamp are rewritten on each cluster-state change. Adjacency size is re-read from the
 * adjacency monitor on node added and removed events. Heartbeat counters are bumped by callers.
 */
package com.aerospike.vector.cluster

import com.aerospike.connect.metrics.AerospikeGauge
import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.DefaultSettableGauge
import com.aerospike.connect.metrics.SettableGauge
import com.aerospike.connect.metrics.TickerPriority
import com.aerospike.vector.heartbeat.AdjacencyMonitor
import com.aerospike.vector.heartbeat.events.NodeAdded
import com.aerospike.vector.heartbeat.events.NodeRemoved
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.node.NodeId
import jakarta.inject.Inject
import jakarta.inject.Singleton
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class ClusterMetrics @Inject constructor(
    private val hlcClock: HlcClock,
    selfNodeId: NodeId,
    metricRegistry: AerospikeMetricRegistry,
    private val adjacencyMonitor: AdjacencyMonitor,
    eventBus: MBassador<Any>
): ClusterAware(selfNodeId, eventBus) {

    private val tickerPriority = TickerPriority("vdb", 0)

    /**
     * The factory lambda gives a zero-valued gauge for first registration, and the two casts throw
     * ClassCastException at construction if the registry returns a different gauge type. The node
     * id alone uses priority -1; the other metrics share priority 0.
     */
    private val nodeIdGauge: SettableGauge<Long> =
        (metricRegistry.gauge(NODE_ID, tickerPriority = TickerPriority("vdb", -1)) {
            DefaultSettableGauge(0L)
        } as AerospikeGauge<*>).delegate as SettableGauge<Long>
    private val clusterSizeGauge: SettableGauge<Long> =
        (metricRegistry.gauge(CLUSTER_SIZE, tickerPriority = tickerPriority) {
            DefaultSettableGauge(0L)
        } as AerospikeGauge<*>).delegate as SettableGauge<Long>
    private val clusterKeyGauge: SettableGauge<Long> =
        (metricRegistry.gauge(CLUSTER_KEY, tickerPriority = tickerPriority) {
            DefaultSettableGauge(0L)
        } as AerospikeGauge<*>).delegate as SettableGauge<Long>
    private val clusterTimestampGauge: SettableGauge<Long> =
        (metricRegistry.gauge(CLUSTER_TIMESTAMP, tickerPriority = tickerPriority) {
            DefaultSettableGauge(0L)
        } as AerospikeGauge<*>).delegate as SettableGauge<Long>
    /**
     * Public, unlike the other gauges, and nothing in this class writes it, so its value is set by
     * outside code.
     */
    val hlcTimestampGauge: SettableGauge<Long> =
        (metricRegistry.gauge(HLC_TIMESTAMP, tickerPriority = tickerPriority) {
            DefaultSettableGauge(0L)
        } as AerospikeGauge<*>).delegate as SettableGauge<Long>

    private val heartbeatsReceived =
        metricRegistry.counter(HEARTBEATS_RECEIVED, tickerPriority = tickerPriority)
    private val heartbeatsSent = metricRegistry.counter(HEARTBEATS_SENT, tickerPriority = tickerPriority)
    private val heartbeatAdjacencySize: SettableGauge<Long> =
        (metricRegistry.gauge(HEARTBEAT_ADJACENCY_SIZE, tickerPriority = tickerPriority) {
            DefaultSettableGauge(0L)
        } as AerospikeGauge<*>).delegate as SettableGauge<Long>

    /**
     * Runs after the property initializers above, so nodeIdGauge already exists here; the node id
     * is written only at this point.
     */
    init {
        nodeIdGauge.value = selfNodeId.toLong()
    }

    fun onHeartbeatReceived() {
        heartbeatsReceived.inc()
    }

    fun onHeartbeatSent() {
        heartbeatsSent.inc()
    }

    /**
     * Reads the state once into a local, so size, key and timestamp all come from the same
     * snapshot; size is set even when the state is invalid.
     */
    override fun onClusterStateChange() {
        val clusterState = currentClusterState.get()
        clusterSizeGauge.value = clusterState.epoch.members.size.toLong()

        if (clusterState.isValid) {
            clusterKeyGauge.value = clusterState.epoch.id.toLong()
            clusterTimestampGauge.value = clusterState.epoch.hlcTimestamp.physicalTs().toLong()
        } else {
            clusterKeyGauge.value = 0L
            clusterTimestampGauge.value = hlcClock.now().timestamp.toLong()
        }
    }

    /**
     * Both handlers ignore the event's contents and re-read the count from adjacencyMonitor, so
     * the gauge tracks the monitor's figure rather than counting events.
     */
    @Handler
    private fun handleNodeAdded(nodeAdded: NodeAdded) {
        updateAdjacencySize()
    }

    @Handler
    private fun handleNodeRemoved(nodeRemoved: NodeRemoved) {
        updateAdjacencySize()
    }

    private fun updateAdjacencySize() {
        heartbeatAdjacencySize.value = adjacencyMonitor.adjacencySize.toLong()
    }

    companion object {
        const val NODE_ID = "node-id"
        const val CLUSTER_SIZE = "cluster-size"
        const val CLUSTER_KEY = "cluster-key"
        const val CLUSTER_TIMESTAMP = "cluster-created-timestamp"
        const val HLC_TIMESTAMP = "hlc"
        const val HEARTBEATS_RECEIVED = "heartbeats-received"
        const val HEARTBEATS_SENT = "heartbeats-sent"
        const val HEARTBEAT_ADJACENCY_SIZE = "heartbeats-adjacency-size"
    }
}
