/*
 * Wires the transact module into Guice by making KvsTransactService an eager singleton and
 * providing one named executor whose shutdown is tied to a ShutdownEvent on the shared event bus.
 */
package com.aerospike.vector.transact.inject

import com.aerospike.vector.common.close
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.transact.KvsTransactService
import com.google.inject.AbstractModule
import com.google.inject.Provides
import jakarta.inject.Named
import jakarta.inject.Singleton
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler
import net.engio.mbassy.listener.Listener
import net.engio.mbassy.listener.References
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TransactGuiceModule : AbstractModule() {
    override fun configure() {
        // Eager binding builds the service when the injector is created, not on first injection.
        bind(KvsTransactService::class.java).asEagerSingleton()
    }

    @Provides
    @Singleton
    @Named(RECORD_CACHE_EXECUTOR)
    @Suppress("unused")
    private fun getRecordCacheExecutor(eventBus: MBassador<Any>): ExecutorService {
        // The pool has four threads per available processor, e.g. 8 processors give 32 threads.
        val executor = Executors.newFixedThreadPool(
            Runtime.getRuntime().availableProcessors() * 4
        )

        // Close the executor when the application shuts down.
        eventBus.subscribe(@Listener(references = References.Strong) object {
            @Handler
            @Suppress("unused")
            private fun onShutdown(shutdownEvent: ShutdownEvent) {
                executor.close()
            }
        })

        return executor
    }

    companion object {
        /**
         * Binding name of the record cache executor.
         */
        const val RECORD_CACHE_EXECUTOR = "com.aerospike.vector.transact.inject.TransactGuiceModule.RECORD_CACHE_EXECUTOR"
    }
}
