/*
 * Declares two-way conversion between storage records and gRPC Key/Record messages. A key alone
 * maps to a record id or a storage id, and a key plus a record maps to a full storage record.
 */
package com.aerospike.vector.storage

import com.aerospike.vector.client.proto.Key
import com.aerospike.vector.client.proto.ProjectionSpec
import com.aerospike.vector.client.proto.Record
import com.aerospike.vector.projection.INCLUDE_ALL

import kotlin.Pair

// Converts between StorageRecord and grpc Records.
interface StorageRecordGrpcConverter {
    // from key

    fun fromGrpc(key: Key): StorageRecordId
    fun fromGrpc(key: Key, record: Record): StorageRecord

    // to key

    fun toGrpc(id: StorageRecordId): Key
    /**
     * When no projection spec is given, INCLUDE_ALL is used, and the result pairs the key with the
     * record.
     */
    fun toGrpc(storageRecord: StorageRecord,
               projectionSpec: ProjectionSpec = INCLUDE_ALL): Pair<Key, Record>

    fun toStorageId(key: Key): StorageId
}
