package com.aerospike.vector.common

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * `ExecutorService.close()` for JDK 17 (the JDK has it from 19 on, and its member wins there):
 * shuts the pool down and waits until its tasks finish; an interrupt while waiting cancels the
 * running tasks, and the thread's interrupt flag is set again once the pool has terminated.
 */
internal fun ExecutorService.close() {
    var terminated = isTerminated
    if (terminated) return
    shutdown()
    var interrupted = false
    while (!terminated) {
        try {
            // The day-long wait sits in a loop, so the loop ends only when the pool has
            // terminated, never on timeout.
            terminated = awaitTermination(1L, TimeUnit.DAYS)
        } catch (e: InterruptedException) {
            // Only the first interrupt cancels tasks. Later ones are absorbed and the wait goes
            // on.
            if (!interrupted) {
                shutdownNow()
                interrupted = true
            }
        }
    }
    if (interrupted) Thread.currentThread().interrupt()
}
