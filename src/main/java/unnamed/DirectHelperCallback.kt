package unnamed

import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.DownloadHelper
import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker
import java.io.IOException

/**
 * Hands a prepared podcast episode download (no DRM) to the download service: once the
 * DownloadHelper has read the episode, its download request (id: the document id) goes to the
 * worker's stream keys and to EverandAudioDownloadService through sendDownloadRequest. A failed
 * preparation makes the worker give up at once instead of waiting out its start timeout.
 * kind is the variant of the callback; the tree builds kind 8 (the episode path) only.
 */
class DirectHelperCallback(
    val kind: Int,
    private val request: Podcast,
    private val worker: AudioContentDownloadWorker,
) : DownloadHelper.Callback {

    override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
        val downloadRequest = helper.getDownloadRequest(request.docId.toString(), null)
        helper.release()
        worker.resumeSignal.complete(
            downloadRequest.streamKeys.map { StreamKey(it.periodIndex, it.groupIndex, it.streamIndex) }
        )
        worker.sendDownloadRequest(downloadRequest)
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        helper.release()
        worker.logger.error(e, worker.logTag, "Failed to prepare download for docId=${request.docId}: ${e.message}")
        worker.lastException = e
        worker.startSignal.complete(false)
    }
}
