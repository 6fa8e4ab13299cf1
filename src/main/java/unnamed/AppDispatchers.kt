package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The dispatcher the app runs its background work on outside a lifecycle (page-view tracking,
 * push handling), and a process-wide scope over it in which one failing job cancels no other.
 */
object AppDispatchers {

    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /** This holder, under the name some callers read it by. */
    val instance: AppDispatchers
        get() = this
}
