/*
 * Returns a StorageRecordId computed from a source and a target id.
 */
package com.aerospike.vector.storage

interface StorageRecordIdLocalizer {
    fun coLocate(srcId: StorageRecordId, targetId: StorageRecordId) : StorageRecordId
}
