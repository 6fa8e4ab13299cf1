/*
 * Shows the library tabs as ViewPager pages, driven by the activity's shared tab layout.
 * onCreateView attaches a LibraryPagerAdapter on the child fragment manager. When the host is a
 * SolvirelActionBarActivity, it also configures that tab layout, chooses the starting tab from the
 * arguments, stores it in the companion's selectedTab and selects it. onDestroyView removes the
 * tab listener added here, and onPause and onResume report to PageViewLogger.
 */
package com.solvirel.app.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl
import unnamed.ErrorReporter
import unnamed.PageViewLogger
import unnamed.LibraryPagerAdapter
import unnamed.LibraryTab
import unnamed.PageChangeListener
import unnamed.TabConfig
import unnamed.TabSelectedListener
import unnamed.TabState

class LibraryFragmentPager : SolvirelFragmentImpl() {

    lateinit var viewPager: ViewPager
    /**
     * Kept as one instance so the same object that was added can be removed in onDestroyView.
     */
    private val selectedTabListener = TabSelectedListener(this)

    @JvmField
    val tabsToShow: List<LibraryTab> = listOf(LibraryTab.TITLES, LibraryTab.FOLLOWING, LibraryTab.COLLECTIONS, LibraryTab.NOTEBOOK, LibraryTab.HISTORY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.library_view_pager, container, false)

        val adapter = LibraryPagerAdapter(this, getChildFragmentManager())
        this.viewPager = view.findViewById(R.id.libraryViewPager)
        viewPager.setAdapter(adapter)
        viewPager.setVisibility(View.VISIBLE)
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1)

        val activity = getActivity() as? SolvirelActionBarActivity
        if (activity != null) {
            activity.showAppBar()
            activity.showTabLayout()
            activity.tabLayout.setTabConfig(TabConfig.LIBRARY)
            activity.tabLayout.setupWithViewPager(viewPager)
            activity.tabLayout.setupTabSelectedListener()
            activity.tabLayout.addOnTabSelectedListener(selectedTabListener)
            viewPager.addOnPageChangeListener(PageChangeListener())
            val args = getArguments()
            // Only a first creation with arguments has an initial tab. getInt gives 0, the first
            // LibraryTab, when the key is absent. An index past the end of values() throws.
            val initialTab = if (null == savedInstanceState && args != null) LibraryTab.values()[args.getInt(ARG_INITIAL_TAB_INDEX)] else null

            // A "tab" argument takes precedence over the initial index. Without one, a recreated
            // fragment with saved state starts on TITLES.
            val tabArgument = getArguments()?.getSerializable("tab") as? LibraryTab
            // Tab arguments are matched to library tabs by their position
            selectedTab = when (tabArgument?.ordinal) {
                null -> initialTab ?: LibraryTab.TITLES
                0 -> LibraryTab.TITLES
                1 -> LibraryTab.FOLLOWING
                2 -> LibraryTab.COLLECTIONS
                3 -> LibraryTab.NOTEBOOK
                4 -> LibraryTab.HISTORY
                else -> {
                    ErrorReporter.failUnmatchedBranch()
                    // After reporting the unmatched ordinal, onCreateView returns no view at all.
                    return null
                }
            }

            // For example, with selectedTab FOLLOWING this gives index 1, which both marks tab 1
            // as selected and becomes the pager's current item.
            val initialTabIndex = tabsToShow.indexOf(selectedTab)
            val tabCount = activity.tabLayout.getTabCount()
            // Every tab gets the custom layout, but only the tab at initialTabIndex is marked
            // SELECTED. This relies on the tab layout order matching tabsToShow.
            for (tabIndex in 0 until tabCount) {
                val tab = activity.tabLayout.getTabAt(tabIndex)!!
                tab.setCustomView(R.layout.library_tablayout_tab)
                if (tabIndex == initialTabIndex) {
                    activity.tabLayout.setTabState(tab, TabState.SELECTED)
                }
            }

            // Runs after setupWithViewPager, so the tab layout follows this page change.
            viewPager.setCurrentItem(initialTabIndex)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (getActivity() as? SolvirelActionBarActivity)?.tabLayout?.removeOnTabSelectedListener(selectedTabListener)
    }

    override fun onPause() {
        super.onPause()
        PageViewLogger.onPagePaused(this)
    }

    override fun onResume() {
        super.onResume()
        PageViewLogger.onPageResumed(this)
    }

    public companion object {

        @JvmField
        public var selectedTab: LibraryTab = LibraryTab.TITLES

        private const val TAG = "LibraryFragmentPager"
        /**
         * Read with getInt in onCreateView only on a first creation, and used as an index into
         * LibraryTab.values().
         */
        public const val ARG_INITIAL_TAB_INDEX = "initialTabIndex"

    }

}
