package unnamed

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * Writes Scranalytics log lines into the current file of the log store. The log session
 * (SurveyRuntime.logEvent) writes under [lock] and counts the lines in [lineCount]; once a file
 * is full it is rotated.
 */
class DirectLogWriter(private val store: LogStore) {

    /** Guards [writer], [logFile] and [lineCount]. */
    @JvmField
    val lock = Any()

    @JvmField
    var logFile: File? = null

    /** The open file, or null while the log is closed. */
    @JvmField
    var writer: BufferedWriter? = null

    /** Lines written to the current file. */
    @JvmField
    var lineCount = 0

    /**
     * Starts a new file in the store and opens it for appending. A failure is logged and leaves
     * the writer closed.
     */
    fun open() {
        synchronized(lock) {
            val file = store.newLogFile()
            logFile = file
            lineCount = 0
            try {
                writer = BufferedWriter(FileWriter(file, true))
            } catch (e: IOException) {
                Logger.error("Solvirel-Scranalytics", "Failed to open a new log file", e)
            }
        }
    }

    /**
     * Closes the current file and starts a new one, so the closed file can be delivered.
     */
    fun rotate() {
        synchronized(lock) {
            Logger.debug("Solvirel-Scranalytics", "Rolling log...")
            closeFile("cannot roll the log with a null writer")
            open()
        }
    }

    /**
     * Closes the current file; later lines are skipped until the log is opened again.
     */
    fun close() {
        synchronized(lock) {
            closeFile(null)
        }
    }

    private fun closeFile(nullWriterMessage: String?) {
        try {
            val current = writer
            if (current != null) {
                current.close()
            } else if (nullWriterMessage != null) {
                Logger.fatal("Solvirel-Scranalytics", nullWriterMessage)
            }
        } catch (e: IOException) {
            if (OutOfStorageHelper.isOutOfSpace(e)) {
                Logger.warn("Solvirel-Scranalytics", "cannot close file because no storage space remaining")
            } else {
                Logger.error("Solvirel-Scranalytics", "Failed to close file", e)
            }
        }
        writer = null
        logFile = null
    }

    companion object {
        @JvmStatic
        val writer: DirectLogWriter by lazy { DirectLogWriter(LogStoreFactory.lazyStore.get()) }
    }
}
