/*
 * Keeps the local hybrid logical clock in step with clock values held in the cluster metadata
 * store. refreshClusterMeta is the body of a CancellableFlow that runs on a scope backed by one
 * dedicated thread. Each pass merges the stored node clock and the stored cluster clock into
 * hlcClock and reads the current time. It writes that time back for this node, and for the cluster
 * when isPrincipal holds, then publishes it as a gauge. Errors are recorded in errorRegistry
 * instead of being thrown, and close (also run on ShutdownEvent) cancels the scope, the flow and
 * the thread.
 */
package com.aerospike.vector.cluster

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.cluster.ClusterMetaStore
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.io.Closeable
import java.util.concurrent.Executors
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
    eventBus: MBassador<Any>,
) : ClusterAware(selfNodeId, eventBus), Closeable {

    /**
     * A single thread backs the scope, so coroutines launched on it never run in parallel.
     */
    private val executor: ExecutorCoroutineDispatcher =
        Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope.
     */
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())

    private val cancellableFlow = CancellableFlow(5000, 0, coroutineScope) {
        refreshClusterMeta()
    }

    /**
     * Syncs the local HLC with the stored node and cluster clocks, stores the
     * current time back and publishes it as a metric.
     */
    private suspend fun refreshClusterMeta() {
        // The outer catch takes anything the inner blocks don't, such as failures in now() or the
        // gauge, so a pass never throws.
        try {
            try {
                val selfHlc = clusterMetaStore.getSelfHlcClock()

                if (null != selfHlc) {
                    hlcClock.update(selfHlc)
                }
            } catch (e: Exception) {
                errorRegistry.record(Exception("error loading HLC for $selfNodeId", e))
            }

            try {
                val clusterHlc = clusterMetaStore.getHlcClock()

                if (null != clusterHlc) {
                    hlcClock.update(clusterHlc)
                }
            } catch (e: Exception) {
                errorRegistry.record(Exception("error loading cluster HLC", e))
            }

            // Read only after both merges, so the stored value reflects every clock just loaded.
            val now = hlcClock.now()

            try {
                clusterMetaStore.storeSelfHlcClock(now)
            } catch (e: Exception) {
                errorRegistry.record(Exception("error storing HLC for $selfNodeId", e))
            }

            // Only the principal node writes the cluster-wide clock; others just read it.
            if (isPrincipal()) {
                try {
                    clusterMetaStore.storeHlcClock(now)
                } catch (e: Exception) {
                    errorRegistry.record(Exception("error storing cluster HLC", e))
                }
            }

            clusterMetrics.hlcTimestampGauge.setValue(now.timestamp.toLong())
        } catch (t: Throwable) {
            errorRegistry.record(t)
        }
    }

    /**
     * The executor is closed last, after the scope and flow using its thread are cancelled.
     */
    override fun close() {
        coroutineScope.cancel()
        cancellableFlow.close()
        executor.close()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }
}
