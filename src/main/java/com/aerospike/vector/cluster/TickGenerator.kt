/*
 * Publishes a ClusterTimerTick on the event bus at the cluster's configured tick interval, driven
 * by a CancellableFlow that runs in a private coroutine scope on one thread. The instance
 * subscribes itself to the bus so that a ShutdownEvent calls close() and stops the ticks.
 */
package com.aerospike.vector.cluster

import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.cluster.events.ClusterTimerTick
import com.aerospike.vector.event.ShutdownEvent

import jakarta.inject.Inject
import jakarta.inject.Singleton

import java.io.Closeable
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel

import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class TickGenerator
@Inject
constructor(clusterLimits: ClusterLimits, private val eventBus: MBassador<Any>) : Closeable {

    // A pool with one thread, so every coroutine in this scope runs on that single thread.
    private val executor =
        Executors.newFixedThreadPool(
                1,
            )
            .asCoroutineDispatcher()

    // SupervisorJob stops one failed child coroutine from cancelling the scope's other children.
    private val coroutineScope = CoroutineScope(executor + SupervisorJob())

    private val cancellableFlow =
        CancellableFlow(
            clusterLimits.timerTickInterval,
            0,
            coroutineScope,
            { generateTicks() },
        )

    init {

        eventBus.subscribe(this)
    }

    private fun generateTicks() {
        val timestamp = ClusterTimerTick()
        eventBus.publish(timestamp)
    }

    override fun close() {

        // Stop the flow first, then cancel the scope, then close the executor that runs them.
        cancellableFlow.close()

        coroutineScope.cancel()

        executor.close()
    }

    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }
}
