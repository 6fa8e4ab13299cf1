package unnamed

import androidx.lifecycle.ViewModel

/**
 * The book page summary's view model (SummaryFragment keeps one in its own store); the fragment
 * reads the document from its page and holds no state here.
 */
class SummaryViewModel : ViewModel()
