package unnamed

import androidx.lifecycle.ViewModel

/**
 * The view model of the search results' publication section (SearchSection type 7), the presenter its rows' clicks reach
 * (ClickActionListener). Like EmptyWrapper (the curated collection section's), it adds no members:
 * the row clicks navigate from the fragment's activity.
 */
class UserPublicationSearchModel : ViewModel()
