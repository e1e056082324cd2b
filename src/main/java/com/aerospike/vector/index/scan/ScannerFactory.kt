/*
 * Declares how a Scanner is built for one storage id, resuming from a continuation token and
 * passing records to the given processors.
 */
package com.aerospike.vector.index.scan

import com.aerospike.vector.client.proto.ProjectionSpec
import com.aerospike.vector.storage.ScanContinuationToken
import com.aerospike.vector.storage.StorageId

interface ScannerFactory {

    fun getScanner(
        storageId: StorageId,
        scanContinuationToken: ScanContinuationToken,
        projectionSpec: ProjectionSpec,
        scanConfig: Scanner.ScanConfig,
        scanProcessors: Set<ScanProcessor>,
        storageSpecificOptions: Any?,
    ): Scanner
}
