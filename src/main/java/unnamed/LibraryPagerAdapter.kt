package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solvirel.app.library.LibraryFragmentPager

/**
 * The pages of the Saved tab (LibraryFragmentPager): one per tab of the pager's tabsToShow, in that
 * order, titled with the tab's label. Each page gets its own copy of the pager's arguments (the
 * library filters a caller asked for travel in them). Pages are named by class, as the navigation
 * destinations name their fragments, and built by the child fragment manager's factory.
 */
// behavior 1: only the current fragment is resumed
class LibraryPagerAdapter(
    @JvmField val pager: LibraryFragmentPager,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, 1) {

    override fun getCount(): Int = pager.tabsToShow.size

    override fun getPageTitle(position: Int): CharSequence =
        pager.getString(pager.tabsToShow[position].stringRes)

    override fun getItem(position: Int): Fragment {
        val className = when (pager.tabsToShow[position]) {
            LibraryTab.TITLES -> "com.solvirel.app.library.LibraryTabFragment"
            LibraryTab.FOLLOWING -> "com.solvirel.presentation.library.LibraryFollowingFragment"
            LibraryTab.COLLECTIONS -> "com.solvirel.app.library.CollectionListFragment"
            LibraryTab.NOTEBOOK -> "com.solvirel.app.library.annotations.LibraryAnnotationsFragment"
            LibraryTab.HISTORY -> "com.solvirel.presentation.modules.RecentTitlesFragment"
        }
        val fragment: Fragment = pager.childFragmentManager.fragmentFactory
            .instantiate(pager.requireContext().classLoader, className)
        fragment.arguments = Bundle(pager.arguments ?: Bundle())
        return fragment
    }
}
