package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solvirel.presentation.appintro.AppIntroPageFragment

/**
 * Pages of the app intro carousel: one [AppIntroPageFragment] per slide, each told its position
 * ("pos") and the intro state the activity was started with ("app_intro_state").
 */
class AppIntroPagerAdapter(
    fragmentManager: FragmentManager,
    private val appIntroState: Int,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = PAGE_COUNT

    override fun getItem(position: Int): Fragment {
        val fragment = AppIntroPageFragment()
        fragment.arguments = Bundle().apply {
            putInt("pos", position)
            putInt("app_intro_state", appIntroState)
        }
        return fragment
    }

    private companion object {
        // One page per intro header and image (app_intro_screen_header_1..3, ic_app_intro_1..3).
        const val PAGE_COUNT = 3
    }
}
