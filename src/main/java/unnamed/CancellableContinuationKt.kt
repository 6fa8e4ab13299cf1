@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed


/**
 * Library twin, moved word for word out of the union class Closeables
 * (kotlinx.coroutines getOrCreateCancellableContinuation). It stays out of the build.
 */
abstract class CancellableContinuationKt {
    companion object {
        @JvmStatic
        fun resolveOrWrap(
            continuation: TaskContinuation,
        ): CancellableHandle {
            // A continuation that cannot be reused is wrapped in mode 1. A reusable one first
            // tries to claim an existing handle, and falls back to mode 2.
            if (continuation !is ReusableContinuation) {
                return CancellableHandle(1, continuation)
            }
            val reused = continuation.claimReusable()
            if (reused != null && reused.tryReuse()) {
                return reused
            }
            return CancellableHandle(2, continuation)
        }
    }
}
