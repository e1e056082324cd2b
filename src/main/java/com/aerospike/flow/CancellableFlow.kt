/*
 * Runs a suspending block again and again on a fixed delay inside the caller's coroutine scope
 * until closed. Building the object launches the job at once, so no start call is needed. The
 * ticker flow waits the initial delay, emits a tick, then waits delayMillis between ticks forever.
 * Each tick runs the block in the collecting coroutine, and close cancels that job.
 */
package com.aerospike.flow

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import mu.KotlinLogging

class CancellableFlow(
    private val delayMillis: Long,
    private val initialDelayMillis: Long = delayMillis,
    coroutineScope: CoroutineScope,
    private val collector: suspend CoroutineScope.() -> Unit,
) : Closeable {

    /**
     * For intervals held as Int milliseconds.
     */
    constructor(
        delayMillis: Int,
        initialDelayMillis: Long = delayMillis.toLong(),
        coroutineScope: CoroutineScope,
        collector: suspend CoroutineScope.() -> Unit,
    ) : this(delayMillis.toLong(), initialDelayMillis, coroutineScope, collector)

    private val job: Job =
        coroutineScope.launch {
            tickerFlow().collect {
                // The block finishes before the next delay starts, so the real period is
                // delayMillis plus the block's run time. A thrown exception is logged and the
                // ticking continues.
                try {
                    this.collector()
                } catch (e: Exception) {
                    log.debug(e) { "flow collector threw an exception" }
                }
            }
        }

    companion object {
        private val log = KotlinLogging.logger {}
    }

    private fun tickerFlow() =
        flow {
            // The initial delay defaults to delayMillis, so with 1000 ms the first run comes after
            // about one second.
            delay(initialDelayMillis)
            while (true) {
                emit(Unit)
                delay(delayMillis)
            }
        }

    override fun close() {
        job.cancel()
    }
}
