// Stand-in for the maker's shared library class
// com.aerospike.connect.logging.inject.LoggingGuiceModule (the library cannot be had).
package com.aerospike.connect.logging.inject

import com.aerospike.connect.logging.AboutConnector
import com.aerospike.connect.logging.LoggingConfig
import com.aerospike.connect.logging.LoggingConfigurator
import com.google.inject.AbstractModule

/**
 * Applies the configured logging and binds [AboutConnector].
 */
class LoggingGuiceModule(
    private val loggingConfig: LoggingConfig,
    private val customDefaultLevels: Map<String, String> = emptyMap(),
) : AbstractModule() {
    override fun configure() {
        LoggingConfigurator(loggingConfig, customDefaultLevels)
        bind(AboutConnector::class.java).toInstance(AboutConnector)
    }
}
