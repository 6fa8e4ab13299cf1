package unnamed

import java.io.File

/**
 * Library twin, left out of the build: com.facebook.appevents.ml.ModelManager (the rule-file download callback),
 * moved word for word out of the union class DispatchingCallback. No app code calls these members.
 */
class ModelManager(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : FileReadyCallback {

    override fun onFileReady(file: File) {
        val task = first as FileRequest
        val callback = second as FileHandler
        // Handler and file are set before onReady runs, so that callback sees both.
        task.handler = callback
        task.file = file
        task.onReady?.run()
    }
}
