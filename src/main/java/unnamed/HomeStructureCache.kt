package unnamed

import java.util.function.Consumer
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home tab structure's entry ("home_structure") in the API response disk cache, for
 * HomeContentTypeStore: [load] reads it off the main thread and hands the entry (null when none is
 * stored) to its consumer on the main thread; [save] stores a structure the server sent; [clear]
 * drops it. All run in the cache's own coroutine scope.
 */
object HomeStructureCache {
    const val KEY = "home_structure"

    @JvmStatic
    fun load(cache: ApiResponseCache, onLoaded: Consumer<Any?>) {
        cache.prefs.launch(cache.ioContext) {
            val entry = cache.get(KEY, HomeStructure::class.java)
            withContext(cache.mainContext) { onLoaded.accept(entry) }
        }
    }

    @JvmStatic
    fun save(cache: ApiResponseCache, structure: HomeStructure) {
        cache.prefs.launch(cache.ioContext) { cache.put(KEY, structure, null) }
    }

    @JvmStatic
    fun clear(cache: ApiResponseCache) {
        cache.prefs.launch(cache.ioContext) { cache.remove(KEY) }
    }
}
