/*
 * Runs a loader task while holding the given lock, releasing it even when the task throws.
 */
package unnamed

class MutexGuardedLoader(
	val source:ResponseBodyWrapper,
	val loader:RequestContext,
	val mutex:ConfigStore2,
	val cache:RespectMode
) : oi5 {
    override suspend fun invoke() : li5 {
        mutex.lock()
        try { return Density2.runTask(LoaderAction(16, this)) as li5 }
        finally { mutex.unlock() }
    }
}
