package unnamed

/**
 * A document loaded into the cache for reading (ReaderFlowCollector maps the finished work of a
 * cache-only load to it). [code] is the offline state of a document kept only in the cache (-2,
 * Document3.isCached).
 */
object CachedState : DownloadState2() {
    override fun code(): Int = -2

    override fun toString(): String = "Cached"
}
