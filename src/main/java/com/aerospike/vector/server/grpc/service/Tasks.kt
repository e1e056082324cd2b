/*
 * Runs a list of actions in order so that one failing action does not stop the rest; the three
 * variants differ only in what happens to the errors.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.connect.metrics.ErrorRegistry

object Tasks {
    fun executeAll(vararg fns: () -> Unit) {
        var throwable: Throwable? = null
        for (fn in fns) {
            try {
                fn()
            } catch (t: Throwable) {
                // Only the first failure is kept, and it is rethrown after every action has run;
                // later failures are dropped.
                if (throwable == null) {
                    throwable = t
                }
            }
        }
        throwable?.let { throw it }
    }

    fun executeAllRecordErrors(errorRegistry: ErrorRegistry, vararg fns: () -> Unit) {
        for (fn in fns) {
            try {
                fn()
            } catch (t: Throwable) {
                errorRegistry.record(t)
            }
        }
    }

    /**
     * Only Exception is swallowed, so an Error thrown by an action still escapes, after all the
     * actions have run.
     */
    fun executeAllQuietly(vararg fns: () -> Unit) {
        try {
            executeAll(*fns)
        } catch (e: Exception) {
            // ignore
        }
    }
}
