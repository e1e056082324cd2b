/*
 * Holds the outcome of a merge job, where isSuccess and failureCause matter only once isComplete
 * is true.
 */
package com.aerospike.vector.index.merge

data class MergeJobStatus(
    val isComplete: Boolean,
    val isSuccess: Boolean = false,
    val failureCause: Exception? = null
) {
    /**
     * An incomplete status is neither successful nor failed: MergeJobStatus(false, true) yields
     * false for both getters.
     */
    val isSuccessful: Boolean
        get() = isComplete && isSuccess
    val isFailed: Boolean
        get() = isComplete && !isSuccess

    companion object {

        fun newSuccessStatus() = MergeJobStatus(isComplete = true, isSuccess = true)
        fun newFailedStatus(failureCause: Exception) = MergeJobStatus(isComplete = true,  isSuccess = false, failureCause = failureCause)
    }
}
