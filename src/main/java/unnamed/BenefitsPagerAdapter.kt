package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solvirel.presentation.account.onboarding.BenefitFragment
import com.solvirel.presentation.account.onboarding.OfflineAnimatedFragment
import com.solvirel.presentation.account.onboarding.PreviewAnimatedFragment
import com.solvirel.presentation.account.onboarding.UnlimitedAnimatedFragment

/**
 * The onboarding benefits pager (BenefitsFragment): one page fragment per benefit page, chosen by
 * the page's type; each reads its page back from BrowseViewModel.pages at its "arg_position".
 */
class BenefitsPagerAdapter(fragment: Fragment, private val pages: List<*>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        val fragment = when (pages[position]) {
            is PreviewAnimatedPage -> PreviewAnimatedFragment()
            is UnlimitedAnimatedPage -> UnlimitedAnimatedFragment()
            is OfflineAnimatedPage -> OfflineAnimatedFragment()
            else -> BenefitFragment()
        }
        fragment.arguments = Bundle().apply { putInt("arg_position", position) }
        return fragment
    }
}
