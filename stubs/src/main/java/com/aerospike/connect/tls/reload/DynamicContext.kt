// Stand-in for the maker's shared library class com.aerospike.connect.tls.reload.DynamicContext
// (the library cannot be had).
package com.aerospike.connect.tls.reload

import com.aerospike.connect.tls.config.TlsConfig
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import mu.KotlinLogging

/**
 * Holds a TLS context built from [tlsConfig] and, when the config has a cert refresh interval,
 * rebuilds it with [createContext] at that interval so renewed stores are picked up; a failed
 * rebuild keeps the previous context.
 */
abstract class DynamicContext<T>(private val tlsConfig: TlsConfig, initialContext: T) {
    @Volatile
    var sslContext: T = initialContext
        private set

    abstract fun createContext(tlsConfig: TlsConfig): T

    init {
        tlsConfig.certRefreshIntervalMs?.let { interval ->
            scheduler.scheduleWithFixedDelay(::reload, interval, interval, TimeUnit.MILLISECONDS)
        }
    }

    private fun reload() {
        try {
            sslContext = createContext(tlsConfig)
        } catch (e: Exception) {
            log.error(e) { "could not reload the TLS context, keeping the previous one" }
        }
    }

    companion object {
        private val log = KotlinLogging.logger {}
        private val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "tls-context-reload").apply { isDaemon = true }
        }
    }
}
