// Stand-in for the maker's shared library class com.aerospike.connect.logging.LoggingConfigurator
// (the library cannot be had); the work is done by logback.
package com.aerospike.connect.logging

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.JsonEncoder
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.jul.LevelChangePropagator
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.ConsoleAppender
import ch.qos.logback.core.encoder.Encoder
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy
import org.slf4j.LoggerFactory
import org.slf4j.bridge.SLF4JBridgeHandler

/**
 * Configures logback from a [LoggingConfig] when constructed: console and/or a daily rolled file,
 * plain text or JSON, root at INFO, then [customDefaultLevels], then the configured levels.
 * java.util.logging (used by Jersey) is routed to SLF4J.
 */
class LoggingConfigurator(
    config: LoggingConfig,
    customDefaultLevels: Map<String, String> = emptyMap(),
) {
    init {
        val context = LoggerFactory.getILoggerFactory() as LoggerContext
        context.reset()
        context.addListener(LevelChangePropagator().apply {
            this.context = context
            setResetJUL(true)
            start()
        })
        if (!SLF4JBridgeHandler.isInstalled()) {
            SLF4JBridgeHandler.removeHandlersForRootLogger()
            SLF4JBridgeHandler.install()
        }

        val root = context.getLogger(Logger.ROOT_LOGGER_NAME)
        root.level = Level.INFO
        if (config.file == null || config.enableConsoleLogging) {
            root.addAppender(ConsoleAppender<ILoggingEvent>().apply {
                this.context = context
                name = "console"
                encoder = encoder(context, config.format)
                start()
            })
        }
        config.file?.let { file ->
            root.addAppender(RollingFileAppender<ILoggingEvent>().apply {
                this.context = context
                name = "file"
                this.file = file.path
                encoder = encoder(context, config.format)
                val policy = TimeBasedRollingPolicy<ILoggingEvent>().apply {
                    this.context = context
                    fileNamePattern = "${file.path}.%d{yyyy-MM-dd}"
                    maxHistory = config.maxHistory
                }
                rollingPolicy = policy
                policy.setParent(this)
                policy.start()
                start()
            })
        }
        (customDefaultLevels + config.levels).forEach { (loggerName, level) ->
            context.getLogger(loggerName).level = parseLevel(level)
                ?: throw IllegalArgumentException("invalid log level '$level' for logger $loggerName")
        }
    }

    private fun encoder(context: LoggerContext, format: LoggingConfig.Format): Encoder<ILoggingEvent> =
        when (format) {
            LoggingConfig.Format.JSON -> JsonEncoder()
            LoggingConfig.Format.SIMPLE -> PatternLayoutEncoder().apply {
                pattern = "%d{yyyy-MM-dd HH:mm:ss.SSS z} %-5level %logger{36} - %msg%n"
            }
        }.apply {
            this.context = context
            start()
        }

    companion object {
        /**
         * The logback level named [level] (case-insensitive), or null if there is none.
         */
        fun parseLevel(level: String): Level? = Level.toLevel(level, null)
    }
}
