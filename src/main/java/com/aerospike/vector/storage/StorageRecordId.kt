package com.aerospike.vector.storage

import java.util.Base64

interface StorageRecordId {
    val storageId: StorageId

    /**
     * Returns a StorageRecordId for this record that is meant to carry only its identifier.
     */
    fun copyWithIdentifierOnly(): StorageRecordId

    /**
     * Returns a unique identifier (digest) for the record
     */
    fun digest(): ByteArray

    companion object {
        // Convert a digest to string representation
        @JvmName("toBase64EncodedStringExt")
        fun ByteArray.toBase64EncodedString(): String  {
            return Base64.getEncoder().encodeToString(this)
        }

        fun toBase64EncodedString(bytes: ByteArray): String = bytes.toBase64EncodedString()
    }
}
