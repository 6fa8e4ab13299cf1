package com.solvirel.app.features.debugtools

/**
 * The analytics debug tool's log (Analytics adds each event with its params while the
 * "show analytics debug tool" dev feature is on): keeps the latest lines, oldest dropped first.
 */
object AnalyticsDebugLogBuffer {
    private const val MAX_LOGS = 200

    private val logs = ArrayDeque<String>()

    /** The floating panel's intake while it runs (FloatingDebugService sets it): each new line is handed on. */
    @Volatile
    var listener: ((String) -> Any)? = null

    /** Adds [log] as the newest line; callable from any thread. */
    @Synchronized
    fun addLog(log: String) {
        logs.addLast(log)
        while (logs.size > MAX_LOGS) logs.removeFirst()
        listener?.invoke(log)
    }
}
