package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

/**
 * Runs [block] up to [maxAttempts] times while it throws an error [shouldRetry] accepts: the first
 * wait is [initialDelay] ms and each next one [factor] times longer, at most [maxDelay] ms. The
 * error of the last attempt, or one not to retry, is thrown; a cancellation is never retried.
 */
suspend fun <T> doWithExponentialBackoff(
    maxAttempts: Int,
    initialDelay: Long,
    maxDelay: Long,
    factor: Double,
    shouldRetry: (Exception) -> Boolean,
    block: suspend () -> T,
): T {
    var currentDelay = initialDelay
    repeat(maxAttempts - 1) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!shouldRetry(e)) throw e
        }
        delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    return block()
}
