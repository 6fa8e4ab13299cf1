package unnamed

import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.DownloadHelper
import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker
import java.io.IOException

/**
 * Hands a prepared audiobook download to the download service, as DirectHelperCallback does for
 * episodes: the DownloadHelper read the playlist with [authHeaders] (the request's token) and the
 * media item's Widevine configuration, so the download request it gives (id: the document id)
 * carries the offline licence's key set id. kind is the variant of the callback; the tree builds
 * kind 19 (the audiobook path) only.
 */
class DrmHelperCallback(
    private val worker: AudioContentDownloadWorker,
    private val request: DrmDocRequest,
    val authHeaders: Map<String, String>,
    val kind: Int,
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
        worker.logger.error(e, worker.logTag, "Failed to prepare DRM download for docId=${request.docId}: ${e.message}")
        worker.lastException = e
        worker.startSignal.complete(false)
    }
}
