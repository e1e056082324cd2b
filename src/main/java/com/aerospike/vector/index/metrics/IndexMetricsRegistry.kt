/*
 * Holds one PerIndexMetrics per internal index id, built on first request with the index's mode
 * from the catalog and unregistered on removal. It subscribes itself to the event bus and sets the
 * mode gauge of every index listed in each IndexSyncComplete event.
 */
package com.aerospike.vector.index.metrics

import com.aerospike.connect.metrics.AerospikeMetricRegistry
import com.aerospike.vector.index.IndexCatalog
import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.events.IndexSyncComplete
import jakarta.inject.Inject
import jakarta.inject.Singleton
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler
import java.util.concurrent.ConcurrentHashMap

@Singleton
class IndexMetricsRegistry @Inject constructor(
    private val metricsRegistry: AerospikeMetricRegistry,
    private val eventBus: MBassador<Any>,
    private val indexCatalog: IndexCatalog,
) {

    init {
        eventBus.subscribe(this)
    }

    private val metrics = ConcurrentHashMap<InternalIndexId, PerIndexMetrics>()
    fun getMetricFor(internalIndexId: InternalIndexId): PerIndexMetrics {
        // computeIfAbsent builds the entry at most once per id; if the catalog has no definition,
        // the exception propagates and nothing is stored.
        return metrics.computeIfAbsent(internalIndexId) {
            PerIndexMetrics(
                metricsRegistry, internalIndexId, eventBus,
                indexCatalog.getInternalIndexDefinition(internalIndexId)?.definition?.mode
                    ?: throw IllegalStateException("could not find internalIndexDefinition")
            )
        }
    }


    fun removeMetricFor(internalIndexId: InternalIndexId) {
        // Removing an unknown id returns null, so the call does nothing.
        metrics.remove(internalIndexId)?.removeFromRegistry()
    }

    @Handler
    private fun handleIndexSyncComplete(indexSyncComplete: IndexSyncComplete) {
        indexSyncComplete.currentIndices.forEach {
            // Also creates entries for indices not seen before; the gauge holds the mode's
            // protobuf enum number.
            getMetricFor(it.internalIndexId).indexMode.value = it.definition.mode.number.toLong()
        }
    }
}
