package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Keeps GlobalStatusBarManager.fragments to the activity's resumed fragments, in the order they
 * resumed, and lets the manager re-evaluate the bar whenever the screen in front changes.
 */
class StatusBarCallback(private val manager: GlobalStatusBarManager) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (!manager.fragments.contains(f)) {
            manager.fragments.add(f)
        }
        manager.updateVisibility(null)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        manager.fragments.remove(f)
        manager.updateVisibility(null)
    }
}
