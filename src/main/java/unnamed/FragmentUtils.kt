package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Small fragment helpers: taking a fragment off screen, and binding a back-press callback to a
 * fragment's lifecycle.
 */
object FragmentUtils {

    /**
     * Removes the fragment from the manager it was added to. A fragment that is no longer added is
     * left alone; the removal may happen after the state was saved.
     */
    @JvmStatic
    fun removeFragment(fragment: Fragment) {
        if (!fragment.isAdded) return
        fragment.parentFragmentManager.beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }

    @JvmStatic
    fun close(fragment: Fragment) = removeFragment(fragment)

    @JvmStatic
    fun closeFragment(fragment: Fragment) = removeFragment(fragment)

    /**
     * Registers the callback with the hosting activity's back dispatcher for as long as the
     * fragment lives; it is removed when the fragment is destroyed.
     */
    @JvmStatic
    fun addOnBackPressedCallback(callback: OnBackPressedCallback, fragment: Fragment) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, callback)
    }

    @JvmStatic
    fun addBackPressedCallback(callback: OnBackPressedCallback, fragment: Fragment) =
        addOnBackPressedCallback(callback, fragment)
}
