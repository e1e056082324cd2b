/*
 * Runs a suspending collector repeatedly on a timer in the supplied scope, starting at
 * construction. The launched job collects an endless tick flow and calls the collector once per
 * tick, logging and swallowing its exceptions so ticking continues; close cancels that job.
 */
package com.aerospike.flow

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import mu.KotlinLogging

class CancellableFlow(
    private val delayMillis: Long,
    private val initialDelayMillis: Long = delayMillis,
    coroutineScope: CoroutineScope,
    internal val collector: suspend CoroutineScope.() -> Unit
) : Closeable {
    companion object {
        private val log = KotlinLogging.logger {}
    }

    private var job: Job

    init {
        job = coroutineScope.launch {
            tickerFlow().collect {
                try {
                    collector()
                } catch (e: Exception) {
                    log.debug(e) { "flow collector threw an exception" }
                }
            }
        }
    }
    /**
     * Waits initialDelayMillis once, then delayMillis before each later tick; with 1000 and 200,
     * ticks come near 1000, 1200 and 1400 ms, plus the collector's run time, since emit suspends
     * until the collector returns.
     */
    private fun tickerFlow() : Flow<Unit> = flow {
        delay(initialDelayMillis)
        var first = true
        while (true) {
            if (first) {
                first = false
            } else {
                delay(delayMillis)
            }
            emit(Unit)
        }
    }

    override fun close() {
        job.cancel()
    }
}
