package unnamed

/**
 * The state of a document whose download has finished and is kept offline.
 */
object DownloadedState : DownloadState2() {
    override fun code(): Int = 1

    override fun toString(): String = "Downloaded"
}
