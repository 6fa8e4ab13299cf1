package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The app-wide scope for work that must outlive the screen that starts it (logout, app restart,
 * opening the manage-subscription flow). It is the process-wide [CoroutineScopes.defaultScope],
 * so both names start coroutines in the same scope.
 */
object AppCoroutineScope : CoroutineScope by CoroutineScopes.defaultScope
