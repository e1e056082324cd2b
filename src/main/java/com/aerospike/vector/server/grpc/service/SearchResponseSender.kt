/*
 * Streams nearest-neighbor search hits to a gRPC caller, closest first. Execute fetches the key
 * and projected record for each hit through the key-value transact service and pairs each with its
 * distance. It then sorts the results by ascending distance, sends them and completes the stream.
 * Any failure, including in the fetch, is counted as a metrics error, recorded and sent to the
 * caller in place of completion.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.vector.client.proto.Key
import com.aerospike.vector.client.proto.Neighbor
import com.aerospike.vector.client.proto.Record
import com.aerospike.vector.client.proto.VectorSearchRequest
import com.aerospike.vector.index.Indexer
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.storage.StorageRecordId
import io.grpc.stub.StreamObserver

internal class SearchResponseSender
internal constructor(
    private val neighbors: List<Indexer.KAnnSearchResult>,
    private val transactService: GrpcTransactService,
    private val request: VectorSearchRequest,
    private val indexDefinition: InternalIndexDefinition,
    private val responseObserver: StreamObserver<Neighbor>,
    private val metricsHandler: MetricsHandler,
) {
    suspend fun execute() {
        try {
            // With no hits the fetch is skipped, and the caller gets an empty stream that still
            // completes and counts as a success.
            if (neighbors.isNotEmpty()) {
                // distances by record id, used to fill in each neighbor below.
                val idDistanceMap: Map<StorageRecordId, Float> =
                    neighbors.associate { it.vectorRecordId to it.distanceFromQueryVector }

                // Neighbors are built from what the fetch returns rather than from the hit list,
                // so a hit the fetch leaves out is not sent. Sorting then sends distances 0.7 and
                // 0.2 as 0.2 first.
                transactService
                    .kvsTransactService
                    .get(neighbors, request.projection, indexDefinition)
                    .map { idKeyAndRecord: Map.Entry<StorageRecordId, Pair<Key, Record>> ->
                        Neighbor.newBuilder()
                            .let {
                                it.key = idKeyAndRecord.value.first
                                it.record = idKeyAndRecord.value.second
                                // The !! throws if the fetch returns an id that is not among the
                                // hits, and the catch below turns that into an error reply.
                                it.distance = idDistanceMap[idKeyAndRecord.key]!!
                                it
                            }
                            .build()
                    }
                    .sortedBy { it.distance }
                    .forEach(responseObserver::onNext)
            }

            responseObserver.onCompleted()
            metricsHandler.onSuccess()
        } catch (e: Throwable) {
            metricsHandler.onError()
            transactService.errorRegistry.record(e)
            responseObserver.onError(e.toStatusRuntimeException())
        }
    }
}
