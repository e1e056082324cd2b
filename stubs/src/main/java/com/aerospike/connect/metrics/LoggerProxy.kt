// Stand-in for the maker's shared library classes com.aerospike.connect.metrics.LoggerProxy and
// its Trace/Debug/Info/Warn/Error/Off variants (the library cannot be had).
package com.aerospike.connect.metrics

import mu.KLogger

/**
 * Logs at one fixed level of [logger].
 */
abstract class LoggerProxy(protected val logger: KLogger) {
    abstract val isEnabled: Boolean

    abstract fun log(format: String, vararg arguments: Any?)
}

class TraceLoggerProxy(logger: KLogger) : LoggerProxy(logger) {
    override val isEnabled: Boolean get() = logger.isTraceEnabled
    override fun log(format: String, vararg arguments: Any?) = logger.trace(format, *arguments)
}

class DebugLoggerProxy(logger: KLogger) : LoggerProxy(logger) {
    override val isEnabled: Boolean get() = logger.isDebugEnabled
    override fun log(format: String, vararg arguments: Any?) = logger.debug(format, *arguments)
}

class InfoLoggerProxy(logger: KLogger) : LoggerProxy(logger) {
    override val isEnabled: Boolean get() = logger.isInfoEnabled
    override fun log(format: String, vararg arguments: Any?) = logger.info(format, *arguments)
}

class WarnLoggerProxy(logger: KLogger) : LoggerProxy(logger) {
    override val isEnabled: Boolean get() = logger.isWarnEnabled
    override fun log(format: String, vararg arguments: Any?) = logger.warn(format, *arguments)
}

class ErrorLoggerProxy(logger: KLogger) : LoggerProxy(logger) {
    override val isEnabled: Boolean get() = logger.isErrorEnabled
    override fun log(format: String, vararg arguments: Any?) = logger.error(format, *arguments)
}

/**
 * Never logs.
 */
class OffLoggerProxy(logger: KLogger) : LoggerProxy(logger) {
    override val isEnabled: Boolean get() = false
    override fun log(format: String, vararg arguments: Any?) {}
}
