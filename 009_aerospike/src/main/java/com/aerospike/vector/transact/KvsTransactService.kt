/*
 * Routes key-value record requests to the storage layer and keeps the vector indices in step with
 * stored data. A put writes the new record while reading back the previous version's indexed
 * vector fields, marks that old version's graph vertices invalid, then enqueues the new vectors
 * for indexing. A delete reads the record, removes it, then invalidates its vertices. The
 * search-side get fetches records for ANN results and keeps only those whose stored vector still
 * equals the graph vertex's vector. Index failures are collected across all indices and raised
 * once as RESOURCE_EXHAUSTED after the loop.
 */
package com.aerospike.vector.transact

import com.aerospike.vector.client.DeleteRequest
import com.aerospike.vector.client.GetRequest
import com.aerospike.vector.client.Key
import com.aerospike.vector.client.ProjectionFilter
import com.aerospike.vector.client.ProjectionSpec
import com.aerospike.vector.client.ProjectionType
import com.aerospike.vector.client.PutRequest
import com.aerospike.vector.client.Record
import com.aerospike.vector.client.Vector
import com.aerospike.vector.index.IndexDefinitionWithTimestamp
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.index.Indexer
import com.aerospike.vector.index.metrics.IndexMetricsRegistry
import com.aerospike.vector.projection.asProjectionIncludes
import com.aerospike.vector.projection.getProjectionForVectorRecord
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecord
import com.aerospike.vector.storage.StorageRecordGrpcConverter
import com.aerospike.vector.storage.StorageRecordId
import com.aerospike.vector.storage.conversions.toStorageRecordId
import com.aerospike.vector.toGrpc
import com.aerospike.vector.toLocal
import io.grpc.Status
import io.grpc.StatusRuntimeException
import jakarta.inject.Inject

class KvsTransactService @Inject constructor(
    private val storageKvs: StorageKvs,
    private val storageRecordGrpcConverter: StorageRecordGrpcConverter,
    private val indexService: IndexService,
    private val indexer: Indexer,
    private val indexMetricsRegistry: IndexMetricsRegistry
) {

    suspend fun put(putRequest: PutRequest) {
        val key = putRequest.key

        val storageId = key.toStorageRecordId()
        val recordFields = putRequest.fieldsList.toLocal()
        val storageRecord = StorageRecord(storageId, recordFields)

        val operationOptions = StorageOptions(
            sendKey = true
        )

        // The read options limit the previous-record read to the currently indexed vector fields.
        val getOperationOptions = getGetOperationOptions()

        // The previous version of the record is read so its graph vertices can be invalidated.
        val olderRecord = storageKvs.getAndPut(storageRecord, getOperationOptions, operationOptions)
        // A null result means no earlier version existed, so there is nothing to invalidate;
        // passing false keeps these overwrite invalidations out of the delete metrics.
        if (olderRecord != null) {
            handleRecordDelete(olderRecord, isOrganicDelete = false)
        }
        // If invalidation throws, this call is not reached, although the new record has already
        // been written.
        handleRecordUpdate(storageRecord)
    }

    private fun getGetOperationOptions(): StorageOptions {
        val vectorFields = indexService.getIndicesWithTimestamps().map { it.definition.field }
        // For example, indices on fields "a" and "b" give an include projection of those two
        // fields; with no indices a NONE include is used, so no fields are fetched.
        val getOperationProjectionSpec = if (vectorFields.isNotEmpty()) {
            vectorFields.asProjectionIncludes()
        } else {
            ProjectionSpec.newBuilder()
                .setInclude(ProjectionFilter.newBuilder().setType(ProjectionType.NONE).build()).build()
        }
        return StorageOptions(projectionSpec = getOperationProjectionSpec)
    }

    suspend fun get(getRequest: GetRequest): Record? {
        val key = getRequest.key
        val storageRecordId = key.toStorageRecordId()
        val storageOptions = StorageOptions(projectionSpec = getRequest.projectionSpec)
        // A missing record yields null; only the Record half of the converter's pair is returned.
        return storageKvs.get(storageRecordId, storageOptions)?.let {
            storageRecordGrpcConverter.toGrpc(it).second
        }
    }

    /**
     * The storage layer's boolean is wrapped into the gRPC Boolean message.
     */
    suspend fun exists(key: Key): com.aerospike.vector.client.Boolean =
        key.toStorageRecordId()
            .let { storageKvs.exists(it) }
            .toGrpc()

    suspend fun get(
        kAnnSearchResults: List<Indexer.KAnnSearchResult>,
        projectionSpec: ProjectionSpec,
        indexDefinitionWithTimestamp: IndexDefinitionWithTimestamp
    ): Map<StorageRecordId, Pair<Key, Record>> {
        val vectorField = indexDefinitionWithTimestamp.definition.field
        // The storage read uses a spec derived from the caller's spec and the vector field, while
        // the final conversion uses the caller's original spec.
        val projectionSpecForQuery = projectionSpec.getProjectionForVectorRecord(vectorField)
        val options = StorageOptions(executeSecondaryIndexes = true, projectionSpec = projectionSpecForQuery)
        val records = storageKvs.get(kAnnSearchResults.map { it.vectorRecordId }, options)

        val vectorIdToGraphVertexVector = kAnnSearchResults.associate { it.vectorRecordId to it.graphVertexVector }
        // Keep only records whose stored vector still matches the vector of the graph vertex.
        return records
            .filter { vectorRecord ->
                val vector = vectorRecord.fields[vectorField]
                // Records without the field, or with a non-Vector value in it, are dropped.
                if (vector !is Vector) {
                    false
                } else {
                    val graphVertexVector = vectorIdToGraphVertexVector[vectorRecord.id]
                    // For example, a vertex built from [1,2] whose record now holds [1,3] is
                    // dropped as stale; an id absent from the map gives null, which also fails the
                    // check.
                    graphVertexVector == vector
                }
            }
            .associate {
                // Results are keyed by storage id.
                it.id to storageRecordGrpcConverter.toGrpc(it, projectionSpec)
            }
    }

    suspend fun delete(request: DeleteRequest) {
        val key = request.key
        val storageRecordId = key.toStorageRecordId()
        // The record is read before deletion so its vectors are known afterwards; if it does not
        // exist, only the delete runs and nothing is invalidated.
        val storageRecord = storageKvs.get(listOf(storageRecordId)).firstOrNull()
        storageKvs.delete(listOf(storageRecordId))
        storageRecord?.let {
            handleRecordDelete(it)
        }
    }

    private fun handleRecordUpdate(storageRecord: StorageRecord) {
        var failed = false
        // A failure on one index does not stop the remaining indices from being processed.
        for (index in indexService.getIndicesWithTimestamps()) {
            val vector = storageRecord.fields[index.definition.field]
            // Only fields holding a Vector, in indices whose shouldIndex accepts this record, are
            // enqueued.
            if (vector is Vector && index.shouldIndex(storageRecord)) {
                try {
                    indexer.enqueueForIndexing(index, storageRecord.id, vector)
                } catch (e: IllegalStateException) {
                    failed = true
                }
            }
        }

        if (failed) {
            throw StatusRuntimeException(Status.RESOURCE_EXHAUSTED)
        }
    }

    private suspend fun handleRecordDelete(storageRecord: StorageRecord, isOrganicDelete: Boolean = true) {
        var failed = false
        for (index in indexService.getIndicesWithTimestamps()) {
            val vector = storageRecord.fields[index.definition.field]
            if (vector is Vector && index.shouldIndex(storageRecord)) {
                // Metrics are recorded only for organic deletes, not for invalidations caused by a
                // put.
                val metrics = if (isOrganicDelete) indexMetricsRegistry.getMetricFor(index) else null
                val timer = metrics?.deleteTotal?.time()
                try {
                    indexer.markGraphVerticesInvalid(index, storageRecord.id, vector)
                    metrics?.deleteSuccesses?.inc()
                } catch (e: IllegalStateException) {
                    failed = true
                    metrics?.deleteErrors?.inc()
                } finally {
                    // The timer is stopped in finally so failed attempts are timed too.
                    timer?.stop()
                }
            }
        }

        if (failed) {
            throw StatusRuntimeException(Status.RESOURCE_EXHAUSTED)
        }
    }
}
