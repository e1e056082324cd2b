package com.aerospike.vector.storage

interface StorageKvs {
    suspend fun exists(recordId: StorageRecordId, options: StorageOptions? = null): Boolean
    suspend fun exists(recordIds: List<StorageRecordId>, options: StorageOptions? = null): List<Boolean>

    suspend fun get(recordId: StorageRecordId, options: StorageOptions? = null): StorageRecord?
    suspend fun get(recordIds: Collection<StorageRecordId>, options: StorageOptions? = null): List<StorageRecord?>

    /**
     * Only this single-record put declares WriteTypeConstraintFailed, raised when
     * options.writeType rejects the write.
     */
    @Throws(WriteTypeConstraintFailed::class)
    suspend fun put(record: StorageRecord, options: StorageOptions? = null)
    /**
     * Read and write take separate options, so each can have its own timeout and retries.
     */
    suspend fun getAndPut(record: StorageRecord, getOperationOptions: StorageOptions? = null, putOperationOptions: StorageOptions? = null): StorageRecord?
    suspend fun put(records: Collection<StorageRecord>, options: StorageOptions? = null)

    suspend fun patch(recordId: StorageRecordId, fields: Map<String, Any>, options: StorageOptions? = null)
    suspend fun patch(changes: List<Pair<StorageRecordId, Map<String, Any>>>, options: StorageOptions? = null)

    suspend fun delete(recordId: StorageRecordId, options: StorageOptions? = null)
    suspend fun delete(recordIds: Collection<StorageRecordId>, options: StorageOptions? = null)

    /**
     * Builds the first token for scanning the given partition numbers; sequential scanning is off
     * by default.
     */
    fun scanContinuationTokenFor(partitions: Set<Int>, scanSequentially: Boolean = false): ScanContinuationToken
    /**
     * Returns a token to pass as continuationToken next time; stop once its isEndOfScan is true. A
     * null token starts a new scan.
     */
    fun scanPaginated(
        storageId: StorageId,
        listener: StorageRecordStreamListener,
        continuationToken: ScanContinuationToken?,
        maxRecords: Int,
        options: StorageOptions? = null
    ): ScanContinuationToken

    fun scanAll(storageId: StorageId, listener: StorageRecordStreamListener, options: StorageOptions? = null)
}
