package unnamed

import java.io.File

/**
 * The directory that holds the Scranalytics log files, one file per chunk, each named by its
 * creation time in milliseconds.
 */
class LogStore(@JvmField val directory: File) {

    /**
     * True when at least one log file is present. A directory that cannot be listed counts as
     * empty.
     */
    fun hasPendingLogs(): Boolean {
        val logFiles = directory.listFiles()
        return !(logFiles == null || logFiles.isEmpty())
    }

    /**
     * A new file in the store, named by the current time in milliseconds. A name that already
     * exists is reused, so writers opening it in append mode add to it.
     */
    fun newLogFile(): File = File(directory, System.currentTimeMillis().toString())
}
