package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** Remembers whether this process has run its start-up sync, so it runs once per process. */
class SyncStateStore {
    private val startupSynced = AtomicBoolean(false)

    /** True the first time only. */
    fun markStartupSynced(): Boolean = startupSynced.compareAndSet(false, true)
}
