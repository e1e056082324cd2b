package com.aerospike.vector.common

import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Base64

/**
 * HashableByteArray represents a byte array which defines .equals() and .hashCode()
 */
data class HashableByteArray(
    val byteArray: ByteArray,
    val offset: Int = 0,
    val length: Int = byteArray.size,
    private var memoizedHashCode: Int = 0
): Serializable {
    /**
     * Compares only the slice offset until offset plus length, so equal bytes at different offsets
     * in different arrays are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HashableByteArray) return false
        if (this.length != other.length) return false

        // Quick short-circuit comparisons
        if (this.hashCode() != other.hashCode()) return false

        return java.util.Arrays.equals(
            this.byteArray, this.offset, this.offset + this.length,
            other.byteArray, other.offset, other.offset + other.length
        )
    }

    override fun hashCode(): Int {
        // Computed once over the exact bytes of the slice and memoized.
        if (memoizedHashCode == 0) {
            memoizedHashCode = java.util.Arrays.hashCode(this.exactByteArray())
        }
        return memoizedHashCode

    }

    override fun toString(): String {
        // Base64 of the slice only, so the text stays printable for arbitrary bytes.
        return StandardCharsets.UTF_8.decode(Base64.getEncoder().encode(ByteBuffer.wrap(this.byteArray, this.offset, this.length))).toString()
    }

    fun exactByteArray(): ByteArray {
        if (this.offset == 0 && this.length == byteArray.size) {
            // We have a "view" that covers the entire array, so we don't need to copy
            return this.byteArray
        } else {
            // We have a smaller interval so we need to copy over to a smaller array
            val outBytes = ByteArray(this.length)
            System.arraycopy(this.byteArray, this.offset, outBytes, 0, this.length)
            return outBytes
        }
    }
}
