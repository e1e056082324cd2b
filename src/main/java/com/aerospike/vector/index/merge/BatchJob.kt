/*
 * Defines a batch job keyed by index and batch id, whose completion, success, failure and failure
 * cause are all read from its current JobStatus.
 */
package com.aerospike.vector.index.merge

import com.aerospike.vector.index.InternalIndexId
import com.aerospike.vector.index.JobStatus

interface BatchJob {
    val indexId: InternalIndexId
    val batchId: String
    val jobStatus: JobStatus

    val isComplete: Boolean get() = jobStatus.isComplete
    val isSuccessful: Boolean get() = jobStatus.isSuccessful()
    val isFailed: Boolean get() = jobStatus.isFailed()
    fun failureCause(): Exception? = jobStatus.failureCause
}
