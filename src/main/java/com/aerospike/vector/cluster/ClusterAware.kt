/*
 * Base class for components that react to cluster changes: on construction it subscribes itself to
 * the MBassador bus, and its handlers record the previous and new cluster state before calling
 * overridable hooks. Subclasses override onClusterStateChange or onIndexSyncComplete and ask
 * isPrincipal about the latest state.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.cluster.events.ClusterStateChanged
import com.aerospike.vector.index.events.IndexSyncComplete
import com.aerospike.vector.node.NodeId
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler
import java.util.concurrent.atomic.AtomicReference

abstract class ClusterAware(
    private val selfNodeId: NodeId,
    protected val eventBus: MBassador<Any>) {
    protected val previousClusterState = AtomicReference(ClusterState.INVALID_INSTANCE)
    protected val currentClusterState = AtomicReference(ClusterState.INVALID_INSTANCE)

    init {
        eventBus.subscribe(this)
    }

    open fun onClusterStateChange() {}

    open fun onIndexSyncComplete(indexSyncComplete: IndexSyncComplete) {}

    protected fun isPrincipal() : Boolean {
        val clusterState = currentClusterState.get()
        return (clusterState.isValid && (clusterState.principal() == selfNodeId))
    }

    @Handler
    private fun handleClusterStateChange(clusterStateChanged: ClusterStateChanged) {
        // Locking on this keeps two concurrent state events from interleaving their
        // previous/current updates and hook calls.
        synchronized(this) {
            previousClusterState.set(currentClusterState.get())
            currentClusterState.set(clusterStateChanged.clusterState)
            onClusterStateChange()
        }
    }

    @Handler
    private fun handleIndexSyncComplete(indexSyncComplete: IndexSyncComplete) {
        onIndexSyncComplete(indexSyncComplete)
    }
}
