package unnamed

/**
 * The document waits in the download queue (its icon shows the empty ring). [code] is the
 * document's offline state for it, Document3.OFFLINE_QUEUED (-1), as DownloadStateUpdater stores a
 * queued download.
 */
object QueuedState : DownloadState2() {
    override fun code(): Int = Document3.OFFLINE_QUEUED
    override fun toString(): String = "Queued"
}
