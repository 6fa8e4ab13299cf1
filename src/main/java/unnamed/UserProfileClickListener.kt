package unnamed

import android.view.View

/**
 * A tap on a search result user profile row (SearchModuleFactory view type 3, kind 2, the whole
 * row): its view model opens the profile (SearchResultUserProfileModuleViewModel.launchAction).
 */
class UserProfileClickListener(
    private val viewModel: SearchResultUserProfileModuleViewModel,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        viewModel.launchAction()
    }
}
