package unnamed

import kotlin.coroutines.Continuation

/**
 * A caller suspended until an activity registers with [navigator]; [MainNavigator3.registerActivity]
 * resumes [continuation] with whether the main menu is the activity now in front.
 */
class ActivityWait(
    @JvmField val navigator: MainNavigator3,
    @JvmField val continuation: Continuation<Boolean>,
)
