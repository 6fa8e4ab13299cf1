package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body launched with the object it works on; [kind] picks the body. Kind 29 is the
 * audio cache manager's start-up (AudioCacheManager's constructor, on its own scope): the caches are
 * initialized off the caller's thread (CacheInitTask 1). The rest of the first commit's start-up
 * block (the stored secret, the cache listeners) is in no file: until the secret is completed,
 * AudioCacheManager.getSecret answers its per-process fallback.
 */
class CoroutineBlock(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            29 -> CacheInitTask(owner as AudioCacheManager, null, 1).invoke(scope)
        }
    }
}
