/*
 * Detaches the activity from navigation: it unregisters the listener, clears the activity and root
 * fragment, cancels the owner's coroutine scope and resets the count.
 */
package unnamed

import java.util.LinkedHashSet

class ActivityDetacher(@JvmField val navigator: MainNavigator3) {
    fun detach() {
        // With no listener registered, it returns without touching any state.
        val listener = navigator.navigationListener ?: return
        @Suppress("UNCHECKED_CAST")
        (navigator.navigationStore.listeners as LinkedHashSet<Any?>).remove(listener)
        val activityState = navigator.activityState
        val owner = activityState.owner as MainNavigator3
        Logger.debug("MainNavigator", "Removed activity from nav system")
        activityState.currentActivity = null
        activityState.rootFragment = null
        CoroutineScopes.cancel(owner.coroutineScope, null)
        activityState.count = 0
    }
}
