package unnamed

/** Waits for threads to end. */
object ThreadUtils {
    /**
     * Ends [thread] and waits until it has ended, at most [timeoutMs] (null: until it ends). A
     * HandlerThread's looper is quit first (safely: what is queued runs), since its loop never ends
     * by itself. [name] names the thread in the log.
     */
    @JvmStatic
    fun awaitThread(thread: java.lang.Thread, name: String, timeoutMs: Long?) {
        if (thread is android.os.HandlerThread) thread.quitSafely()
        try {
            thread.join(timeoutMs ?: 0L)
        } catch (e: InterruptedException) {
            java.lang.Thread.currentThread().interrupt()
        }
        if (thread.isAlive) Logger.logWarningWithTag("ThreadUtils", "$name did not end in time")
    }
}
