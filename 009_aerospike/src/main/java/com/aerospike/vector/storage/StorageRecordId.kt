/*
 * Names one record by digest within its StorageId location.
 */
package com.aerospike.vector.storage

interface StorageRecordId {
    fun digest(): ByteArray
    fun getStorageId(): StorageId
    fun copyWithIdentifierOnly(): StorageRecordId
}
