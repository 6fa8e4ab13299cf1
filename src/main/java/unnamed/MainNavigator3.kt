package unnamed

import androidx.fragment.app.FragmentActivity
import com.solvirel.navigationia.transformer.IntentNavDestination
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

/**
 * Coordinates app-level navigation for the activities that register with it.
 */
class MainNavigator3(
    val destinationMapper: DestinationMapper,
    val navigationRouter: Navigator,
    val logger: Logger,
    @JvmField val navigationStore: NavigationStore,
    @JvmField val dispatcher: NavigationHandler2,
    val coroutineContext: CoroutineContext
) {
    /**
     * Set by a caller waiting for an activity. registerActivity clears it after resuming, because
     * a continuation must not be resumed twice.
     */
    var pendingContinuation: ActivityWait? = null
    var navigationListener: MainNavigator? = null
    var coroutineScope: CoroutineScope? = null
    val activityState = ActivityState(this)
    val backgroundJob = SupervisorJob()

    // Intent destinations, except those with the excluded launch type, that the mapper can resolve
    val destinations: ArrayList<KClass<*>> = IntentNavDestination::class.sealedSubclasses
        .filter { it.objectInstance?.let { d -> d.launchType != EXCLUDED_LAUNCH_TYPE } ?: true }
        .mapNotNullTo(ArrayList()) { destinationMapper.resolveDestination(it) }

    // Commands pending to be dispatched
    var pendingCommands: LinkedBlockingQueue<IntentNavDestination> = LinkedBlockingQueue()

    /**
     * Register activity for navigation.
     * Called when an activity becomes visible.
     *
     * @param rootFragment The navigation host of the registering activity
     * @param currentActivity The currently visible Activity for navigation
     */
    fun registerActivity(rootFragment: ContentIndex?, currentActivity: FragmentActivity) {
        // Create coroutine scope when first activity is registered
        if (activityState.currentActivity == null) {
            // The scope is created only when no activity is current. The SupervisorJob keeps one
            // failed child from cancelling the others.
            coroutineScope = CoroutineScope(Dispatchers.Main + backgroundJob)
        }

        // Increment count for new activity
        if (currentActivity != activityState.currentActivity) {
            // The count goes up only when a different activity registers. Registering the same
            // activity again leaves it unchanged.
            activityState.count++
        }

        logger.logDebug("MainNavigator", "Nav register $currentActivity, Activity count at ${activityState.count}")

        activityState.currentActivity = currentActivity
        activityState.rootFragment = rootFragment

        // Register navigation listener
        if (navigationListener == null) {
            // The listener is created once and reused. The set ignores duplicates, so repeat
            // registrations don't add it twice.
            navigationListener = MainNavigator(this)
        }
        (navigationStore.listeners as LinkedHashSet<MainNavigator>).add(navigationListener!!)

        // Blocks the calling thread until the queue is empty. Commands queued while no activity
        // was registered are dispatched first-in, first-out, and poll returning null ends the
        // loop.
        runBlocking(coroutineContext) {
            while (true) {
                val command = pendingCommands.poll() ?: break
                dispatcher.navigate(command, currentActivity)
            }
        }

        // Resume a caller waiting for an activity with whether the main menu is now shown
        pendingContinuation?.let { pending ->
            val isReady = activityState.currentActivity?.javaClass?.simpleName == "MainMenuActivity"
            (pending.continuation as Continuation<Boolean>).resume(isReady)
            (pending.navigator as MainNavigator3).pendingContinuation = null
        }
    }

    private companion object {
        /** The launch kind whose object destinations are left out: it is named in no file, so none is. */
        val EXCLUDED_LAUNCH_TYPE: LaunchType? = null
    }
}
