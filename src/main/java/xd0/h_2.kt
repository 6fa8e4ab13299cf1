package xd0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * What the survey screen keeps across configuration changes (onRetainCustomNonConfigurationInstance): the scope of
 * its work. [a] ends it once the screen really ends.
 */
class h_2 {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun a() {
        scope.cancel()
    }
}
