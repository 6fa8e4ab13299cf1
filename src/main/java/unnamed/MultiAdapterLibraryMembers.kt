package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Library member of the union class MultiAdapter (androidx ViewPager2's accessibility "scroll forward"
 * page action: the next page, applied only while user input is enabled (`T`), through the pager's
 * internal setCurrentItem (`c`)); it overrode nothing in MultiAdapter and no app file calls it. Moved
 * word for word out of MultiAdapter (lead decision 10); a library twin that stays out of the build.
 */
class MultiAdapterLibraryMembers(@JvmField var target: Any?) {
    override fun perform(view: View?): Boolean {
        val viewPager2 = view as ViewPager2
        val viewStatePager = target as MultiRoleHolder
        // The next index comes from the passed view, but the move is applied to the holder's
        // pager, and only when T is set. It returns true either way.
        val currentItem: Int = viewPager2.currentItem + 1
        val pager = viewStatePager.pager as ViewPager2
        if (pager.T) {
            pager.c(
                currentItem,
                true,
            )
        }
        return true
    }
}
