package unnamed

import java.io.IOException
import okhttp3.internal.cache.DiskLruCache

/**
 * Library twin, left out of the build: okhttp3.internal.cache.DiskLruCache (its journal/editor error lambdas).
 * Moved word for word out of the merged switch class LambdaDispatcher3 (kinds 10, 11, 12); no app file constructs these kinds.
 */
class DiskLruCacheKt(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? = when (kind) {
        10 -> DiskLruCache.a(target as DiskLruCache, input as IOException)
        11 -> {
            val journal = target as CacheJournal
            input as IOException?
            journal.hasErrors = true
            Unit
        }
        12 -> {
            val editor = target as CacheEntryEditor
            input as IOException?
            editor.hasErrors = true
            Unit
        }
        // The other kinds stay in LambdaDispatcher3.
        else -> null
    }
}
