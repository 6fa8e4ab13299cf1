package unnamed

import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker

class AudioDownloadErrorHandler(@JvmField val worker: AudioContentDownloadWorker) :
    DownloadErrorListener {
    override fun onDownloadError(scheduler: DownloadScheduler, event: DownloadEvent, e: Exception) {
        // Records the error only for this worker's document, compared as strings, and only in
        // state 4.
        if (event.params.documentId == worker.downloadParams.docId.toString() && event.state == 4) {
            worker.lastException = e
        }
    }
}
