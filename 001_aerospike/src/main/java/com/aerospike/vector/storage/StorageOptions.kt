package com.aerospike.vector.storage

import com.aerospike.vector.client.proto.ProjectionFilter
import com.aerospike.vector.client.proto.ProjectionSpec
import com.aerospike.vector.client.proto.ProjectionType
import com.aerospike.vector.client.proto.WriteType
import kotlin.time.Duration

data class StorageOptions(
    val timeout: Duration? = null,
    val maxRetries: Int? = null,
    val storeKey: Boolean? = false,
    val readKey: Boolean? = false,
    val writeType: WriteType = WriteType.UPSERT,
    val ignoreErrors: Boolean = false,
    val maxScanRate: Int? = null,
    val maxScanRecords: Int = Int.MAX_VALUE,
    val storageSpecificOptions: Any? = null,
    val projection: ProjectionSpec = DEFAULT_PROJECTION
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
