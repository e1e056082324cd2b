/*
 * Describes the stored state of one index batch: its entry point record id and layer, batch id,
 * merged and copied-to-main-index flags, record, reindex and vertex counts, and bucket count.
 * asFields writes it as a storage field map with short keys. fromStorageRecord reads it back, and
 * isValidBatchIndexMetadata checks those same keys, so all three must use identical key names;
 * placeholderBatchFields writes only two of them. equals and hashCode are overridden so the
 * byte-array entry point id compares by content rather than by reference.
 */
package com.aerospike.vector.index

import com.aerospike.vector.storage.StorageRecord

data class BatchIndexMetadata(val enterPointStorageSpecificRecordId: ByteArray,
                              val enterPointLayer: Int,
                              val batchId: String,
                              val isBatchMerged: Boolean,
                              val isBatchCopiedToMainIndex: Boolean,
                              val internalIndexId: InternalIndexId,
                              val batchTotalRecordCount: Int,
                              val batchReindexRecordCount: Int,
                              val batchVertexCount: Int,
                              val bucketCount: Int) {

    /**
     * Counts the records that are not reindex records; e.g. 120 total with 20 reindex gives 100.
     * The result is negative if the reindex count exceeds the total.
     */
    fun numIndexRecords(): Int = batchTotalRecordCount - batchReindexRecordCount
    /** For storage  */
    fun asFields(): Map<String, Any?> = mapOf(
        Pair("ep", this.enterPointStorageSpecificRecordId),
        Pair("epl", this.enterPointLayer),
        Pair("batch-id", this.batchId),
        Pair("batch-merged", this.isBatchMerged),
        Pair("batch-copied", this.isBatchCopiedToMainIndex),
        Pair("record-count", this.batchTotalRecordCount),
        Pair("reidx-recrds", this.batchReindexRecordCount),
        Pair("vertex-count", this.batchVertexCount),
        Pair("indexIdWithTs", this.internalIndexId.toIdString()),
        Pair("bucket-count", this.bucketCount)
    )

    /** The entry point id is compared by content. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchIndexMetadata) return false
        // A plain != on the arrays would compare references, so two reads of the same record would
        // never be equal.
        if (!enterPointStorageSpecificRecordId.contentEquals(other.enterPointStorageSpecificRecordId)) return false
        if (enterPointLayer != other.enterPointLayer) return false
        if (batchId != other.batchId) return false
        if (isBatchMerged != other.isBatchMerged) return false
        if (isBatchCopiedToMainIndex != other.isBatchCopiedToMainIndex) return false
        if (internalIndexId != other.internalIndexId) return false
        if (batchTotalRecordCount != other.batchTotalRecordCount) return false
        if (batchReindexRecordCount != other.batchReindexRecordCount) return false
        if (batchVertexCount != other.batchVertexCount) return false
        if (bucketCount != other.bucketCount) return false
        return true
    }

    /**
     * Hashes the same ten fields that equals compares, using the array's content hash, so equal
     * objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = enterPointStorageSpecificRecordId.contentHashCode()
        result = 31 * result + enterPointLayer
        result = 31 * result + batchId.hashCode()
        result = 31 * result + isBatchMerged.hashCode()
        result = 31 * result + isBatchCopiedToMainIndex.hashCode()
        result = 31 * result + internalIndexId.hashCode()
        result = 31 * result + batchTotalRecordCount
        result = 31 * result + batchReindexRecordCount
        result = 31 * result + batchVertexCount
        result = 31 * result + bucketCount
        return result
    }

    /**
     * fromStorageRecord throws on a missing key or on a value of another type, so callers check
     * isValidBatchIndexMetadata first. Counts and the layer are read through Number, so any
     * numeric type stored for them is accepted.
     */
    companion object {
        /** From storage  */
        fun fromStorageRecord(record: StorageRecord): BatchIndexMetadata = BatchIndexMetadata(
            enterPointStorageSpecificRecordId = record.fields["ep"] as ByteArray,
            enterPointLayer = (record.fields["epl"] as Number).toInt(),
            batchId = record.fields["batch-id"] as String,
            isBatchMerged = record.fields["batch-merged"] as Boolean,
            isBatchCopiedToMainIndex = record.fields["batch-copied"] as Boolean,
            internalIndexId = (record.fields["indexIdWithTs"] as String).toInternalIndexId(),
            batchTotalRecordCount = (record.fields["record-count"] as Number).toInt(),
            batchReindexRecordCount = (record.fields["reidx-recrds"] as Number).toInt(),
            batchVertexCount = (record.fields["vertex-count"] as Number).toInt(),
            bucketCount = (record.fields["bucket-count"] as Number).toInt()
        )
        /**
         * A record holding only these two fields fails isValidBatchIndexMetadata, so
         * BatchMetaScanListener skips it.
         */
        fun placeholderBatchFields(batchId: String, indexId: InternalIndexId): Map<String, Any> = mapOf(
            Pair("batch-id", batchId),
            Pair("indexIdWithTs", indexId.toIdString())
        )
        /**
         * @param record to evaluate
         * @return true if record is a valid batch IndexMetadata record
         */
        fun isValidBatchIndexMetadata(record: StorageRecord): Boolean = record.fields.containsKey("ep") &&
            record.fields.containsKey("epl") &&
            record.fields.containsKey("batch-id") &&
            record.fields.containsKey("batch-merged") &&
            record.fields.containsKey("batch-copied") &&
            record.fields.containsKey("record-count") &&
            record.fields.containsKey("reidx-recrds") &&
            record.fields.containsKey("vertex-count") &&
            record.fields.containsKey("bucket-count") &&
            record.fields.containsKey("indexIdWithTs")
    }
}
