/*
 * Asks one index's graph to replace invalid enterpoints, recording any exception with the index id
 * in the indexer's error registry rather than propagating it.
 */
package com.aerospike.vector.index

internal class ReplaceInvalidEnterpointsAction(private val entry: MutableMap.MutableEntry<InternalIndexId, PerIndexData>, private val indexer: Indexer) {
  suspend operator fun invoke() {
    try {
      entry.value.graph.checkReplaceInvalidEnterpoints()
    } catch (e: Exception) {
      val indexId = entry.key.indexId
      indexer.errorRegistry.record(
        Exception("Error replacing invalid enterpoint for graph index ${indexId.toLogString()}", e)
      )
    }
  }
}
