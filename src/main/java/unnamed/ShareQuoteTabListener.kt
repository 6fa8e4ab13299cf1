package unnamed

import com.google.android.material.tabs.TabLayout
import com.solvirel.presentation.share_quote.ShareQuotePagerFragment

/** Keeps the pager fragment's selectedTab in step with the tab picked in the host's tab strip. */
class ShareQuoteTabListener(private val fragment: ShareQuotePagerFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.selectedTab = ShareQuoteTab.values()[tab.position]
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
