/*
 * Suspending lambda that makes the scheduler run with the Default dispatcher type in mode 0 and
 * with UserInput in any other mode. It ignores the scope argument.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DispatcherTask (
    private val scheduler: SchedulerRunner,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                scheduler.runWith(DispatcherType.Default)
            }
            else -> {
                scheduler.runWith(DispatcherType.UserInput)
            }
        }
    }
}
