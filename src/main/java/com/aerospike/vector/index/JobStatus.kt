/*
 * Describes a job's state: an incomplete job is neither successful nor failed, and the factories
 * build the two finished states, attaching a cause only on failure.
 */
package com.aerospike.vector.index

data class JobStatus(
  val isComplete: Boolean,
  val isSuccess: Boolean = false,
  val failureCause: Exception? = null
) {

  fun isSuccessful(): Boolean {
    return isComplete && isSuccess
  }

  fun isFailed(): Boolean {
    return isComplete && !isSuccess
  }

  companion object {
    fun newSuccessStatus(): JobStatus {
      return JobStatus(isComplete = true, isSuccess = true, failureCause = null)
    }

    fun newFailedStatus(failureCause: Exception): JobStatus {
      return JobStatus(isComplete = true, isSuccess = false, failureCause = failureCause)
    }
  }
}
