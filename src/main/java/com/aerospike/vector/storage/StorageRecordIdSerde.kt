/*
 * Converts record ids, singly or as lists, to and from byte arrays for storage.
 */
package com.aerospike.vector.storage

interface StorageRecordIdSerde {
    fun serialize(id: StorageRecordId) : ByteArray
    fun deserialize(bytes: ByteArray) : StorageRecordId
    fun serializeList(ids: List<StorageRecordId>) : ByteArray
    fun deSerializeToList(bytes: ByteArray) : List<StorageRecordId>
}
