package unnamed

/**
 * What the global status bar shows: an [OfflineStatus] message or the [QueueStatus] of the
 * download queue.
 */
sealed class GlobalStatus {
    /** Whether this status has anything to show. */
    abstract fun isShowable(): Boolean
}

/**
 * Offline message of the global status bar: [messageRes] is the string resource shown
 * ("no internet connection", "download paused"), -1 when there is no message.
 */
class OfflineStatus(@JvmField var messageRes: Int) : GlobalStatus() {
    override fun isShowable(): Boolean = messageRes != -1
}

/**
 * Download queue progress: [itemCount] documents downloading, [percentage] done, [size] bytes.
 */
data class QueueStatus(val itemCount: Int, val percentage: Int, val size: Long) : GlobalStatus() {
    override fun isShowable(): Boolean = true
}
