/*
 * Reacts to a sync-complete event by dropping standalone build tracking for indices that the event
 * already lists as DISTRIBUTED. For each such index, it scans the coordinator's in-process map of
 * node to job info. It clears only the first entry whose internal index id matches. Indices with
 * no matching entry are skipped.
 */
package com.aerospike.vector.index

import com.aerospike.vector.client.proto.IndexMode
import com.aerospike.vector.index.events.IndexSyncComplete

internal class IndexSyncCompleteAction(
    private val indexSyncComplete: IndexSyncComplete,
    private val coordinator: StandaloneIndexCoordinator
) {

    suspend fun execute() {
        val alreadySynced = indexSyncComplete.currentIndices.filter {
            it.definition.mode == IndexMode.DISTRIBUTED
        }

        alreadySynced.forEach { syncedIndex ->
            val nodesBuildingIndex = coordinator.inProcessIndices
            val relevantNodeBuildingIndex = nodesBuildingIndex.entries.firstOrNull {
                it.value.internalIndexId == syncedIndex.internalIndexId
            }
            if (relevantNodeBuildingIndex != null) {
                val (nodeId, standaloneJobInfo) = relevantNodeBuildingIndex

                coordinator.clearInProcessInfo(nodeId, standaloneJobInfo.internalIndexId)
            }
        }
    }
}
