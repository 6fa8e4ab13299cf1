package unnamed

/**
 * A download that failed or was cancelled (ReaderFlowCollector maps WorkManager's FAILED and
 * CANCELLED to it). [code] is the offline state DownloadStateUpdater stores for it,
 * Document3.OFFLINE_FAILED (-2).
 */
object FailedState : DownloadState2() {
    override fun code(): Int = Document3.OFFLINE_FAILED

    override fun toString(): String = "Failed"
}
