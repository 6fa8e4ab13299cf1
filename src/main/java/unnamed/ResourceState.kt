package unnamed

/**
 * A module list screen's page as its follow state hands it to the screen (SuspendStateMachine8
 * case 24, which FollowSuspendLambda and NavigationTabCoroutine collect with): [ResourceReady]
 * carries the loaded page, which becomes the screen's current modules; the other states leave the
 * modules shown as they are.
 */
sealed interface ResourceState

/** The page loaded: [resource] is the page whose items the screen lists. */
data class ResourceReady(val resource: NameProvider?) : ResourceState

/** The page is loading. */
object ResourceLoading : ResourceState

/** Nothing was asked for yet. */
object ResourceIdle : ResourceState

/** The page could not be loaded. */
data class ResourceError(val error: Throwable?) : ResourceState
