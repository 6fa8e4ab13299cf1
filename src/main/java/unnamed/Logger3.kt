package unnamed

import android.util.Log

/** A tagged logger over [sink], which writes what is at its [LogSink3.level] or above. */
class Logger3(val sink: LogSink3, val tag: String) {
    fun log(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        if (level >= sink.level) sink.write(level, tag, message, throwable)
    }

    object Default {
        val sink = LogSink3(LogLevel.Info)
    }
}

/** Writes log lines to Android's log from [level] on. */
class LogSink3(val level: LogLevel) {
    fun write(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        Log.println(if (level == LogLevel.Verbose) Log.VERBOSE else Log.INFO, tag, message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}

enum class LogLevel {
    Verbose,
    Info,
}
