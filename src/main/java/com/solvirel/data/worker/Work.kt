package com.solvirel.data.worker

import android.content.Context
import java.io.File
import unnamed.Logger
import unnamed.ResultUtils

/**
 * A unit of background work that a worker runs with [execute]. Failures are thrown to the worker.
 */
class Work private constructor(private val task: () -> Unit) {

    fun execute() = task()

    companion object {

        /**
         * Deletes the deprecated "scala" font folders under files/fonts. Plain files and the
         * "local" folder are never touched; a missing fonts folder means nothing to do.
         */
        @JvmStatic
        fun forCleanupOldFonts(context: Context): Work = Work {
            val fontsFolder = File(context.filesDir, "fonts")
            if (!fontsFolder.isDirectory) {
                Logger.debug("FontCleanupWorker", "Fonts directory does not exist - nothing to clean up")
            } else {
                var removed = 0
                fontsFolder.listFiles()?.forEach { file ->
                    if (file.isDirectory && file.name != "local" && file.name.startsWith("scala", ignoreCase = true)) {
                        Logger.warn("FontCleanupWorker", "Removing deprecated scala font: ${file.name}")
                        ResultUtils.deleteRecursively(file)
                        removed++
                    }
                }
                if (removed > 0) {
                    Logger.warn("FontCleanupWorker", "Font cleanup complete: removed $removed scala fonts")
                } else {
                    Logger.debug("FontCleanupWorker", "Font cleanup complete: no scala fonts found")
                }
            }
        }
    }
}
