package unnamed

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solvirel.app.search.SearchFragment
import com.solvirel.presentation.modules.SearchResultsFragment

/**
 * The search screen's results pager (SearchFragment's LockableViewPager): one results list
 * (SearchResultsFragment) per tab of the view model's pager model, titled by the tab. The fragment
 * hands it each new SearchViewState (onModelUpdate); the pages are nested under [fragment] through
 * its child fragment manager, and the ones on screen can be looked up (pageAt).
 */
class SearchPagerAdapter(
    val fragment: SearchFragment,
    fragmentManager: FragmentManager,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tabs: List<Any?> = emptyList()

    private val pages = SparseArray<Fragment>()

    /** Takes the tabs of [state]'s pager model; without one there are no pages. */
    fun onModelUpdate(state: SearchViewState) {
        val newTabs: List<Any?> = state.pagerModel?.tabs?.toList() ?: emptyList()
        // Re-emitting the same tabs changes nothing.
        if (newTabs != tabs) {
            tabs = newTabs
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment = SearchResultsFragment()

    override fun getPageTitle(position: Int): CharSequence? = tabs.getOrNull(position)?.toString()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = super.instantiateItem(container, position)
        pages.put(position, page as Fragment)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        pages.remove(position)
        super.destroyItem(container, position, page)
    }

    fun pageCount(): Int = count

    /** The page at [index] while it is instantiated, else null. */
    fun pageAt(index: Int): Fragment? = pages.get(index)
}
