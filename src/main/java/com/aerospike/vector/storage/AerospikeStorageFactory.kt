/*
 * Hands out the Aerospike-backed storage components behind the StorageFactory interface. Each
 * accessor ignores the storage type it is given and returns the one instance injected into the
 * constructor, so every caller shares the same key-value store, serde, localizer and cleaners.
 * Only storageIdFor builds something new: an AerospikeStorageId made from the namespace and the
 * optional set.
 */
package com.aerospike.vector.storage

import com.aerospike.vector.storage.index.AerospikeStorageIndexCleaner
import com.aerospike.vector.storage.index.AerospikeStorageVerticesCleaner

import jakarta.inject.Inject
import jakarta.inject.Singleton

@Singleton
public class AerospikeStorageFactory @Inject constructor(
    private val aerospikeStorageKvs: AerospikeStorageKvs,
    private val aerospikeStorageRecordIdSerde: AerospikeStorageRecordIdSerde,
    private val aerospikeStorageRecordLocalizer: AerospikeStorageRecordIdLocalizer,
    private val aerospikeStorageIndexCleaner: AerospikeStorageIndexCleaner,
    private val aerospikeStorageVerticesCleaner: AerospikeStorageVerticesCleaner,
) : StorageFactory {

    public override fun storageKvs(storageType: StorageType): StorageKvs {
        return aerospikeStorageKvs
    }

    /**
     * A null set is passed through unchanged, giving an id for the namespace with no set.
     */
    public override fun storageIdFor(storageType: StorageType, namespace: String, set: String?): StorageId {
        return AerospikeStorageId(namespace, set)
    }

    public override fun storageRecordIdSerde(storageType: StorageType): StorageRecordIdSerde {
        return aerospikeStorageRecordIdSerde
    }

    public override fun storageRecordLocalizer(storageType: StorageType): StorageRecordIdLocalizer {
        return aerospikeStorageRecordLocalizer
    }

    public override fun storageIndexCleaner(storageType: StorageType): StorageIndexCleaner {
        return aerospikeStorageIndexCleaner
    }

    public override fun storageVerticesCleaner(storageType: StorageType): StorageVerticesCleaner {
        return aerospikeStorageVerticesCleaner
    }
}
