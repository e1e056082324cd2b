/*
 * Carries one vector queued for indexing, keyed by its storage record id; equality and hashing use
 * only that id, so records differing in vector or layer compare equal.
 */
package com.aerospike.vector.index

import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.storage.StorageRecordId

internal data class IndexingRecord(
  val vectorRecordId: StorageRecordId,
  val vector: Vector,
  val highestLayer: Int? = null,
  val isReindexRecord: Boolean = false
) {
  init {
    // A null layer is accepted; only negative values are rejected, so 0 is valid.
    if (highestLayer != null && highestLayer < 0) {
      throw IllegalArgumentException("invalid highest layer $highestLayer")
    }
  }

  override fun equals(other: Any?): Boolean {

    if (this === other) return true

    if (javaClass != other?.javaClass) return false

    other as IndexingRecord

    return vectorRecordId == other.vectorRecordId
  }

  override fun hashCode(): Int {
    return vectorRecordId.hashCode()
  }

}
