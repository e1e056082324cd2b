/*
 * Translates between the storage layer's record ids and records and the gRPC Key and Record
 * messages. Outgoing conversion accepts only AerospikeStorageRecordId and rejects any other id
 * type with IllegalArgumentException. The record form reuses the key conversion, keeps only the
 * fields that the projection spec matches, and attaches Aerospike metadata when present. Incoming
 * conversion hands key parsing to the conversions helpers and rebuilds a StorageRecord from the
 * fields and the optional metadata.
 */
package com.aerospike.vector.storage

import com.aerospike.client.Value
import com.aerospike.vector.toGrpcFields
import com.aerospike.vector.toLocal
import com.aerospike.vector.client.proto.AerospikeRecordMetadata
import com.aerospike.vector.client.proto.Key
import com.aerospike.vector.client.proto.ProjectionSpec
import com.aerospike.vector.client.proto.Record as GrpcRecord
import com.aerospike.vector.projection.matches
import com.aerospike.vector.storage.conversions.toStorageId
import com.aerospike.vector.storage.conversions.toStorageRecordId
import com.google.protobuf.ByteString

public class AerospikeStorageRecordGrpcConverter: StorageRecordGrpcConverter {
    override fun toGrpc(id: StorageRecordId): Key {
        return when (id) {
            is AerospikeStorageRecordId -> {
                val builder = Key.newBuilder()
                id.key.let { asKey ->
                    builder.namespace = asKey.namespace
                    // The set is written only when the key has one; otherwise the proto field
                    // stays at its default.
                    if (asKey.setName != null) {
                        builder.set = asKey.setName
                    }
                    // The runtime Value type of the user key picks which value field of the Key
                    // gets filled: string, bytes, int or long.
                    when(val userKey = asKey.userKey) {
                        is Value.StringValue -> {
                            builder.stringValue = userKey.toString()
                        }
                        is Value.BytesValue -> {
                            // ByteString.copyFrom copies the bytes, so the message does not share
                            // the key's array.
                            builder.bytesValue = ByteString.copyFrom(userKey.getObject() as ByteArray)
                        }
                        is Value.IntegerValue -> {
                            builder.intValue = userKey.toInteger()
                        }
                        is Value.LongValue -> {
                            builder.longValue = userKey.toLong()
                        }
                        else -> {

                        }
                    }
                }
                builder.build()
            }
            else -> {
                throw IllegalArgumentException("unknown id type: ${id::class.java}")
            }
        }
    }

    override fun toGrpc(storageRecord: StorageRecord, projectionSpec: ProjectionSpec): Pair<Key, GrpcRecord> {
        return when(storageRecord.id) {
            is AerospikeStorageRecordId -> {
                Pair(toGrpc(storageRecord.id), GrpcRecord.newBuilder().also { builder ->
                    builder.addAllFields(
                        storageRecord.fields
                            .filter {
                                // Fields whose names the projection rejects are dropped before
                                // conversion. A projection that excludes everything yields a
                                // record with no fields, which still carries any metadata.
                                projectionSpec.matches(it.key)
                            }
                            .toGrpcFields()
                    ).also {
                        // Metadata is optional; when present it must be AerospikeRecordMetadata,
                        // or require throws IllegalArgumentException.
                        storageRecord.metadata?.also { metadata ->
                            require(metadata is AerospikeRecordMetadata)
                            builder.aerospikeMetadata = metadata
                        }
                    }
                }.build())
            }
            else -> {
                throw IllegalArgumentException("unknown id type: ${storageRecord.id::class.java}")
            }
        }
    }

    override fun fromGrpc(key: Key): StorageRecordId {
        return key.toStorageRecordId()
    }

    override fun fromGrpc(key: Key, record: GrpcRecord): StorageRecord {
        val storageRecordId = fromGrpc(key)
        // Metadata is null unless the message explicitly carries it, mirroring how toGrpc writes
        // it only when present.
        val metadata =  if (record.hasAerospikeMetadata()) { record.aerospikeMetadata } else { null }
        val fields = record.fieldsList.toLocal()
        return StorageRecord(storageRecordId, fields, metadata)
    }

    override fun toStorageId(key: Key): StorageId {
        return key.toStorageId()
    }
}
