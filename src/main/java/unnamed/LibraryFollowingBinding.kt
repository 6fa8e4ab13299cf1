package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import component.Button

/**
 * The views of the Saved tab's FOLLOWING page (fragment_library_following) that LibraryFollowingFragment binds: the
 * root and the explore-podcasts button, which shows only while nothing is followed.
 */
class LibraryFollowingBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val explorePodcasts: Button,
    @JvmField val localFieldCount: Int,
) {
    /** The followed ids (LibraryFollowingViewModel.titles). */
    fun setTitles(titles: List<Int>?) {
        explorePodcasts.visibility = if (titles.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
