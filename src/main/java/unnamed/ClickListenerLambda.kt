package unnamed

import android.view.View
import com.solvirel.presentation.account.onboarding.AnimatedIntroFragment

/**
 * A click listener built with a screen and one value; [kind] picks the branch. Kind 3, the
 * animated intro's call to action: the shared onboarding view model moves on from [page], as the
 * other intro pages' buttons do (BrowseViewModel.onNavigate).
 */
class ClickListenerLambda(
    val kind: Int,
    val fragment: Any,
    val page: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> (fragment as AnimatedIntroFragment).viewModel.onNavigate(page as BenefitPageBase)
            else -> ErrorReporter.unreachable()
        }
    }
}
