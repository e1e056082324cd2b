/*
 * Keeps this node's view of the cluster and of which nodes hold which roles, rebuilt from internal
 * exchange events received on an MBassador bus. On an internal success event, each node's payload
 * roles are sorted into per-role lists ordered by descending unsigned node id. These lists and the
 * cluster state are packed into one ClusterServiceState, swapped into an atomic reference, and
 * then an external success event is published. On internal failure the reference falls back to an
 * invalid state and a failure event is published. Each accessor reads the reference once, so use
 * snapshot when several values must agree.
 */
package com.aerospike.vector.exchange

import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.config.NodeRoleSet
import com.aerospike.vector.exchange.events.ExchangeFailed
import com.aerospike.vector.exchange.events.ExchangeSuccessful
import com.aerospike.vector.exchange.events.InternalExchangeFailed
import com.aerospike.vector.exchange.events.InternalExchangeSuccessful
import com.aerospike.vector.node.NodeId

import jakarta.inject.Inject
import jakarta.inject.Singleton

import java.util.concurrent.atomic.AtomicReference

import mu.KLogger
import mu.KotlinLogging

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class ExchangeClusterStateService @Inject constructor(
    private val selfNodeId: NodeId,
    private val eventBus: MBassador<Any>
) {

    /**
     * Sentinel holding ClusterState.INVALID_INSTANCE and empty node lists. It is the value before
     * the first successful exchange and again after any failed one.
     */
    private val invalidClusterServiceState = ClusterServiceState(
        selfNodeId,
        ClusterState.INVALID_INSTANCE,
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList()
    )

    /**
     * Replacing the whole state in one set lets readers go without locks. Only the two
     * synchronized handlers write it.
     */
    private val currentClusterServiceStateRef: AtomicReference<ClusterServiceState> = AtomicReference(invalidClusterServiceState)

    val clusterState: ClusterState
        get() = currentClusterServiceStateRef.get().clusterState

    val indexerNodes: List<NodeId>
        get() = currentClusterServiceStateRef.get().indexerNodes

    val indexQueryNodes: List<NodeId>
        get() = currentClusterServiceStateRef.get().indexQueryNodes

    val kvReadNodes: List<NodeId>
        get() = currentClusterServiceStateRef.get().kvReadNodes

    val kvWriteNodes: List<NodeId>
        get() = currentClusterServiceStateRef.get().kvWriteNodes

    val snapshot: ClusterServiceState
        get() = currentClusterServiceStateRef.get()

    val principal: NodeId?
        get() = currentClusterServiceStateRef.get().principal

    val indexerPrincipal: NodeId?
        get() = currentClusterServiceStateRef.get().indexerPrincipal

    /**
     * Reads the current cluster state once, then defers to the overload below.
     */
    fun isPrincipal(): Boolean {
        val currentClusterState = currentClusterServiceStateRef.get().clusterState
        return isPrincipal(currentClusterState)
    }

    fun isIndexerNode(): Boolean {
        return currentClusterServiceStateRef.get().isIndexerNode()
    }

    fun isIndexQueryNode(): Boolean {
        return currentClusterServiceStateRef.get().isIndexQueryNode()
    }

    /**
     * An invalid state never makes this node principal, whatever principal() would return.
     */
    fun isPrincipal(clusterState: ClusterState): Boolean {
        return clusterState.isValid && clusterState.principal() == selfNodeId
    }

    /**
     * Derived from the sorted indexer list rather than the stored indexerPrincipal. The highest
     * unsigned id wins: ids 5 and -1 (as Long) give -1 first, since it becomes 0xFFFFFFFFFFFFFFFF
     * unsigned.
     */
    val isIndexerPrincipal: Boolean
        get() {
            val indexerNodes = currentClusterServiceStateRef.get().indexerNodes
            return indexerNodes.isNotEmpty() && indexerNodes[0] == selfNodeId
        }

    fun hasMembershipChanged(clusterState: ClusterState): Boolean {
        return currentClusterServiceStateRef.get().hasMembershipChanged(clusterState)
    }

    val bestKvsReadNode: NodeId?
        get() = currentClusterServiceStateRef.get().getBestKvsReadNode()

    val bestKvsWriteNode: NodeId?
        get() = currentClusterServiceStateRef.get().getBestKvsWriteNode()

    companion object {
        val log: KLogger = KotlinLogging.logger {}
    }

    /**
     * Placed after all property initializers, so the reference and sentinel exist before any
     * handler can be called.
     */
    init {
        eventBus.subscribe(this)
    }

    @Handler
    @Synchronized
    private fun handleExchangeSuccessful(internalExchangeSuccessful: InternalExchangeSuccessful) {
        val newIndexerNodes: MutableList<NodeId> = ArrayList()
        val newIndexQueryNodes: MutableList<NodeId> = ArrayList()
        val newKvReadNodes: MutableList<NodeId> = ArrayList()
        val newKvWriteNodes: MutableList<NodeId> = ArrayList()
        val newStandaloneIndexerNodes: MutableList<NodeId> = ArrayList()
        for ((key, payload) in internalExchangeSuccessful.exchangePayloads) {
            val rolesList = payload.getRolesList()
            // The role set is built only to evaluate its allow-flags. One node can land in several
            // lists, or in none.
            val tempNodeRoleSet = NodeRoleSet("temp", rolesList.toSet())
            if (tempNodeRoleSet.allowsIndexUpdate) {
                newIndexerNodes.add(key)
            }
            if (tempNodeRoleSet.allowsAnnQuery) {
                newIndexQueryNodes.add(key)
            }
            if (tempNodeRoleSet.allowsKvsRead) {
                newKvReadNodes.add(key)
            }
            if (tempNodeRoleSet.allowsKvsWrite) {
                newKvWriteNodes.add(key)
            }
            if (tempNodeRoleSet.allowsStandaloneIndexing) {
                newStandaloneIndexerNodes.add(key)
            }
        }
        // Converting to ULong ranks negative ids above positive ones. Lists of zero or one entry
        // need no sort.
        if (newIndexerNodes.size > 1) {
            // Highest unsigned node id first
            newIndexerNodes.sortByDescending { it.toLong().toULong() }
        }
        if (newIndexQueryNodes.size > 1) {
            // Highest unsigned node id first
            newIndexQueryNodes.sortByDescending { it.toLong().toULong() }
        }
        if (newKvReadNodes.size > 1) {
            // Highest unsigned node id first
            newKvReadNodes.sortByDescending { it.toLong().toULong() }
        }
        if (newKvWriteNodes.size > 1) {
            // Highest unsigned node id first
            newKvWriteNodes.sortByDescending { it.toLong().toULong() }
        }
        if (newStandaloneIndexerNodes.size > 1) {
            // Highest unsigned node id first
            newStandaloneIndexerNodes.sortByDescending { it.toLong().toULong() }
        }
        val newClusterServiceState = ClusterServiceState(
            selfNodeId,
            internalExchangeSuccessful.clusterState,
            newIndexerNodes,
            newIndexQueryNodes,
            newKvReadNodes,
            newKvWriteNodes,
            newStandaloneIndexerNodes
        )
        // The new state is stored before ExchangeSuccessful is published, so listeners reacting to
        // it read the updated lists through this service.
        currentClusterServiceStateRef.set(newClusterServiceState)
        log.info { "Cluster state and role update successful $newClusterServiceState" }
        eventBus.publishAsync(
            ExchangeSuccessful(
                internalExchangeSuccessful.clusterState,
                internalExchangeSuccessful.exchangePayloads
            )
        )
    }

    @Handler
    @Synchronized
    private fun handleExchangeFailed(internalExchangeFailed: InternalExchangeFailed) {
        // The state is reset to the sentinel before ExchangeFailed goes out, so listeners see the
        // invalid state.
        currentClusterServiceStateRef.set(invalidClusterServiceState)
        eventBus.publishAsync(
            ExchangeFailed()
        )
    }
}
