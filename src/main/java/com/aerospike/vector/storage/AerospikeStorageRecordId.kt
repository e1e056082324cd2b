/*
 * Wraps an Aerospike client Key as a storage record id and caches its hash code and string form
 * after first use. Equality is decided by the key, with the cached hashes compared first as a
 * quick reject.
 */
package com.aerospike.vector.storage

import com.aerospike.client.Key

public data class AerospikeStorageRecordId(public val key: Key) : StorageRecordId {
    private var memoizedHashCode: Int = 0
    private var memoizedString: String? = null

    public override fun hashCode(): Int {
        // Zero doubles as "not computed", so a key whose hash is 0 is rehashed on every call; the
        // result is the same either way.
        if (memoizedHashCode == 0) {
            memoizedHashCode = key.hashCode()
        }
        return memoizedHashCode
    }

    public override fun toString(): String {
        if (memoizedString == null) {
            memoizedString = generateString()
        }
        return memoizedString ?: generateString()
    }

    public override val storageId: StorageId
        get() = with(key) {
            AerospikeStorageId(
                namespace,
                setName
            )
        }

    /**
     * Builds a key from namespace, digest and set alone, dropping the user key.
     */
    public override fun copyWithIdentifierOnly(): StorageRecordId {
        return AerospikeStorageRecordId(
            Key(
                key.namespace,
                key.digest,
                key.setName,
                null
            )
        )
    }

    public override fun digest(): ByteArray {
        return key.digest
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AerospikeStorageRecordId) return false

        // Comparing cached hashes first lets unequal ids fail fast, before the full key
        // comparison.
        return hashCode() == other.hashCode() && key == other.key
    }

    private fun generateString(): String {
        return key.toString()
    }
}
