/*
 * Checks an index definition with require, throwing IllegalArgumentException at the first missing
 * or out-of-range value. The check runs HNSW parameters first, then their batching parameters,
 * then storage. Only IndexDefinition.validate is public, so the message names the earliest failure
 * in that order.
 */
package com.aerospike.vector.index

import com.aerospike.vector.client.HnswBatchingParams
import com.aerospike.vector.client.HnswParams
import com.aerospike.vector.client.IndexDefinition
import com.aerospike.vector.client.IndexStorage

private fun HnswParams.validate() {
    // Presence is checked before range so an absent value reports "required" rather than the range
    // message.
    require(hasM()) { "hnsw 'm' required" }
    // An m of 4 passes and 3 fails.
    require(m > 3) { "hnsw 'm' must be greater than 3" }
    require(hasEfConstruction()) { "hnsw 'efConstruction' required" }
    require(efConstruction > 0) { "hnsw 'efConstruction' must be greater than 0" }
    require(hasEf()) { "hnsw 'ef' required" }
    require(ef > 0) { "hnsw 'ef' must be greater than 0" }

    require(hasBatchingParams()) { "batching parameters are required" }
    batchingParams.validate()
}

private fun HnswBatchingParams.validate() {
    require(hasMaxRecords()) { "maximum number of batched records is required" }
    require(maxRecords > 0) { "maximum number of batched records must be greater than 0" }
    require(hasInterval()) { "batching interval is required" }
    require(interval > 0) { "batching interval must be greater than 0" }
}

fun IndexDefinition.validate() {
    require(hasHnswParams()) { "hnsw parameters is required" }
    hnswParams.validate()
    require(hasStorage()) { "storage is required" }
    storage.validate()
}

private fun IndexStorage.validate() {
    require(hasNamespace()) { "storage namespace is required" }
    require(hasSet()) { "storage set name is required" }
    // Counts UTF-8 bytes, not characters: 32 two-byte characters make 64 bytes and fail.
    require(set.toByteArray().size <= 63) { "storage set name should not be more than 63 bytes" }
}
