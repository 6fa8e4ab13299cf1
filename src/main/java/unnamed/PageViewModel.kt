package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A module screen's view model as its page-view host (PageViewTracker2) sees it: the referrer set
 * on the host, and the tracker that reports each module and recommendation of the page once.
 * BaseScreen, the base of the module screens that build the host, is one.
 */
abstract class PageViewModel : ViewModel() {

    /** The host the screen's module rows report to; the tracker sends its page-view id. */
    abstract val header: PageViewHost

    /** The referrer last set on the host (PageViewTracker2.setReferrer); null until one is set. */
    val referrerState = MutableStateFlow<String?>(null)

    /** Built on first use, then the same tracker for the life of the view model. */
    private val pageViewTracker by lazy { PageViewTracker(header) }

    fun tracker(): PageViewTracker = pageViewTracker
}
