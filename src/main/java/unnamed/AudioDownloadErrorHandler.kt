/*
 * Copies a download's reported exception onto the worker that owns that download.
 */
package unnamed

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker

class AudioDownloadErrorHandler(@JvmField val worker: AudioContentDownloadWorker) :
    DownloadManager.Listener {
    override fun onDownloadChanged(scheduler: DownloadManager, event: Download, e: Exception?) {
        // Matches the request id against docId as text, plus state 4; a null exception also
        // overwrites the stored one.
        if (event.request.id == worker.downloadParams.docId.toString() && event.state == 4) {
            worker.lastException = e
        }
    }
}
