package unnamed

/**
 * A download the user stopped: the document's offline state Document3.OFFLINE_STOPPED (-5), as
 * DownloadManager2's start-up (StateUpdateContinuation) reads it from the stored documents.
 */
object StoppedState : DownloadState2() {
    override fun code(): Int = Document3.OFFLINE_STOPPED

    override fun toString(): String = "Stopped"
}
