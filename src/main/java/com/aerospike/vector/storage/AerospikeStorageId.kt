package com.aerospike.vector.storage

import com.aerospike.client.Key
import com.aerospike.client.Value

/**
 * A namespace and an optional set of the database. A blank set is taken as no set, so an id built
 * from an unset proto field equals one built with null.
 */
class AerospikeStorageId(
    override val namespace: String,
    set: String?,
) : StorageId {
    override val storageType: StorageType
        get() = StorageType.AEROSPIKE

    /**
     * Blank and not just empty: a set of spaces also becomes null.
     */
    override val set: String? = set?.takeIf { it.isNotBlank() }

    override fun getRecordId(recordKey: Any): StorageRecordId {
        // Value.get picks the key's type from the runtime type of recordKey.
        return AerospikeStorageRecordId(Key(namespace, set, Value.get(recordKey)))
    }

    /**
     * The record's digest: the bytes that neighbour lists, enter points and batch buckets store.
     */
    override fun getStorageSpecificRecordId(id: StorageRecordId): ByteArray {
        return id.digest()
    }

    override fun getGlobalRecordId(storageSpecificId: ByteArray): StorageRecordId {
        // Built from the digest alone, so the key has no user key. Namespace and set come from
        // this id.
        return AerospikeStorageRecordId(Key(namespace, storageSpecificId, set, null))
    }

    override fun equals(other: Any?): Boolean =
        other is AerospikeStorageId && namespace == other.namespace && set == other.set

    /**
     * Consistent with equals: a null set hashes as 0.
     */
    override fun hashCode(): Int = 31 * namespace.hashCode() + (set?.hashCode() ?: 0)

    override fun toString(): String = "AerospikeStorageId(namespace=$namespace, set=$set)"
}
