/*
 * Publishes this node's cluster and heartbeat metrics through the metric registry. Construction
 * registers the gauges and counters, records this node's id and subscribes to the event bus. After
 * that, exchange success and failure events update the cluster size, key and creation timestamp
 * gauges. The heartbeat counters advance only when other code calls onHeartbeatReceived or
 * onHeartbeatSent. The hlc, adjacency and probation gauges are never set here and are left for
 * other code to update.
 */
package com.aerospike.vector.cluster

import com.aerospike.connect.metrics.AerospikeGauge
import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.connect.metrics.DefaultSettableGauge
import com.aerospike.connect.metrics.SettableGauge
import com.aerospike.connect.metrics.TickerPriority
import com.aerospike.vector.exchange.events.ExchangeFailed
import com.aerospike.vector.exchange.events.ExchangeSuccessful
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
    eventBus: MBassador<Any>,
) {

    private val tickerPriority = TickerPriority("vdb", 0)

    /**
     * Each gauge is looked up by name, with the lambda supplying a settable gauge that starts at
     * 0. The result is unwrapped through AerospikeGauge.delegate so this class can set values
     * directly. The node id gauge uses its own ticker priority instead of the shared one.
     */
    private val nodeIdGauge = (metricRegistry.gauge(NODE_ID, tickerPriority = TickerPriority("vdb", -1)) {
        DefaultSettableGauge(0L)
    } as AerospikeGauge<*>).delegate as SettableGauge<Long>
    private val clusterSizeGauge = (metricRegistry.gauge(CLUSTER_SIZE, tickerPriority = tickerPriority) {
        DefaultSettableGauge(0L)
    } as AerospikeGauge<*>).delegate as SettableGauge<Long>
    private val clusterKeyGauge = (metricRegistry.gauge(CLUSTER_KEY, tickerPriority = tickerPriority) {
        DefaultSettableGauge(0L)
    } as AerospikeGauge<*>).delegate as SettableGauge<Long>
    private val clusterTimestampGauge = (metricRegistry.gauge(CLUSTER_TIMESTAMP, tickerPriority = tickerPriority) {
        DefaultSettableGauge(0L)
    } as AerospikeGauge<*>).delegate as SettableGauge<Long>
    /**
     * Public, unlike the other gauges, and never written in this class.
     */
    val hlcTimestampGauge = (metricRegistry.gauge(HLC_TIMESTAMP, tickerPriority = tickerPriority) {
        DefaultSettableGauge(0L)
    } as AerospikeGauge<*>).delegate as SettableGauge<Long>

    private val heartbeatsReceived = metricRegistry.counter(HEARTBEATS_RECEIVED, tickerPriority = tickerPriority)
    private val heartbeatsSent = metricRegistry.counter(HEARTBEATS_SENT, tickerPriority = tickerPriority)

    internal val heartbeatAdjacencySize = (metricRegistry.gauge(HEARTBEAT_ADJACENCY_SIZE, tickerPriority = tickerPriority) {
        DefaultSettableGauge(0L)
    } as AerospikeGauge<*>).delegate as SettableGauge<Long>

    init {
        eventBus.subscribe(this)
        nodeIdGauge.setValue(selfNodeId.toLong())
    }

    internal val heartbeatProbationSize = (metricRegistry.gauge(HEARTBEAT_PROBATION_SIZE, tickerPriority = tickerPriority) {
        DefaultSettableGauge(0L)
    } as AerospikeGauge<*>).delegate as SettableGauge<Long>

    init {
        nodeIdGauge.setValue(selfNodeId.toLong())
    }

    fun onHeartbeatReceived() = heartbeatsReceived.inc()

    fun onHeartbeatSent() = heartbeatsSent.inc()

    /**
     * A failed exchange is reported as the invalid cluster state, so the key gauge drops to 0.
     */
    @Handler
    private fun handleExchangeFailed(exchangeFailed: ExchangeFailed) =
        onClusterStateChange(ClusterState.INVALID_INSTANCE)

    @Handler
    private fun handleExchangeSuccessful(exchangeSuccessful: ExchangeSuccessful) =
        onClusterStateChange(exchangeSuccessful.clusterState)

    /**
     * The size gauge always takes the epoch's member count; only the key and timestamp gauges
     * depend on validity.
     */
    private fun onClusterStateChange(clusterState: ClusterState) {
        clusterSizeGauge.setValue(clusterState.epoch.members.size.toLong())

        // For a valid state the key is the epoch id and the timestamp is the physical part of the
        // epoch's HLC timestamp.
        if (clusterState.isValid) {
            clusterKeyGauge.setValue(clusterState.epoch.id.toLong())
            clusterTimestampGauge.setValue(clusterState.epoch.hlcTimestamp.physicalTs().toLong())
        } else {
            clusterKeyGauge.setValue(0L)
            clusterTimestampGauge.setValue(hlcClock.now().timestamp.toLong())
        }
    }

    /**
     * Names under which the gauges and counters are registered.
     */
    companion object {
        const val NODE_ID = "node-id"
        const val CLUSTER_SIZE = "cluster-size"
        const val CLUSTER_KEY = "cluster-key"
        const val CLUSTER_TIMESTAMP = "cluster-created-timestamp"
        const val HLC_TIMESTAMP = "hlc"
        const val HEARTBEATS_RECEIVED = "heartbeats-received"
        const val HEARTBEATS_SENT = "heartbeats-sent"
        const val HEARTBEAT_ADJACENCY_SIZE = "heartbeats-adjacency-size"
        const val HEARTBEAT_PROBATION_SIZE = "heartbeats-on-probation-size"
    }
}
