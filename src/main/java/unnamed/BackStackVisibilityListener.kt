package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Tells [fragment] when another screen covers it and when it is shown again, from its fragment
 * manager's back stack: a screen pushed over it ([onCovered]) or the last one popped ([onShown]).
 * Each runs once per change, not on every back-stack change.
 */
class BackStackVisibilityListener(
    private val fragment: Fragment,
    private val onShown: () -> Unit,
    private val onCovered: () -> Unit,
) : FragmentManager.OnBackStackChangedListener {

    private var covered = false

    override fun onBackStackChanged() {
        if (!fragment.isAdded) return
        val isCovered = fragment.parentFragmentManager.backStackEntryCount > 0
        if (isCovered == covered) return
        covered = isCovered
        if (isCovered) onCovered() else onShown()
    }
}
