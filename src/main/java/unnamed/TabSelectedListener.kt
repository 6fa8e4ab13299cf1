package unnamed

import com.google.android.material.tabs.TabLayout
import com.solvirel.app.library.LibraryFragmentPager
import com.solvirel.app.ui.SolvirelTabLayout

/**
 * Restyles the tabs of [tabLayout] as the selection moves: the newly selected tab takes the
 * selected style and the one left behind the unselected style.
 *
 * Built over the Saved tab's pager ([pager]) instead, it keeps LibraryFragmentPager.selectedTab on
 * the tab picked in the host's tab strip (the tab strip's own listener does the styling).
 */
class TabSelectedListener private constructor(
    private val tabLayout: SolvirelTabLayout?,
    private val pager: LibraryFragmentPager?
) : TabLayout.OnTabSelectedListener {

    constructor(tabLayout: SolvirelTabLayout) : this(tabLayout, null)

    constructor(pager: LibraryFragmentPager) : this(null, pager)

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (pager != null) {
            LibraryFragmentPager.selectedTab = pager.tabsToShow[tab.position]
            return
        }
        tabLayout!!.setTabState(tab, TabState.SELECTED)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (pager != null) return
        tabLayout!!.setTabState(tab, TabState.UNSELECTED)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
