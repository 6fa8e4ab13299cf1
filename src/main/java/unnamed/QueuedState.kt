package unnamed

/**
 * The document waits in the download queue (its icon shows the empty ring). [code] is the
 * document's offline state for it, -4, as DownloadStateUpdater stores a queued download
 * (NotDownloaded 0, Downloaded 1, InProgress -1).
 */
object QueuedState : DownloadState2() {
    override fun code(): Int = -4
    override fun toString(): String = "Queued"
}
