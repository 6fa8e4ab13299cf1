package com.solvirel.presentation.fragment

import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.core.view.isVisible

/**
 * Pop current fragment from fragments stack.
 */
fun Fragment.popBackStack() {
    this.activity?.supportFragmentManager?.popBackStack()
}

/**
 * Adds a handler for back button presses.
 * The callback is registered with the activity, enabled and disabled
 * along the fragment's lifecycle, removed when the lifecycle ends and
 * enabled again whenever the fragment becomes visible.
 *
 * @param callback the callback to handle back presses
 */
fun Fragment.addBackPressedCallback(callback: OnBackPressedCallback) {
    this.activity?.onBackPressedDispatcher?.addCallback(requireActivity(), callback)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            callback.isEnabled = true
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            callback.isEnabled = false
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            callback.remove()
            lifecycle.removeObserver(this)
        }
    })
    setOnVisibleListener {
        callback.isEnabled = true
    }
}

/**
 * Add listener to fragment to execute an action when the fragment becomes visible
 *
 * @param onVisible to perform an action after the fragment is visible.
 */
fun Fragment.setOnVisibleListener(onVisible: () -> Unit) =
    setOnFragmentStackVisibilityListener(onVisible, NoOpAction)

/**
 * Add listener to fragment to execute actions on visibility change
 *
 * @param onVisible to perform an action after the fragment is visible.
 * @param onNotVisible to perform an action after the fragment is hidden.
 */
fun Fragment.setOnFragmentStackVisibilityListener(
    onVisible: () -> Unit,
    onNotVisible: () -> Unit
) {
    // This adds a new listener on every call, removed when the fragment is destroyed. The fragment
    // must be attached for parentFragmentManager to return.
    val fragmentManager = parentFragmentManager
    val listener = FragmentManager.OnBackStackChangedListener {
        checkStackVisibility(STACK_VISIBILITY_DELAY_IN_MILLIS, onVisible, onNotVisible)
    }
    fragmentManager.addOnBackStackChangedListener(listener)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            fragmentManager.removeOnBackStackChangedListener(listener)
            owner.lifecycle.removeObserver(this)
        }
    })
}

/**
 * Checks the current visibility of the fragment and check stack visibility after given delay.
 *
 * @param onVisible to perform an action after the fragment is visible.
 * @param onNotVisible to perform an action after the fragment is hidden.
 */
private fun Fragment.checkStackVisibility(
    delay: Long,
    onVisible: () -> Unit,
    onNotVisible: () -> Unit
) {
    // Visibility is read now, before the delay, so onNotVisible uses the state from before the
    // stack change.
    val visibility = this.view?.isVisible ?: false
    Handler(Looper.getMainLooper()).postDelayed({
        dispatchStackVisibility(onVisible, visibility, onNotVisible)
    }, delay)
}

/**
 * Dispatch stack visibility change event accordingly with stack and visibility state.
 *
 * @param onVisible to perform an action after the fragment is visible.
 * @param visibility current fragment visibility state.
 * @param onNotVisible to perform an action after the fragment is hidden.
 */
private fun Fragment.dispatchStackVisibility(
    onVisible: () -> Unit,
    visibility: Boolean,
    onNotVisible: () -> Unit
) {
    // The fragment may be removed during the 300 ms delay, so it is checked again before
    // parentFragmentManager is used.
    if (this.isAdded) {
        val fragments: List<Fragment> = parentFragmentManager.fragments
        val topFragment: Fragment = fragments[fragments.size - 1]
        // With a single fragment there is no previous entry, so onNotVisible cannot fire.
        val pastFragment: Fragment? =
            if (fragments.size < 2) null else fragments[fragments.size - 2]

        // isVisible is false without a view, so view!! only runs when a view exists.
        if (topFragment.view == this.view
            && this.isVisible
            && view!!.isVisible
        ) {
            onVisible()
        } else if (pastFragment?.view == this.view && visibility) {
            onNotVisible()
        }
    }
}

/**
 * Dispatch the onBackPressed action to the activity.
 */
fun Fragment.onBackPressed() {
    this.activity?.onBackPressedDispatcher?.onBackPressed()
}

private const val STACK_VISIBILITY_DELAY_IN_MILLIS = 300L
