package unnamed

import androidx.lifecycle.ViewModel

/**
 * The view model of the search results' user profile section (SearchSection type 6), the presenter
 * its rows' clicks reach (UserClickListener): a tap opens the user's profile.
 */
class UserProfileSearchModel : ViewModel(), UserPresenter
