/*
 * Provides one MBassador event bus as a Guice singleton. It supports both synchronous and
 * asynchronous publication and uses a single asynchronous message dispatcher. Publication errors
 * are recorded in the ErrorRegistry rather than thrown to the publisher.
 */
package com.aerospike.vector.eventbus.inject

import com.aerospike.connect.metrics.ErrorRegistry
import com.google.inject.AbstractModule
import com.google.inject.Provides
import jakarta.inject.Singleton
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.bus.config.BusConfiguration
import net.engio.mbassy.bus.config.Feature

class EventBusGuiceModule : AbstractModule() {
    @Provides
    @Singleton
    fun getEventBus(errorRegistry: ErrorRegistry): MBassador<Any> = MBassador(
        BusConfiguration()
            .addFeature(Feature.SyncPubSub.Default())
            .addFeature(Feature.AsynchronousHandlerInvocation.Default())
            .addFeature(Feature.AsynchronousMessageDispatch.Default())
            .addPublicationErrorHandler {
                // Wraps the error's message and cause in a new Exception so the registry gets a
                // normal throwable with context.
                errorRegistry.record(Exception("Error publishing message: ${it.message}", it.cause))
            }.also { busConfiguration ->
                busConfiguration.getFeature(Feature.AsynchronousMessageDispatch::class.java)
                    .setNumberOfMessageDispatchers(1)
            }
    )
}
