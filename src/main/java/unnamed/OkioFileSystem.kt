@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import java.io.FileNotFoundException
import java.io.IOException

/**
 * Library twin, kept out of the build: Okio's FileSystem.deleteRecursively (okio.internal FileSystem helpers),
 * moved word for word out of unnamed/AppUtils.kt, where no app code called it.
 */

fun fo7.deleteRecursively(path: fjc) {
    val sources: List<fjc> = try {
        // A missing path counts as nothing to delete.
        list(path)
    } catch (_: FileNotFoundException) {
        return
    }

    var firstException: IOException? = null
    // The loop keeps going past failures. After every entry has been tried, the first IOException
    // is thrown. Entries whose metadata b is set are emptied before they are deleted. Path itself
    // is left in place.
    for (source in sources) {
        try {
            if (metadata(source).b) {
                deleteRecursively(source)
            }

            delete(source)
        } catch (e: IOException) {
            if (firstException == null) {
                firstException = e
            }
        }
    }

    if (firstException != null) throw firstException
}
