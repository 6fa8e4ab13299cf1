package unnamed

/** Active while the download manager has a download running. */
class DownloadManagerTrigger(private val downloadManager: Any?) : VisibilityTrigger {
    override fun isActive(): Boolean = (downloadManager as DocumentDownloadManager).isAnyDownloadActive()
}
