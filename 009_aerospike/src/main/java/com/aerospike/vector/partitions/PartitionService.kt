/*
 * Keeps this node's view of partition ownership current by handling cluster exchange events from
 * the event bus. A successful exchange has the assigner split all partitions among the epoch
 * members. It then publishes two snapshots through atomic references: the partitions this node
 * masters, and a map of master partitions per member. A failed exchange demotes each mastered
 * partition to BACKUP and records an error.
 */
package com.aerospike.vector.partitions

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.exchange.events.ExchangeFailed
import com.aerospike.vector.exchange.events.ExchangeSuccessful
import com.aerospike.vector.node.NodeId

import jakarta.inject.Inject
import jakarta.inject.Singleton

import java.util.concurrent.atomic.AtomicReference

import mu.KotlinLogging

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class PartitionService @Inject constructor(
    private val selfNodeId: NodeId,
    private val partitionAssigner: PartitionAssigner,
    eventBus: MBassador<Any>,
    private val errorRegistry: ErrorRegistry
) {
    companion object {
        val log = KotlinLogging.logger {  }
        /**
         * 1 shl 12 gives 4096 partitions, passed to the assigner on every successful exchange.
         */
        const val NUM_PARTITIONS = 1 shl 12
    }
    private val masterPartitionsRef: AtomicReference<List<Int>> = AtomicReference(listOf())
    private val partitionMapRef: AtomicReference<Map<NodeId, List<Int>>> = AtomicReference(mapOf())
    /**
     * Replaced whole and never mutated; only the failure handler reads it, to find mastered
     * partitions.
     */
    private var partitionStates = mapOf<Int, PartitionState>()

    init {
        // Registers both @Handler methods, which get no events until this runs.
        eventBus.subscribe(this)
    }

    fun getPartitionMap(): Map<NodeId, List<Int>> = partitionMapRef.get()
    fun getMasterPartitions(): List<Int> = masterPartitionsRef.get()

    @Handler
    private fun handleExchangeCompleted(exchangeSuccessful: ExchangeSuccessful) {

        val newMasterPartitions = mutableListOf<Int>()

        val partitionAssignments = partitionAssigner.assign(
            NUM_PARTITIONS,
            1,
            exchangeSuccessful.clusterState.epoch.members
        )
        partitionStates = partitionAssignments.mapValues {
            // The first node in each assignment list counts as master, so [self, B] makes the
            // partition MASTER here.
            if (it.value[0] == selfNodeId) {
                newMasterPartitions.add(it.key)
                PartitionState.MASTER
            } else {
                PartitionState.PROLE
            }
        }

        // For each member, the partitions it is master of
        partitionMapRef.set(
            exchangeSuccessful.clusterState.epoch.members.associateWith { nodeId ->
                partitionAssignments.filter { it.value[0] == nodeId }.map { it.key }.toList()
            }
        )

        masterPartitionsRef.set(newMasterPartitions)

        log.info { "owning ${newMasterPartitions.size} partitions" }
        log.debug { "owned partitions $newMasterPartitions" }
    }


    @Handler
    private fun handleExchangeFailed(exchangeFailed: ExchangeFailed) {
        val suspended = mutableListOf<Int>()

        partitionStates = partitionStates.mapValues {
            if (it.value == PartitionState.MASTER) {
                suspended.add(it.key)
                PartitionState.BACKUP
            } else {
                it.value
            }
        }

        // Records an error only when this node mastered something; the partition map and master
        // list stay unchanged.
        if (suspended.isNotEmpty()) {
            errorRegistry.record(Exception("suspending partitions $suspended"))
        }

    }
}
