/*
 * Sends messages at five log levels to one shared Printer held by this singleton. Each level
 * method passes its level, tag and message, plus either the per-call configuration or, when that
 * is null, the shared configuration set through setConfiguration.
 */
package app.config2

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object Logger {

    private val printer = Printer()
    /**
     * Used by every call that passes no per-call configuration. It starts as a default
     * StatisticsConfig, and setConfiguration replaces it whole rather than merging.
     */
    private var configuration: StatisticsConfig = StatisticsConfig()

    @JvmStatic
    fun setConfiguration(configuration: StatisticsConfig) {
        this.configuration = configuration
    }

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String?, msg: String, disposableConfiguration: DisposableConfiguration? = null) {
        printer.print(LogLevel.DEBUG, tag, msg, disposableConfiguration ?: configuration)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String, disposableConfiguration: DisposableConfiguration? = null) {
        printer.print(LogLevel.ERROR, tag, msg, disposableConfiguration ?: configuration)
    }

    @JvmStatic
    @JvmOverloads
    fun info(tag: String?, msg: String, disposableConfiguration: DisposableConfiguration? = null) {
        printer.print(LogLevel.INFO, tag, msg, disposableConfiguration ?: configuration)
    }

    @JvmStatic
    @JvmOverloads
    fun verbose(tag: String?, msg: String, disposableConfiguration: DisposableConfiguration? = null) {
        printer.print(LogLevel.VERBOSE, tag, msg, disposableConfiguration ?: configuration)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String?, msg: String, disposableConfiguration: DisposableConfiguration? = null) {
        printer.print(LogLevel.WARN, tag, msg, disposableConfiguration ?: configuration)
    }
}
