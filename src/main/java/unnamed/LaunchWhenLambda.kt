package unnamed

// Either hands the unwrapped target straight to the block, or runs the block through the
// target's launch, syncing the lock first and releasing it afterwards unless deferred.
internal class LaunchWhenLambda<R>(
    private val transactional: Boolean,
    private val deferred: Boolean,
    private val lock: TaskExecutor,
    private val block: (Any?) -> R,
) {
    suspend operator fun invoke(target: SyncTarget): R {
        // The non-transactional path requires a SyncTargetHandle, or the cast throws.
        if (!transactional) return block((target as SyncTargetHandle).unwrap())
        val timeTask = if (!deferred) {
            TransactionKind.IMMEDIATE
        } else {
            TransactionKind.DEFERRED
        }
        // Immediate runs wait for the worker to go idle when the target is not yet satisfied.
        if (!deferred) {
            if (!target.isSatisfied()) {
                lock.syncState().worker.awaitIdle()
            }
        }
        val result = target.launch(timeTask) {
            block(it)
        }
        // Deferred runs return without releasing the lock.
        if (deferred) return result
        if (!target.isSatisfied()) {
            val state = lock.syncState()
            state.worker.release(state.releaseOwner, state.releaseTarget)
        }
        return result
    }
}
