package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] on [coroutine] while holding the lock of [_block], after handing a new owner
 * with priority [_owner] for the current job to [MutationCoordinator.replaceCurrent].
 * When [block] ends, the owner is cleared again unless another one has taken its place.
 */
internal suspend fun <T, R> CoroutineScope.scopedBlock(
    _owner: DispatcherType,
    _block: MutationCoordinator,
    block: suspend T.() -> R,
    coroutine: T,
): R {
    // The !! throws when the context holds no element under this key, so this must run inside a
    // job.
    val Job: launchedJob = this.coroutineContext.get(live.typeCompanion)!! as launchedJob
    val cacheKeyValuePair: CacheKeyValuePair = CacheKeyValuePair(_owner, Job)
    // The owner is replaced before the lock is awaited, so it is set even while this call still
    // waits.
    MutationCoordinator.replaceCurrent(_block, cacheKeyValuePair)
    val semaphore: queue = _block.queue
    semaphore.acquire()
    try {
        try {
            return block.invoke(coroutine)
        } finally {
            _block.current.compareAndSet(cacheKeyValuePair, null)
        }
    } finally {
        // Runs after the owner is cleared, whether block returns or throws.
        semaphore.release(null)
    }
}
