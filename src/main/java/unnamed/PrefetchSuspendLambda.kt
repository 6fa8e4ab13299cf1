package unnamed

// Body of two coroutines on [Prefetcher]; [variant] selects which one runs.
class PrefetchSuspendLambda(
    val owner: Prefetcher,
    val variant: Int,
) {

    suspend fun invokeSuspend(): Any? {
        // Variant 0 waits for journy to finish; others await the prefetched document.
        return if (variant == 0) {
            owner.journy.join()
            Unit
        } else {
            val pending = owner.prefetchDocument()
            pending.await()
        }
    }
}
