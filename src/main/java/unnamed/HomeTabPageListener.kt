package unnamed

import androidx.viewpager.widget.ViewPager
import com.solvirel.app.home.HomeFragmentPager

/**
 * Stores the name of the content type at the reported position of the home pager.
 */
class HomeTabPageListener(
    private val pager: HomeFragmentPager
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * A null list skips both the save and the scroll event; a position outside the list throws.
     */
    override fun onPageSelected(position: Int) {
        val homeViewModel = pager.viewModel
        val contentTypes = homeViewModel.contentTypes.value as List<ContentType2>?
        contentTypes?.let {
            // save selected type name
            val name = contentTypes[position].name
            homeViewModel.getHomeContentTypeStore().layoutMode = name

            // Fired only after the selected name has been stored.
            homeViewModel.scrollEvent.setValue(null)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }
}
