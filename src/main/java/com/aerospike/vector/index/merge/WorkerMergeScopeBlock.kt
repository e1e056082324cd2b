/*
 * Holds a suspending block that invoke runs when given a coroutine scope.
 */
package com.aerospike.vector.index.merge

import kotlinx.coroutines.CoroutineScope

internal class WorkerMergeScopeBlock(private val block: suspend () -> Unit) {
    suspend fun invoke(scope: CoroutineScope) = block()
}
