package unnamed

/**
 * A download whose work is enqueued or blocked and has not started yet (ReaderFlowCollector maps
 * WorkManager's ENQUEUED and BLOCKED to it). It waits like a queued download, so [code] is
 * Document3.OFFLINE_QUEUED; DownloadStateUpdater leaves the document's row as it is for it.
 */
object PendingState : DownloadState2() {
    override fun code(): Int = Document3.OFFLINE_QUEUED

    override fun toString(): String = "Pending"
}
