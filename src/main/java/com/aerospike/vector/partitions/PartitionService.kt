/*
 * Tracks which partitions this node masters and updates that each time a cluster exchange event
 * arrives on the event bus. After a successful exchange it runs the partition assigner twice, once
 * over the epoch members and once over the indexer nodes. It then publishes both maps, with this
 * node's lists, as one immutable state. After a failed exchange it reverts to an empty state and
 * records an error. Readers get the current state without locking, while the two synchronized
 * handlers serialize the updates.
 */
package com.aerospike.vector.partitions

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.exchange.events.ExchangeFailed
import com.aerospike.vector.exchange.events.ExchangeSuccessful
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.StorageType
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.util.concurrent.atomic.AtomicReference
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class PartitionService @Inject constructor(
    private val selfNodeId: NodeId,
    private val partitionAssigner: PartitionAssigner,
    private val storageType: StorageType,
    private val clusterServiceState: ExchangeClusterStateService,
    eventBus: MBassador<Any>,
    private val errorRegistry: ErrorRegistry,
) {
    companion object {
        val log: KLogger = KotlinLogging.logger {}

        /**
         * Empty state held before the first successful exchange and after any failure, so both
         * getters then return no partitions.
         */
        private val INVALID_STATE = PartitionServiceState(
            masterPartitions = listOf(),
            partitionMap = mapOf(),
            indexerMasterPartitions = listOf(),
            indexerPartitionMap = mapOf()
        )
    }

    /**
     * Keeping the whole state in one reference means a reader never sees the cluster lists from
     * one exchange mixed with indexer lists from another.
     */
    private val state = AtomicReference(INVALID_STATE)

    init {
        eventBus.subscribe(this)
    }

    fun getMasterPartitions(): List<Int> = state.get().masterPartitions

    fun getIndexerMasterPartitions(): List<Int> = state.get().indexerMasterPartitions

    @Handler
    @Synchronized
    private fun handleExchangeCompleted(
        exchangeSuccessful: ExchangeSuccessful
    ) {
        val snapshot = clusterServiceState.snapshot
        val newPartitionMap = generateMasterPartitionAssignments(
            nodes = snapshot.clusterState.epoch.members
        )

        // A node missing from the members gets an empty list, not null.
        val newMasterPartitions = newPartitionMap[selfNodeId] ?: listOf()

        val newIndexerPartitionMap = generateMasterPartitionAssignments(
            nodes = snapshot.indexerNodes
        )

        val newIndexerMasterPartitions = newIndexerPartitionMap[selfNodeId] ?: listOf()

        val newState = PartitionServiceState(
            masterPartitions = newMasterPartitions,
            partitionMap = newPartitionMap,
            indexerMasterPartitions = newIndexerMasterPartitions,
            indexerPartitionMap = newIndexerPartitionMap,
        )
        state.set(newState)
        log.info { "owning ${newMasterPartitions.size} partitions" }
        log.debug { "owned partitions $newMasterPartitions" }
        log.info { "owning ${newIndexerMasterPartitions.size} indexer partitions" }
        log.debug { "owned indexer partitions $newIndexerMasterPartitions" }
    }

    @Handler
    @Synchronized
    private fun handleExchangeFailed(
        exchangeFailed: ExchangeFailed
    ) {
        // Ownership is dropped entirely after a failed exchange rather than kept from the last
        // good one.
        state.set(INVALID_STATE)

        errorRegistry.record(Exception("relinquishing all partition ownership in cluster failed state"))
    }

    private fun generateMasterPartitionAssignments(nodes: List<NodeId>): Map<NodeId, List<Int>> {
        // With no nodes the assigner is never called, so an empty indexer list yields no indexer
        // partitions.
        if (nodes.isEmpty()) return mapOf()

        val partitionAssignments = partitionAssigner.assign(
            numPartitions = storageType.numPartitions(),
            replicationFactor = 1,
            nodes = nodes
        )
        // A node masters every partition whose assignment group it heads.
        return nodes.associateWith { nodeId ->
            partitionAssignments.filter { (_, nodesInAssignmentGroup) ->
                nodesInAssignmentGroup[0] == nodeId
            }.map { it.key.toInt() }.toList()
        }
    }
}
