package com.aerospike.vector.index.scan

/**
 * Throw in a [ScanProcessor.processRecord] or [ScanProcessor.processRecords] implementation
 * to abort a running scan.
 */
class AbortScanException : Exception()
