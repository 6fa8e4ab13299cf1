package unnamed

import androidx.lifecycle.ViewModel

/**
 * The view model of the search results' interest section (SearchSection type 5), the presenter its rows' clicks reach
 * (ClickActionListener). Like EmptyWrapper (the curated collection section's), it adds no members:
 * the row clicks navigate from the fragment's activity.
 */
class InterestSearchModel : ViewModel()
