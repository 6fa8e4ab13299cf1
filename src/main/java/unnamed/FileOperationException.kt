/*
 * IOException whose message names the source file, then adds " -> target" and ": reason" when
 * given, e.g. "a -> b: denied".
 */
package unnamed

import java.io.File
import java.io.IOException

internal class FileOperationException(
    source: File,
    target: File? = null,
    reason: String? = null
) : IOException(
    buildString {
        append(source.toString())
        if (target != null) append(" -> $target")
        if (reason != null) append(": ").append(reason)
    }
)
