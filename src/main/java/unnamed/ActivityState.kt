package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * What [MainNavigator3] knows of the registered activities: the one in front, the navigation graph
 * it registered with (null for activities without one) and how many different activities have
 * registered since navigation was last detached ([ActivityDetacher] clears all three).
 */
class ActivityState(@JvmField val owner: MainNavigator3) {
    @JvmField
    var currentActivity: FragmentActivity? = null
    @JvmField
    var rootFragment: ContentIndex? = null
    @JvmField
    var count: Int = 0
}
