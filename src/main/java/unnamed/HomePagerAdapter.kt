package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solvirel.app.SolvirelApp
import com.solvirel.app.home.HomeFragment
import com.solvirel.app.home.HomeFragmentPager
import com.solvirel.app.reader0.R

// behavior 1: only the current fragment is resumed
class HomePagerAdapter(
        @JvmField val pager: HomeFragmentPager,
        fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

    /**
     * Zero or one content type still gives a single page, whose title is blank.
     */
    override fun getCount(): Int {
        val viewModel = pager.viewModel
        val contentTypes = viewModel.contentTypes.value
        return if (contentTypes != null && contentTypes.size > 1) contentTypes.size else 1
    }

    // -2: every page is recreated when the data changes
    override fun getItemPosition(obj: Any): Int {
        return -2
    }

    override fun getPageTitle(position: Int): CharSequence {
        val viewModel = pager.viewModel
        val contentTypes = viewModel.contentTypes.value
        return if (contentTypes != null && contentTypes.size > 1) {
            val contentType = contentTypes[position]
            // The "mixed" type uses the overview string instead of its own title.
            if ("mixed" == contentType.name) SolvirelApp.instance!!.getString(R.string.content_overview) else contentType.title
        } else {
            ""
        }
    }

    /**
     * args is a copy of the view model's bundle, so the shared bundle is not changed. It is copied
     * into a fresh bundle so each fragment gets its own arguments.
     */
    override fun getItem(position: Int): Fragment {
        val viewModel = pager.viewModel
        val args = Bundle(viewModel.args)
        val contentTypes = viewModel.contentTypes.value
        if (contentTypes != null) {
            val contentType = contentTypes.getOrNull(position)
            if (contentType != null) {
                args.putParcelable("content_type", contentType)
            }
        }

        val fragment: Fragment = HomeFragment()
        val fragmentArgs = Bundle()
        fragmentArgs.putBoolean("is_viewpager_fragment", true)
        fragmentArgs.putAll(args)
        fragment.arguments = fragmentArgs

        return fragment
    }
}
