/*
 * Lets a suspending caller wait for layout constraints. Each call to c stores the incoming
 * constraints through updateValue before measuring. d suspends while qm4.l reports true for the
 * stored value, then builds a pkf from qm4.i and qm4.h of that value. d and updateValue share
 * value and the waiters list.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class Semaphore : vkf, k2a {
    private var value: Long = 0L

    // Suspends while the stored constraints are empty, then turns them into a size.
    override suspend fun d(): pkf {
        if (qm4.l(value)) {
            var continuation: CancellableContinuation<Unit>? = null
            try {
                suspendCancellableCoroutine<Unit> {
                    continuation = it
                    waiters.add(it)
                }
            } finally {
                // After updateValue resumes the waiters, waiters already points to a new list, so
                // this removal finds nothing. On cancellation, the removal drops the stale
                // continuation.
                waiters.remove(continuation)
            }
        }
        val constraints = value
        val maxWidth = qm4.i(constraints)
        // Int.MAX_VALUE selects qz5.a, and any other width becomes oz5 of that width.
        val width: sz5 = if (maxWidth != Int.MAX_VALUE) {
            lki.e(maxWidth)
            oz5(maxWidth)
        } else {
            qz5.a
        }
        val maxHeight = qm4.h(constraints)
        val height: sz5 = if (maxHeight != Int.MAX_VALUE) {
            lki.e(maxHeight)
            oz5(maxHeight)
        } else {
            qz5.a
        }
        return pkf(width, height)
    }

    override fun c(
        scope: owa,
        measurable: iwa,
        constraints: Long,
    ): nwa {
        updateValue(constraints)
        val placeable = measurable.C(constraints)
        return owa.Z(scope, placeable.d, placeable.e, w1(placeable, 3))
    }

    private var waiters = ArrayList<CancellableContinuation<Unit>>()

    fun updateValue(constraints: Long) {
        value = constraints
        if (!qm4.l(constraints)) {
            val current = waiters
            if (current.isNotEmpty()) {
                // The list is swapped before the waiters are resumed, so each waiter is resumed
                // only once.
                waiters = ArrayList()
                current.forEach {
                    it.resume(Unit)
                }
            }
        }
    }
}
