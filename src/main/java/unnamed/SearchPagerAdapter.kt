package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solvirel.app.search.SearchFragment
import com.solvirel.presentation.modules.SearchResultsFragment

/**
 * The search screen's results pager (SearchFragment's LockableViewPager): one results list
 * (SearchResultsFragment) per tab of the view model's pager model (a content type group), titled by
 * the group's display name and given its content type (the page's "content_type"). The fragment
 * hands it each new SearchViewState (onModelUpdate), which makes the pages of its tabs; they are
 * nested under [fragment] through its child fragment manager once the pager shows them, and can be
 * looked up before that (pageAt): a query handed to a page not added yet runs when it is
 * (SearchResultsFragment.runWhenAdded).
 */
class SearchPagerAdapter(
    val fragment: SearchFragment,
    fragmentManager: FragmentManager,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tabs: List<Any?> = emptyList()

    private var pages: List<Fragment> = emptyList()

    /** Takes the tabs of [state]'s pager model; without one there are no pages. */
    fun onModelUpdate(state: SearchViewState) {
        val newTabs: List<Any?> = state.pagerModel?.tabs?.toList() ?: emptyList()
        // Re-emitting the same tabs changes nothing.
        if (newTabs != tabs) {
            tabs = newTabs
            pages = newTabs.map { tab ->
                SearchResultsFragment().apply {
                    arguments = bundleOf("content_type" to (tab as SearchContentTypeGroup).contentType.apiValue)
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getItemPosition(obj: Any): Int = pages.indexOf(obj).takeIf { it >= 0 } ?: POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence? = (tabs.getOrNull(position) as SearchContentTypeGroup?)?.displayName

    fun pageCount(): Int = count

    /** The page at [index], else null. */
    fun pageAt(index: Int): Fragment? = pages.getOrNull(index)
}
