/*
 * Routes a vector record to the node that should enqueue it for indexing or reindexing under one
 * index definition. The target is the cluster state's best KVS write node, or this node when none
 * is known. Local requests go straight to the Indexer. Remote ones are built into an IndexRequest
 * and sent over the DATA interconnect channel, and the caller suspends until the reply arrives. An
 * optional counter records local enqueues, and an optional timer records remote round trips.
 */
package com.aerospike.vector.index

import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.exchange.ExchangeClusterStateService
import com.aerospike.vector.index.hnsw.GraphVertex
import com.aerospike.vector.index.hnsw.GraphVertexStorageAdaptor
import com.aerospike.vector.interconnect.BlockingInterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.node.NodeId
import com.aerospike.vector.storage.StorageRecordId
import com.codahale.metrics.Counter
import com.codahale.metrics.Timer
import com.google.inject.assistedinject.Assisted
import com.google.protobuf.ByteString
import jakarta.annotation.Nullable
import jakarta.inject.Inject
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred

class ReindexEnqueuer @Inject constructor(
    private val selfNodeId: NodeId,
    private val interconnectService: InterconnectService,
    private val indexer: Indexer,
    private val graphVertexStorageAdaptor: GraphVertexStorageAdaptor,
    private val clusterServiceState: ExchangeClusterStateService,
    @Assisted private val indexDefinition: InternalIndexDefinition,
    @Assisted @Nullable private val localEnqueueCounter: Counter?,
    @Assisted @Nullable private val delegateToOtherNodeTimer: Timer?
) {
    /**
     * Computed once so that every delegated request reuses the definition's internal index id.
     */
    private val indexId = indexDefinition.internalIndexId
    /**
     * Entry point for a graph vertex: its serialized record id is decoded into a storage record
     * id, while its vector and highest graph layer pass through unchanged.
     */
    suspend fun enqueueForIndexing(vertex: GraphVertex, isReindex: Boolean) {
        val vectorRecordId = this.toVectorRecordId(vertex)
        this.enqueueForIndexing(
            vectorRecordId,
            vertex.vector,
            isReindex,
            vertex.highestGraphLayer
        )
    }

    suspend fun enqueueForIndexing(vectorRecordId: StorageRecordId, vector: Vector, isReindex: Boolean, highestGraphLayer: Int?) {
        val bestKvsWriteNode = this.clusterServiceState.bestKvsWriteNode
        // A null best write node keeps the work local, so with no known write node every request
        // is enqueued on this node.
        val toNode = bestKvsWriteNode ?: this.selfNodeId
        if (toNode != this.selfNodeId) {
            this.delegateIndexingRequest(toNode, vectorRecordId, vector, isReindex, highestGraphLayer)
        } else {
            // The counter counts only local enqueues; delegated requests are measured by the timer
            // instead.
            if (this.localEnqueueCounter != null) {
                this.localEnqueueCounter.inc()
            }

            // The flag selects the Indexer's reindex queue over its index queue, and the same flag
            // is forwarded in delegated requests.
            if (isReindex) {
                this.indexer.enqueueForReindexing(this.indexDefinition, vectorRecordId, vector, highestGraphLayer);
            } else {
                this.indexer.enqueueForIndexing( this.indexDefinition, vectorRecordId, vector, highestGraphLayer);
            }
        }
    }

    /**
     * Decoding uses the index's storage type, the same type passed to serializedRecordId when
     * delegating, so both directions agree on the byte format.
     */
    private fun toVectorRecordId(vertex: GraphVertex): StorageRecordId {
        return this.graphVertexStorageAdaptor.deserializedRecordId(
            this.indexDefinition.storageId.storageType,
            vertex.serializedRecordId.exactByteArray()
        )
    }

    // Sends the enqueue request to the given node and waits for its reply.
    private suspend fun delegateIndexingRequest(toNode: NodeId, vectorRecordId: StorageRecordId, vector: Vector, isReindex: Boolean, highestGraphLayer: Int?) {
        // Only one serialized record id is added, so each delegated request carries exactly one
        // record.
        val builder = IndexRequest.newBuilder()
            .setSrcNodeId(this.selfNodeId.id)
            .setInternalIndexId(this.indexId).addVectorRecordSerializedId(
                ByteString.copyFrom(
                    this.graphVertexStorageAdaptor.serializedRecordId(
                        this.indexDefinition.storageId.storageType,
                        vectorRecordId
                    )
                )
            )
            .setVector(vector)
            .setIsReindex(isReindex)
        // The layer is set only when known, widened from Int to Long; otherwise the field is left
        // unset.
        if (highestGraphLayer != null) {
            builder.setHighestGraphLayer(highestGraphLayer.toLong())
        }
        val indexRequest = builder.build()
        // Timing starts before the invoke and is closed in the finally block, so calls that throw
        // are still recorded.
        val timer: Timer.Context? = if (this.delegateToOtherNodeTimer != null) this.delegateToOtherNodeTimer.time() else null
        try {
            // The listener is handed this deferred, and awaiting it ties this suspend call's
            // return to the completion driven by the remote reply.
            val completion = CompletableDeferred<Map<*, *>>()
            this.interconnectService.invoke(
                InterconnectChannelType.DATA,
                toNode,
                IndexServiceInternalGrpc.getEnqueueIndexRecordMethod(),
                indexRequest,
                ENQUEUE_TIMEOUT.toInt(), BlockingInterconnectListener(listOf(toNode), completion)
            )
            completion.await()
        } finally {
            if (timer != null) {
                timer.close()
            }
        }
    }

    companion object {
        /**
         * Five seconds held as milliseconds (5000), converted to Int for the invoke timeout
         * argument.
         */
        private val ENQUEUE_TIMEOUT = Duration.ofSeconds(5L).toMillis()
    }
}
