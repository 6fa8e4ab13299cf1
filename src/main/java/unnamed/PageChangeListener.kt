package unnamed

import androidx.viewpager.widget.ViewPager
import com.solvirel.app.library.LibraryFragmentPager

/**
 * Follows the Saved tab's pager (LibraryFragmentPager): the page turned to becomes the pager's
 * selected tab. Pages are in LibraryTab order (the pager shows every tab).
 */
class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        LibraryFragmentPager.selectedTab = LibraryTab.values()[position]
    }
}
