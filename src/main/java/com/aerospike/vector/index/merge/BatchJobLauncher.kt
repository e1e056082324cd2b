/*
 * Starts background work on injected coroutine scopes, one per kind of index job: copy, merge,
 * delete and worker merge. Each launch method runs its suspend block with launch on its own scope
 * and returns the Job, so the caller can join or cancel it, while the work's lifetime follows that
 * scope rather than the caller's.
 */
package com.aerospike.vector.index.merge

import com.aerospike.flow.CancellableFlow
import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Singleton
class BatchJobLauncher @Inject constructor(
    @Named(
        "com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_COPY_SCOPE",
    ) private val copyScope: CoroutineScope,
    @Named(
        "com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_COORDINATOR_MERGE_SCOPE",
    ) private val mergeScope: CoroutineScope,
    @Named(
        "com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_COORDINATOR_MERGE_SCOPE",
    ) private val deleteScope: CoroutineScope,
    @Named(
        "com.aerospike.vector.index.inject.IndexGuiceModule.INDEX_WORKER_MERGE_SCOPE",
    ) private val workerMergeScope: CoroutineScope,
) {

    fun launchInCopyScope(block: suspend () -> Unit): Job = copyScope.launch {
        block()
    }

    /**
     * Hands the block and both delays to a CancellableFlow bound to mergeScope. initialDelayMillis
     * defaults to delayMillis, so passing only delayMillis uses that value for both.
     */
    fun launchInMergeScopeAsCancellableFlow(
        delayMillis: Long,
        initialDelayMillis: Long = delayMillis,
        block: suspend CoroutineScope.() -> Unit

    ): CancellableFlow {
        return CancellableFlow(
            delayMillis,
            initialDelayMillis,
            mergeScope,
            block,
        )
    }

    fun launchInDeleteScope(block: suspend () -> Unit): Job = deleteScope.launch {
        block()
    }

    fun launchInWorkerMergeScope(block: suspend () -> Unit): Job = workerMergeScope.launch {
        block()
    }
}
