package unnamed

import com.solvirel.api.ApiClient
import java.io.File

/**
 * Delivers the Scranalytics log files waiting in [store] (DelivererWorkerImpl; the foreground
 * delivery of EmojiAndAdTask case 6), as the Scranalytics service's deliverLogs did: every file but
 * the one the log writer still has open is sent, and a file that went out is deleted. [requestContext]
 * is the component's request context the worker hands over with the store.
 */
class AnalyticsLogSender {
    lateinit var store: LogStore

    var requestContext: Any? = null

    /**
     * True when every closed file was sent (also when there was none, or the store could not be
     * listed); false when at least one must be tried again.
     */
    fun deliverPendingLogs(callReason: String): Boolean {
        Logger.debug(TAG, "Delivering logs (called by: $callReason)")
        val logFiles = store.directory.listFiles() ?: return true
        // The file still being written is skipped, so a half-written file is never sent.
        val openFile = DirectLogWriter.writer.logFile
        var sentAll = true
        for (file in logFiles) {
            if (openFile != null && file.name == openFile.name) continue
            if (!send(file)) sentAll = false
        }
        Logger.debug(TAG, "Log delivery " + if (sentAll) "succeeded" else "failed in at least one case")
        return sentAll
    }

    /** Posts the file's rows (one JSON array per line); an empty file is only removed. */
    private fun send(file: File): Boolean {
        val rows = try {
            file.readText()
        } catch (e: java.io.IOException) {
            Logger.error(TAG, "Failed to read log file", e)
            return false
        }
        if (rows.isNotBlank()) {
            val result = ApiClient.perform(HttpMethod.POST, LOG_PATH, mapOf("logs" to rows), Any::class.java)
            if (!result.isSuccess) return false
        }
        file.delete()
        return true
    }

    companion object {
        private const val TAG = "Solvirel-Scranalytics-2"

        /** The API path the log rows are posted to. */
        const val LOG_PATH = "scranalytics/logs"
    }
}
