/*
 * Maps each StorageType to the matching storage components, so callers pick one backend and obtain
 * its ids, key-value store, serde, localizer and cleaner together.
 */
package com.aerospike.vector.storage

/**
 * Creates storage layers supporting the specific storage type
 */
interface StorageFactory {
    fun storageIdFor(storageType: StorageType, namespace: String, set: String?) : StorageId
    fun storageKvs(storageType: StorageType) : StorageKvs
    fun storageRecordIdSerde(storageType: StorageType) : StorageRecordIdSerde
    fun storageRecordLocalizer(storageType: StorageType) : StorageRecordIdLocalizer
    fun storageIndexCleaner(storageType: StorageType): StorageIndexCleaner
}
