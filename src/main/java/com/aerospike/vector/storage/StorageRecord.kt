package com.aerospike.vector.storage

/**
 * Representation of a "record" that can be typically stored in any "keyvalue" store
 */
data class StorageRecord (
    val id: StorageRecordId,
    val fields: Map<String, Any?>,
    val metadata: Any? = null) {
}
