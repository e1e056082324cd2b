/*
 * Pairs a byte-array record id with a layer number, overriding equality and hashing so that two
 * references with equal array contents and layers match.
 */
package com.aerospike.vector.index.hnsw.store

data class EnterpointReference(val storageSpecificRecordId: ByteArray, val layer: Int) {
    // Record ids are compared by content, not by array identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnterpointReference) return false
        if (!storageSpecificRecordId.contentEquals(other.storageSpecificRecordId)) return false
        if (layer != other.layer) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the content hash rather than array identity so equal references hash alike, as maps
        // and sets require.
        var result = storageSpecificRecordId.contentHashCode()
        result = 31 * result + layer
        return result
    }
}
