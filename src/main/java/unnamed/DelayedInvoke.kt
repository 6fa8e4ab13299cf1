package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits out the configured timeout for [key], marking its pending entry once the first
 * 40 ms have passed, then runs the owner's timeout action.
 */
fun delayedInvoke(dispatchOwner: MediaPlayRule, key: Long): suspend CoroutineScope.() -> Unit = {
    val config = currentValueOf(dispatchOwner, LocalDelayConfig) as DelayConfig
    val timeoutMillis = config.timeoutMillis
    val minimumMillis = 40L
    delay(minimumMillis)
    val pending = dispatchOwner.fcGenerator.get(key) as PendingInvoke?
    pending?.minDelayElapsed = true
    delay(timeoutMillis - minimumMillis)
    dispatchOwner.onTimeout.invoke()
}
