package com.aerospike.vector.storage

interface StorageKvs {
    suspend fun exists(recordId: StorageRecordId, storageOptions: StorageOptions? = null): Boolean
    suspend fun exists(recordIds: List<StorageRecordId>, storageOptions: StorageOptions? = null): List<Boolean>

    suspend fun get(recordId: StorageRecordId, storageOptions: StorageOptions? = null): StorageRecord?
    /**
     * Returns the records found, in request order; missing ones are left out.
     */
    suspend fun get(recordIds: Collection<StorageRecordId>, storageOptions: StorageOptions? = null): List<StorageRecord>

    /**
     * Only this single-record put declares WriteTypeConstraintFailed, raised when
     * storageOptions.writeType rejects the write.
     */
    @Throws(WriteTypeConstraintFailed::class)
    suspend fun put(record: StorageRecord, storageOptions: StorageOptions? = null)
    /**
     * Read and write take separate options, so each can have its own timeout and retries.
     */
    suspend fun getAndPut(record: StorageRecord, getOperationOptions: StorageOptions? = null, putOperationOptions: StorageOptions? = null): StorageRecord?
    suspend fun put(records: Collection<StorageRecord>, storageOptions: StorageOptions? = null)

    suspend fun patch(recordId: StorageRecordId, fields: Map<String, Any?>, storageOptions: StorageOptions? = null)
    suspend fun patch(changes: List<Pair<StorageRecordId, Map<String, Any?>>>, storageOptions: StorageOptions? = null)

    suspend fun delete(recordId: StorageRecordId, storageOptions: StorageOptions? = null)
    suspend fun delete(recordIds: Collection<StorageRecordId>, storageOptions: StorageOptions? = null)

    /**
     * Builds the first token for scanning the given partition numbers; sequential scanning is off
     * by default.
     */
    fun scanContinuationTokenFor(partitions: Set<Int>, scanSequentially: Boolean = false): ScanContinuationToken
    /**
     * Returns a token to pass as scanContinuationToken next time; stop once its isEndOfScan is true.
     * A null token starts a new scan.
     */
    fun scanPaginated(
        storageId: StorageId,
        listener: StorageRecordStreamListener,
        scanContinuationToken: ScanContinuationToken?,
        pageSize: Int,
        storageOptions: StorageOptions? = null
    ): ScanContinuationToken

    fun scanAll(storageId: StorageId, listener: StorageRecordStreamListener, storageOptions: StorageOptions? = null)
}
