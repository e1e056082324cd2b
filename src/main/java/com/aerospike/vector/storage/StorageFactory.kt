/*
 * Declares a factory that, for a given StorageType, hands out that backend's key-value store,
 * record-id serde and localizer, and its cleaners for deleted indexes and vertices.
 */
package com.aerospike.vector.storage

interface StorageFactory {
    /**
     * The set may be null.
     */
    fun storageIdFor(
        storageType: StorageType,
        namespace: String,
        set: String?
    ): StorageId

    fun storageKvs(
        storageType: StorageType
    ): StorageKvs

    fun storageRecordIdSerde(
        storageType: StorageType
    ): StorageRecordIdSerde

    fun storageRecordLocalizer(
        storageType: StorageType
    ): StorageRecordIdLocalizer

    fun storageIndexCleaner(
        storageType: StorageType
    ): StorageIndexCleaner

    fun storageVerticesCleaner(
        storageType: StorageType
    ): StorageVerticesCleaner
}
