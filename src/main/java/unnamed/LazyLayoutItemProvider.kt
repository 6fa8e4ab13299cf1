@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed


/**
 * Library twin, moved word for word out of the union class Closeables
 * (Compose foundation LazyLayoutItemProvider findIndexByKey). It stays out of the build.
 */
abstract class LazyLayoutItemProvider {
    companion object {
        @JvmStatic
        fun indexOfOrFind(
            index: Int,
            provider: LazyItemProvider,
            key: Any?,
        ): Int {
            // The key map is searched only when the key no longer sits at index or index is past
            // the end. If the key is not found, the original index is returned, even if it is out
            // of range.
            if (key != null && provider.itemCount() != 0 && (index >= provider.itemCount() || key != provider.keyAt(index))) {
                val found = provider.keyIndexMap.indexOf(key)
                if (found != -1) return found
            }
            return index
        }
    }
}
