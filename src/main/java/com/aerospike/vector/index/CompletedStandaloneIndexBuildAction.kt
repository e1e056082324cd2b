/*
 * Applies a standalone index build completion. A SUCCESSFUL status reports success to the
 * coordinator using the request's internal index id, and any other status passes the whole request
 * to the failure handler.
 */
package com.aerospike.vector.index

internal class CompletedStandaloneIndexBuildAction(
    private val request: StandaloneIndexBuildCompletedRequest,
    private val coordinator: StandaloneIndexCoordinator
) {

    suspend fun execute() {
        val internalId = request.internalIndexId
        if (request.status == StandaloneIngestCompletionStatus.SUCCESSFUL) {
            coordinator.handleStandaloneIndexBuildSuccess(internalId!!)
            return
        }

        coordinator.handleStandaloneIndexBuildFailure(request)
    }
}
