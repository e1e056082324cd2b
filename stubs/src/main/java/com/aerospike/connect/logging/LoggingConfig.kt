// Stand-in for the maker's shared library class com.aerospike.connect.logging.LoggingConfig
// (the library cannot be had); YAML keys are the stand-in's own (see stubs/README.md).
package com.aerospike.connect.logging

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.File

/**
 * The `logging` section of the configuration. Without a [file] the log goes to the console.
 */
data class LoggingConfig(
    val file: File? = null,
    @JsonProperty("enable-console-logging")
    val enableConsoleLogging: Boolean = false,
    val format: Format = Format.SIMPLE,
    @JsonProperty("max-history")
    val maxHistory: Int = 30,
    val levels: Map<String, String> = emptyMap(),
    @JsonProperty("ticker-interval")
    val tickerIntervalSeconds: Int = 10,
) {
    enum class Format {
        @JsonProperty("simple") SIMPLE,
        @JsonProperty("json") JSON,
    }

    fun validate() {
        require(maxHistory > 0) { "logging max-history $maxHistory should be greater than 0" }
        require(tickerIntervalSeconds > 0) { "logging ticker-interval $tickerIntervalSeconds should be greater than 0" }
        levels.forEach { (logger, level) ->
            require(LoggingConfigurator.parseLevel(level) != null) { "invalid log level '$level' for logger $logger" }
        }
    }
}
