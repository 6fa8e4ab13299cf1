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
                // This cast throws ClassCastException if the view call returns anything other than
                // a DataFlow.
                val cacheData = controller.caseToViewCacheData(Unit) as DataFlow
                val refreshFlow = BlockFlow(FlowBlock(2, null, 5, false))
                val transform = CacheSearchTask(3, 3, null)
                val collector = AudioStateCollector(22, controller)
                combineFlows(collector,
                        FlowFactories.NULL_ARRAY,
                        CombineTransform(transform, null, 8),
                        arrayOf<DataFlow>(cacheData, refreshFlow))
            }
        }
        // Every branch returns Unit, and the result argument is never read.
        return Unit
    }
}
