package unnamed

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * Writes log lines straight into a file of the log store, without going through the engine's
 * worker thread.
 */
class DirectLogWriter(private val store: LogStore) {

    private var logFile: File? = null
    private var out: BufferedWriter? = null

    /**
     * Starts a new file in the store and opens it for appending. A failure is logged and leaves
     * the writer closed.
     */
    @Synchronized
    fun open() {
        val file = store.newLogFile()
        logFile = file
        try {
            out = BufferedWriter(FileWriter(file, true))
        } catch (e: IOException) {
            Logger.error("Solvirel-Scranalytics", "Failed to open a new log file", e)
        }
    }

    companion object {
        @JvmStatic
        val writer: DirectLogWriter by lazy { DirectLogWriter(LogStoreFactory.lazyStore.get()) }
    }
}
