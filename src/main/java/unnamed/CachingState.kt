package unnamed

/**
 * A document being loaded into the cache for reading, not stored for offline (ReaderFlowCollector
 * maps the RUNNING work of a cache-only load to it). It is no offline download, so [code] is
 * Document3.OFFLINE_NONE.
 */
object CachingState : DownloadState2() {
    override fun code(): Int = Document3.OFFLINE_NONE

    override fun toString(): String = "Caching"
}
