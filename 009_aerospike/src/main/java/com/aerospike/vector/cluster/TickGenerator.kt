/*
 * Publishes a ClusterTimerTick on the MBassador bus each time the flow built from the cluster's
 * timer tick interval runs generateTicks. That flow runs in a scope backed by one dedicated
 * thread. The instance subscribes itself to the bus, so a ShutdownEvent calls close, which tears
 * down the flow, then the scope, then the thread.
 */
package com.aerospike.vector.cluster

import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.cluster.events.ClusterTimerTick
import com.aerospike.vector.event.ShutdownEvent
import jakarta.inject.Inject
import jakarta.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler
import java.io.Closeable
import java.util.concurrent.Executors

/**
 * Publishes [com.aerospike.vector.cluster.events.ClusterTimerTick] events on the event bus on a regular basis.
 */
@Singleton
class TickGenerator @Inject constructor(clusterLimits: ClusterLimits,
                                        private val eventBus: MBassador<Any>
): Closeable {
	/**
	 * A pool of one thread, so the coroutines launched in this scope run on that single thread.
	 */
	private val executor: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
	/**
	 * SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope.
	 */
	private val coroutineScope = CoroutineScope(executor + SupervisorJob())
	private val cancellableFlow = CancellableFlow(clusterLimits.timerTickInterval, coroutineScope = coroutineScope) { generateTicks() }

	init {
		// Registers the @Handler method, so shutdown arrives through the same bus the ticks go out
		// on.
		eventBus.subscribe(this)
	}

	private fun generateTicks() {
		// Publish the event
		eventBus.publish(ClusterTimerTick())
	}

	//////////// Lifecycle management

	override fun close() {
		cancellableFlow.close()
		// The scope is cancelled before the executor is closed, so its coroutines stop before
		// their thread goes away.
		coroutineScope.cancel()
		executor.close()
	}

	//////////// Event Bus API

	@Handler
	private fun onShutdown(shutdownEvent: ShutdownEvent) {
		close()
	}
}
