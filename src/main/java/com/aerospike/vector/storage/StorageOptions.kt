package com.aerospike.vector.storage

import com.aerospike.vector.client.proto.ProjectionFilter
import com.aerospike.vector.client.proto.ProjectionSpec
import com.aerospike.vector.client.proto.ProjectionType
import com.aerospike.vector.client.proto.WriteType
import kotlin.time.Duration

/**
 * Options of a storage operation. sendKey stores the record's user key with it; allowAlreadyExists
 * lets an INSERT_ONLY write of an existing record count as done; ttl bounds the record's life.
 * storageSpecificOptions carries the backend's own policy (with its filter), used as the base of the
 * operation's policy. isInvalid, updateInIndex, updateDoesNotChangeVersion, allowOverwrite,
 * fetchForAnn and createOnly describe the caller's intent and do not change the storage operation.
 */
data class StorageOptions(
    val timeout: Duration? = null,
    val maxRetries: Int? = null,
    val sendKey: Boolean = false,
    val writeType: WriteType = WriteType.UPSERT,
    val allowAlreadyExists: Boolean = false,
    val ignoreErrors: Boolean = false,
    val maxScanRate: Int? = null,
    val maxScanRecords: Int = Int.MAX_VALUE,
    val ttl: Duration? = null,
    val storageSpecificOptions: Any? = null,
    val projection: ProjectionSpec = DEFAULT_PROJECTION,
    val isInvalid: Boolean = false,
    val updateInIndex: Boolean = false,
    val updateDoesNotChangeVersion: Boolean = false,
    val allowOverwrite: Boolean = true,
    val fetchForAnn: Boolean = false,
    val createOnly: Boolean = false,
) {
    companion object {
        /**
         * Includes all fields and excludes none, so reads return whole records unless a projection
         * is given.
         */
        val DEFAULT_PROJECTION: ProjectionSpec = ProjectionSpec.newBuilder()
            .setInclude(
                ProjectionFilter.newBuilder()
                    .setType(ProjectionType.ALL)
            )
            .setExclude(
                ProjectionFilter.newBuilder()
                    .setType(ProjectionType.NONE)
            )
            .build()
    }
}
