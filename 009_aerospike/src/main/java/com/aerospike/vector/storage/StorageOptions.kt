/*
 * Bundles per-call settings for storage operations; every field has a default, so StorageOptions()
 * leaves timeout and maxRetries null, sets both key flags false, writes as UPSERT and uses the
 * full projection.
 */
package com.aerospike.vector.storage

import com.aerospike.vector.client.ProjectionFilter
import com.aerospike.vector.client.ProjectionSpec
import com.aerospike.vector.client.ProjectionType
import com.aerospike.vector.client.WriteType
import kotlin.time.Duration

data class StorageOptions(
    val timeout: Duration? = null,
    val maxRetries: Int? = null,
    val storeKey: Boolean? = false,
    val readKey: Boolean? = false,
    val writeType: WriteType = WriteType.UPSERT,
    val ignoreErrors: Boolean = false,
    val storageSpecificOptions: Any? = null,
    val projection: ProjectionSpec = DEFAULT_PROJECTION
) {
    companion object {
        /**
         * Includes type ALL and excludes type NONE, so no field is filtered out.
         */
        val DEFAULT_PROJECTION: ProjectionSpec = ProjectionSpec.newBuilder()
            .setInclude(ProjectionFilter.newBuilder().setType(ProjectionType.ALL))
            .setExclude(ProjectionFilter.newBuilder().setType(ProjectionType.NONE)).build()
    }
}
