/*
 * Converts record ids and records between storage types and the gRPC client Key and Record
 * messages, in both directions.
 */
package com.aerospike.vector.storage

import com.aerospike.vector.client.ProjectionSpec
import com.aerospike.vector.projection.INCLUDE_ALL
import kotlin.Pair

/**
 * Converter functionality used to exchange data via GRPC remote calls
 */
interface StorageRecordGrpcConverter {

    fun toGrpc(id: StorageRecordId) : com.aerospike.vector.client.Key

    /**
     * Without a projectionSpec it uses INCLUDE_ALL; the result pairs the gRPC key with its record
     * message.
     */
    fun toGrpc(storageRecord: StorageRecord, projectionSpec: ProjectionSpec = INCLUDE_ALL): Pair<com.aerospike.vector.client.Key, com.aerospike.vector.client.Record>

    fun fromGrpc(key: com.aerospike.vector.client.Key) : StorageRecordId
    fun fromGrpc(
        key: com.aerospike.vector.client.Key,
        record: com.aerospike.vector.client.Record): StorageRecord
    fun toStorageId(key: com.aerospike.vector.client.Key): StorageId
}
