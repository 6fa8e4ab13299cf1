package unnamed

/**
 * Background task for cache management operations.
 */
class CacheMaintenanceTask(
        private val controller: CacheController,
        private val type: Int) {
    // 0 clears the cache data, 1 stops the dictionary download, anything else watches the cache data.
    suspend operator fun invoke(result: Any?): Any? {
        when (type) {
            0 -> {
                controller.caseToClearCacheData(Unit)
                // The flag is reset to false only after the clear call returns.
                controller.clearingCache.setValue(false)
            }

            1 -> {
                controller.caseToStopDictionaryDownload(Unit)
            }
            else -> {
                // The cache folder's size, measured now and again after each clear, goes to the
                // page's cacheSize (kotlinx.coroutines collect; was the inlined combine machinery).
                controller.caseToViewCacheData(Unit).collect { controller.cacheSize.setValue(it) }
            }
        }
        // Every branch returns Unit, and the result argument is never read.
        return Unit
    }
}
