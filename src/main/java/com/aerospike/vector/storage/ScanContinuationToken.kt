package com.aerospike.vector.storage

/**
 * Returned by a paginated scan and passed back in to resume it.
 */
interface ScanContinuationToken {
    // True if the scan is done
    val isEndOfScan: Boolean
}
