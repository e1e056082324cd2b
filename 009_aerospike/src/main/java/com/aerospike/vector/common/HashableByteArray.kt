/*
 * Wraps a slice of a byte array so that hashing and equality follow the slice's bytes, not array
 * identity, letting it act as a map key. The hash is computed on first use and then cached.
 */
package com.aerospike.vector.common

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Base64

/**
 * Wrapper class for a byte array to make it hashable and have a friendly display string.
 */
data class HashableByteArray(
    val byteArray: ByteArray,
    val offset: Int = 0,
    val length: Int = byteArray.size,
    private var memoizedHashCode: Int = 0,
) {

  override fun hashCode(): Int {
    // Zero means 'not yet computed', so a slice whose content hash is zero is hashed again on
    // every call.
    if (memoizedHashCode == 0) {
      memoizedHashCode = ByteBuffer.wrap(byteArray, offset, length).hashCode()
    }
    return memoizedHashCode
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is HashableByteArray) {
      return false
    } else if (length != other.length) {
      return false
    }
    // The cached hashes are compared first, so the byte-by-byte check runs only when they match.
    return hashCode() == other.hashCode() &&
        Arrays.equals(
            byteArray, offset, offset + length, other.byteArray, other.offset, other.offset + other.length)
  }

  override fun toString(): String {
    return StandardCharsets.UTF_8.decode(
            Base64.getEncoder().encode(ByteBuffer.wrap(byteArray, offset, length)))
        .toString()
  }

  fun exactByteArray(): ByteArray {
    if (offset == 0 && length == byteArray.size) {
      return byteArray
    }
    val b = ByteArray(length)
    System.arraycopy(byteArray, offset, b, 0, length)
    return b
  }
}
