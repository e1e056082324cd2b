package com.aerospike.vector.storage

/**
 * Identifies the location of a record in storage (e.g Aerospike namespace/set)
 */
interface StorageId {
    /**
     * A StorageId pairs a storage type with a namespace and an optional set.
     */
    val storageType: StorageType
    val namespace: String
    val set: String?
    fun getRecordId(recordKey: Any): StorageRecordId
    /**
     * getGlobalRecordId is the inverse of this call, mapping backend bytes back to a
     * StorageRecordId.
     */
    fun getStorageSpecificRecordId(id: StorageRecordId): ByteArray
    fun getGlobalRecordId(storageSpecificId: ByteArray): StorageRecordId
}
