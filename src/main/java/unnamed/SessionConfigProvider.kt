/*
 * Supplies session settings from a cached SessionConfigs. A background load starts at
 * construction, and a blocking load fills the cache on demand if it is still empty. Both paths
 * share the AtomicReference. updateConfigValues writes new values through the ConfigFetcher and
 * logs I/O failures as warnings.
 */
package unnamed

import com.fullstory.FS
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SessionConfigProvider(
    val backgroundContext: CoroutineContext,
    val clock: Clock,
    val configFetcher: ConfigFetcher
) {
    val cachedConfig = AtomicReference<SessionConfigs?>()

    init {
        // Launched without waiting, so getConfig may run before this load finishes.
        createScope(backgroundContext).launch(block = ReloadCollector(this, null, 0))
    }

    fun getConfig(): SessionConfigs {
        if (cachedConfig.get() == null) {
            val loader = ReloadCollector(this, null, 1)
            // runBlocking holds the calling thread until the load returns.
            val config = runBlocking(EmptyCoroutineContext, loader)
            // Only the first loaded value is stored; later loads leave it as is
            while (!cachedConfig.compareAndSet(null, config) && cachedConfig.get() == null) {}
        }
        return cachedConfig.get()!!
    }

    /**
     * Calls getConfig twice, so the first call can block on a load.
     */
    fun isCacheStale(): Boolean {
        val updatedTime: Long? = getConfig().cacheUpdatedTimeSeconds
        val duration: Int? = getConfig().cacheDurationSeconds

        // A missing update time or duration counts as stale.
        if (updatedTime == null || duration == null) {
            return true
        }

        // Example: updated at 1000 s with a duration of 600 is stale from 1600 on, since 600 >=
        // 600.
        return clock.currentTime().seconds - updatedTime >= duration
    }

    suspend fun updateConfigValues(config: SessionConfigs) {
        try {
            configFetcher.updateData(SyncWorkerSuspendLambda(config, null, 0))
        } catch (e: IOException) {
            FS.log_w("FirebaseSessions", "Failed to update config values: $e")
        }
    }
}
