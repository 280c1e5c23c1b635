package app.config2

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

/** Log priorities, with the android.util.Log priority each prints at. */
enum class LogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR)
}

/**
 * What Logger prints with a message: whether it prints at all, JSON indented, the calling
 * thread, the call stack, and the auxiliary text that onGenerateAuxiliaryData gives (none here).
 */
open class StatisticsConfig {
    var enablePrintLog = true
    var enablePrintPrettyJson = false
    var enablePrintThreadInfo = false
    var enablePrintStackTrace = false

    open fun onGenerateAuxiliaryData(): String? = null
}

/** A configuration for one Logger call; the shared one stays as it is. */
open class DisposableConfiguration : StatisticsConfig()

/** Formats a message as its configuration asks and writes it to logcat. */
class Printer {

    fun print(level: LogLevel, tag: String?, msg: String, config: StatisticsConfig) {
        if (!config.enablePrintLog) return
        val text = StringBuilder()
        if (config.enablePrintThreadInfo) text.append("Thread: ").append(Thread.currentThread().name).append('\n')
        text.append(if (config.enablePrintPrettyJson) prettyJson(msg) else msg)
        config.onGenerateAuxiliaryData()?.let { text.append('\n').append(it) }
        if (config.enablePrintStackTrace) text.append('\n').append(Log.getStackTraceString(Throwable()))
        Log.println(level.priority, tag ?: "Logger", text.toString())
    }

    private fun prettyJson(msg: String): String = try {
        val trimmed = msg.trim()
        when {
            trimmed.startsWith("{") -> JSONObject(trimmed).toString(2)
            trimmed.startsWith("[") -> JSONArray(trimmed).toString(2)
            else -> msg
        }
    } catch (e: Exception) {
        msg
    }
}
