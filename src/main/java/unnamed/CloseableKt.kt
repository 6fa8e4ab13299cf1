@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import java.io.Closeable

/**
 * Library twin, moved word for word out of the union class Closeables
 * (kotlin stdlib kotlin.io.CloseableKt.closeFinally). It stays out of the build.
 */
abstract class CloseableKt {
    companion object {
        @JvmStatic
        fun closeWithSuppressed(
            closeable: Closeable?,
            e: Throwable?,
        ) {
            // A null closeable does nothing.
            if (closeable == null) return
            if (e == null) {
                // With no pending error, a failure in close propagates to the caller.
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeError: Throwable) {
                    // With a pending error, a failure in close is attached to it as suppressed, so
                    // the original error is not masked. e itself is not rethrown here.
                    SuppressedErrors.add(e, closeError)
                }
            }
        }
    }
}
