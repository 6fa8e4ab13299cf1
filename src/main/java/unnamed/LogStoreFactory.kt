package unnamed

import com.solvirel.app.SolvirelApp
import java.io.File

/**
 * Creates the log store on first use, in the "logs" directory under the app's files directory.
 */
object LogStoreFactory {

    @JvmField
    val lazyStore: dagger.Lazy<LogStore> = object : dagger.Lazy<LogStore> {
        private val store by lazy { LogStore(logDirectory()) }

        override fun get(): LogStore = store
    }

    private fun logDirectory(): File {
        val logDir = File(SolvirelApp.instance.filesDir, "logs")
        if (!logDir.exists() && !logDir.mkdir()) {
            Logger.fatal("Solvirel-Scranalytics", "Could not create Scranalytics log directory")
        }
        if (!logDir.isDirectory) {
            Logger.fatal("Solvirel-Scranalytics", "Scranalytics log directory is not a directory")
        }
        return logDir
    }
}
