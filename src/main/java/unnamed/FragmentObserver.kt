/*
 * Reacts to an emitted value in one of three ways, chosen by kind. Kind 0 puts a dialog fragment's
 * view into its dialog once a lifecycle holder arrives. Kind 1 and every other kind record a
 * load-complete metric for a library screen when its loading ends. Each branch casts fragment to
 * the type it needs, so kind must match the fragment's real class. The metric branches then detach
 * this observer, so each load is reported once.
 */
package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fullstory.FS
import com.solvirel.presentation.library.LibraryFollowingFragment
import com.solvirel.presentation.modules.RecentTitlesFragment

/** Observer whose reaction to a new value is picked by [kind] and applied to [fragment]. */
class FragmentObserver(val fragment: Fragment, val kind: Int) : StateObserver {

    override fun onChanged(value: Any?) {
        // Stays 0 when the page or its item list is null, so the metric is still sent with a count
        // of 0.
        var count = 0
        when (kind) {
            0 -> {
                val owner = value as LifecycleHolder?
                val dialogFragment = fragment as DialogFragment
                // A null holder, or a fragment that does not show as a dialog, leaves the view
                // where it is.
                if (owner != null && dialogFragment.mShowsDialog) {
                    val view: View = dialogFragment.requireView()
                    // Only a view without a parent is moved into the dialog; a view already inside
                    // a container is reported as an illegal state instead.
                    if (view.parent == null) {
                        if (dialogFragment.mDialog != null) {
                            if (FragmentManager.isLoggingEnabled(3)) {
                                FS.log_d(
                                    "FragmentManager",
                                    "DialogFragment " + this + " setting the content view on "
                                        + "${dialogFragment.mDialog}"
                                )
                            }
                            dialogFragment.mDialog.setContentView(view)
                        }
                    } else {
                        Errors.illegalState("DialogFragment can not be attached to a container view")
                    }
                }
            }
            1 -> {
                val state = value as ScreenLoadState
                val followingFragment = fragment as LibraryFollowingFragment
                // Loading, or any state other than loaded, empty or an error, is ignored, so the
                // observer keeps waiting for a final state.
                if (state == ScreenLoadState.LOADED || state == ScreenLoadState.EMPTY || ScreenLoadState.isErrorState(state)) {
                    val tracker = followingFragment.libraryPerformanceTracker
                    val page = followingFragment.getViewModel().currentPage()
                    if (page != null) {
                        val items = page.items()
                        if (items != null) {
                            count = items.size
                        }
                    }
                    tracker.track("LIBRARY_FOLLOWING_LOAD_COMPLETE", mapOf(Pair("item_count", count)))
                    // Removing itself right after tracking keeps later state changes from
                    // reporting the same load again.
                    followingFragment.getViewModel().loadState.removeObserver(this)
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here and expects a RecentTitlesFragment.
                val state = value as ScreenLoadState
                val recentFragment = fragment as RecentTitlesFragment
                if (state == ScreenLoadState.LOADED || state == ScreenLoadState.EMPTY || ScreenLoadState.isErrorState(state)) {
                    val tracker = recentFragment.libraryPerformanceTracker
                    val page = recentFragment.getViewModel().currentPage()
                    if (page != null) {
                        val items = page.items()
                        if (items != null) {
                            count = items.size
                        }
                    }
                    tracker.track("LIBRARY_HISTORY_LOAD_COMPLETE", mapOf(Pair("title_count", count)))
                    recentFragment.getViewModel().loadState.removeObserver(this)
                }
            }
        }
    }
}
