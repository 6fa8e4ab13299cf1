package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.solvirel.presentation.account.onboarding.BenefitsFragment

/**
 * Page-change callbacks of the onboarding pagers; [kind] picks the host. Kind 0 (BenefitsFragment):
 * a page the user swipes to becomes BrowseViewModel's current page (which in turn moves the pager
 * only when it differs).
 */
class BenefitsPageChangeCallback(private val kind: Int, private val host: Any) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val fragment = host as BenefitsFragment
                val page = fragment.viewModel.pages.value?.getOrNull(position) ?: return
                if (fragment.viewModel.indexSource.value !== page) {
                    fragment.viewModel.navigateTo(page)
                }
            }
        }
    }
}
