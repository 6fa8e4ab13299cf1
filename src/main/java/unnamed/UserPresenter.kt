package unnamed

import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.constants.Analytics

/**
 * The presenter of the search results' user profile section (SearchSection type 6), which the
 * rows' clicks (UserClickListener) reach.
 */
interface UserPresenter {
    /**
     * Opens [user]'s profile page and logs the tap as a search module item of [entry], as the
     * publication rows' clicks do (ClickActionListener).
     */
    fun openUser(activity: FragmentActivity, user: UserLegacy, entry: ContextBoundHandler) {
        TextFieldUtils.launchUserProfile(activity, user)
        if (AppHelpers.isSearchItemValid(entry)) {
            Analytics.SearchAnalytics.logModuleItem(
                false, AppHelpers.getSearchModuleId(entry), AppHelpers.getSearchItemPosition(entry),
                AppHelpers.getSearchItemId(entry)
            )
        }
    }
}
