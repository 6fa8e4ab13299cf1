package unnamed

import com.google.android.material.tabs.TabLayout
import com.solvirel.app.ui.SolvirelTabLayout

/**
 * Restyles the tabs of [tabLayout] as the selection moves: the newly selected tab takes the
 * selected style and the one left behind the unselected style.
 */
class TabSelectedListener(private val tabLayout: SolvirelTabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tabLayout.setTabState(tab, TabState.SELECTED)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tabLayout.setTabState(tab, TabState.UNSELECTED)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
