/*
 * Publishes an UpdateCacheSize event on the shared event bus from a coroutine flow set up with a 1
 * 000 ms delay, so every subscribed cache metrics object can refresh its size gauge. The flow runs
 * on its own single-thread dispatcher. On a ShutdownEvent it leaves the bus and stops the flow,
 * then the thread.
 */
package com.aerospike.vector.index.metrics

import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.event.ShutdownEvent
import com.google.inject.Inject
import jakarta.inject.Singleton
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class CacheMetricRefresher @Inject constructor(
    private val eventBus: MBassador<Any>
) {

    private val executor = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope.
     */
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())

    private val cancellableFlow = CancellableFlow(
        delayMillis = 1_000,
        coroutineScope = coroutineScope
    ) {
        try {
            eventBus.publish(UpdateCacheSize)
        } catch (e: Exception) {
            log.error(e) { "error while refreshing cache size" }
        }
    }

    init {
        eventBus.subscribe(this)
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        eventBus.unsubscribe(this)
        // The flow is closed before the executor so it stops before its dispatcher's thread is
        // shut down.
        cancellableFlow.close()
        executor.close()
    }

    companion object {
        private val log = KotlinLogging.logger {}
    }
}
