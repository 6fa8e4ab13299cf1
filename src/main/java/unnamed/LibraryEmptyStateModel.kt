package unnamed

import androidx.lifecycle.ViewModel

/**
 * The view model of the empty library row (SearchSection type 0). It adds no members: the row is
 * filled from the module and the library filters (FormatLookup).
 */
class LibraryEmptyStateModel : ViewModel()
