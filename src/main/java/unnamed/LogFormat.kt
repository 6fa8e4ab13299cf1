package unnamed

/**
 * Logs a message about one document: [prefix] followed by the id, at INFO level under [tag] (the
 * DRM license download's progress, MultiTaskContinuation case 5; the skipped download
 * notification, DownloadNotifications).
 */
object LogFormat {
    @JvmStatic
    fun logWithId(id: Int, prefix: String, tag: String) = Logger.logInfo(tag, prefix + id)
}
