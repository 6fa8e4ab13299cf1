package unnamed

import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The audio caches' asynchronous initialization (AudioCacheManager.initializeCache, kind 1): under
 * the cache lock, each cache not created yet is created over its directory (made first), so the
 * synchronous getters find them and no longer create them on the caller's thread.
 */
class CacheInitTask(
    private val manager: AudioCacheManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> synchronized(AudioCacheManager.cacheLock) {
                if (AudioCacheManager.playbackCache == null) {
                    manager.ensureCacheDirectories(false)
                    AudioCacheManager.playbackCache = SimpleCache(manager.playbackDir.value, PlaybackCacheEvictor(), manager.dbHelper)
                }
                if (AudioCacheManager.downloadCache == null) {
                    manager.ensureCacheDirectories(true)
                    AudioCacheManager.downloadCache = SimpleCache(manager.downloadDir.value, NoOpCacheEvictor(), manager.dbHelper)
                }
            }
        }
    }
}
