/*
 * Converts Aerospike record ids to and from protobuf bytes, either singly or as a list. Only the
 * namespace, the optional set name and the digest are written, so a deserialized id carries no
 * user key. Any id type other than AerospikeStorageRecordId is rejected with
 * IllegalArgumentException.
 */
package com.aerospike.vector.storage

import com.aerospike.client.Key
import com.aerospike.vector.SerializedAerospikeStorageRecordId
import com.aerospike.vector.SerializedAerospikeStorageRecordIdList
import com.google.protobuf.ByteString

import jakarta.inject.Singleton

import java.io.ByteArrayOutputStream

@Singleton
public class AerospikeStorageRecordIdSerde : StorageRecordIdSerde {
    public override fun serialize(id: StorageRecordId): ByteArray {
        return when(id) {
            is AerospikeStorageRecordId -> {
                ByteArrayOutputStream().also {
                    idToSerializedProto(id).writeTo(it)
                }.toByteArray()
            }
            else -> {
                throw IllegalArgumentException("unknown record Id type ${id::class.java}")
            }
        }
    }

    public override fun deserialize(bytes: ByteArray): StorageRecordId {
        val serialized = SerializedAerospikeStorageRecordId.parseFrom(bytes)
        return serializedProtoToId(serialized)
    }

    public override fun serializeList(ids: List<StorageRecordId>): ByteArray {
        // Every id is checked before any is encoded, so a bad entry anywhere fails the whole list
        // with no partial output; this check is also what makes the cast below hold.
        ids.forEach {
            when(it) {
                is AerospikeStorageRecordId -> {}
                else -> {
                    throw IllegalArgumentException("unknown record Id type ${it::class.java}")
                }
            }
        }
        val serialized = SerializedAerospikeStorageRecordIdList.newBuilder()
            .addAllIds(ids.map {
                val id = (it as AerospikeStorageRecordId)
                idToSerializedProto(id)
            })
            .build()

        return ByteArrayOutputStream().also {
            serialized.writeTo(it)
        }.toByteArray()
    }

    public override fun deSerializeToList(bytes: ByteArray): List<StorageRecordId> {
        val serialized = SerializedAerospikeStorageRecordIdList.parseFrom(bytes)
        // An empty byte array parses to a message with no ids, giving an empty list.
        return serialized.idsList.map { serializedProtoToId(it) }
    }

    private fun serializedProtoToId(serialized: SerializedAerospikeStorageRecordId): AerospikeStorageRecordId {
        // A blank set name is read back as null, the inverse of idToSerializedProto leaving the
        // set unset for set-less keys; a whitespace-only set name also reads back as null.
        return AerospikeStorageRecordId(
            Key(
                serialized.namespace,
                serialized.digest.toByteArray(),
                serialized.setName.takeIf { it.isNotBlank() },
                null
            )
        )
    }

    private fun idToSerializedProto(id: AerospikeStorageRecordId): SerializedAerospikeStorageRecordId {
        return SerializedAerospikeStorageRecordId.newBuilder()
            .setNamespace(id.key.namespace).also{
                // The set name is written only when present, so set-less keys leave the proto
                // string empty.
                if (id.key.setName != null) {
                    it.setSetName(id.key.setName)
                }
            }
            .setDigest(ByteString.copyFrom(id.key.digest))
            .build()
    }
}
