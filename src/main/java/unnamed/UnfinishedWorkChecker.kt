package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Attempt 2 waits 60000 ms and attempt 0 waits none; the answer is always true.
 */
object UnfinishedWorkChecker {
    // Logs the failure, waits a delay that grows with the attempt up to a cap, then asks to retry.
    val retryAfterFailure: suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean = { error, attempt ->
        LoggerProvider.logger().logError(error, UnfinishedWorkConstants.TAG, "Cannot check for unfinished work")
        val delayMillis: Long = minOf(attempt * 30000L, UnfinishedWorkConstants.INTERVAL_MS)
        DensityConverter.delay(delayMillis)
        true
    }
}
