/*
 * Keeps this node's hybrid logical clock in step with the cluster through the meta store. A
 * CancellableFlow on a one-thread coroutine scope runs refreshClusterMeta. Each refresh merges the
 * stored node and cluster HLC values into the local clock, writes the new reading back and
 * publishes it as a gauge. Cluster state arrives by event-bus handlers, and the refresh reads it
 * to decide whether this node writes the cluster HLC.
 */
package com.aerospike.vector.cluster

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.VectorDbStatus
import com.aerospike.vector.cluster.events.ClusterStateChanged
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.cluster.ClusterMetaStore
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.io.Closeable
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class ClusterMetaMonitor @Inject constructor(
    private val clusterMetaStore: ClusterMetaStore,
    private val hlcClock: HlcClock,
    private val errorRegistry: ErrorRegistry,
    private val selfNodeId: NodeId,
    private val clusterMetrics: ClusterMetrics,
    eventBus: MBassador<Any>
): Closeable {

    /**
     * A single thread means refreshes never overlap.
     */
    private val executor: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    private val coroutineScope: CoroutineScope = CoroutineScope(executor + SupervisorJob())
    private val cancellableFlow = CancellableFlow(5000L, 0L, coroutineScope) {
        refreshClusterMeta()
    }

    /**
     * Holds the invalid state until the first ClusterStateChanged event; the atomic reference lets
     * the bus thread publish state that the refresh thread reads.
     */
    private val currentClusterState: AtomicReference<ClusterState> = AtomicReference(ClusterState.INVALID_INSTANCE)

    init {
        // Registers the @Handler methods below during construction.
        eventBus.subscribe(this)
    }

    private suspend fun refreshClusterMeta() {
        runCatching {
            // Because runCatching is inline, this return leaves refreshClusterMeta itself, so
            // nothing is done until the database has started.
            if (VectorDbStatus.started.get().not()) return

            // Update the instance hlc from the value stored for this node.
            try {
                // Each step has its own try, so a failure is recorded and the later steps still
                // run.
                clusterMetaStore.getSelfHlcClock()?.also { hlcTimestamp ->
                    hlcClock.update(hlcTimestamp)
                }
            } catch (e: Exception) {
                errorRegistry.record(Exception("error loading HLC for $selfNodeId", e))
            }

            // Update the instance hlc from the cluster hlc.
            try {
                clusterMetaStore.getHlcClock()?.also { hlcTimestamp ->
                    hlcClock.update(hlcTimestamp)
                }
            } catch (e: Exception) {
                errorRegistry.record(Exception("error loading cluster HLC", e))
            }

            // Read after both merges so the value written back accounts for the timestamps just
            // loaded.
            val hlcNow = hlcClock.now()

            // Store our instance hlc.
            try {
                clusterMetaStore.storeSelfHlcClock(hlcNow)
            } catch (e: Exception) {
                errorRegistry.record(Exception("error storing HLC for $selfNodeId", e))
            }

            // Only the principal stores its instance hlc as the cluster hlc.
            try {
                if (currentClusterState.get().principal() == selfNodeId) {
                    clusterMetaStore.storeHlcClock(hlcNow)
                }
            } catch (e: Exception) {
                errorRegistry.record(Exception("error storing cluster HLC", e))
            }

            clusterMetrics.hlcTimestampGauge.setValue(hlcNow.timestamp.toLong())

        }.onFailure {
            // Records anything outside the per-step try blocks, so refreshClusterMeta does not
            // throw.
            errorRegistry.record(it)
        }
    }

    override fun close() {
        // Stops refresh work before the flow and its thread are closed.
        coroutineScope.cancel()
        cancellableFlow.close()
        executor.close()
    }

    @Handler
    private fun handleClusterStateChanged(event: ClusterStateChanged) {
        currentClusterState.set(event.clusterState)
    }

    @Handler
    private fun onShutdown(event: ShutdownEvent) {
        close()
    }

}
