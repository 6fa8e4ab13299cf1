package unnamed

import android.view.View

/**
 * The hero issue row's taps (ModuleViewProvider type 1): 0 its follow text and 1 its follow icon follow or unfollow
 * the issue's publication.
 */
class HeroIssueClickListener(private val viewModel: HeroIssueModuleViewModel, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0 || kind == 1) viewModel.toggleFollow()
    }
}
