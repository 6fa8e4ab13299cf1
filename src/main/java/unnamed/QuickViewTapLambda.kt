package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Quick view action run on [viewModel]. When [mode] is 0: ensureLoaded, then sends a tap event
 * for [position]. Otherwise: opens the contributor at [position], ensureLoaded and tracks the tap.
 */
class QuickViewTapLambda(
    private val viewModel: QuickViewViewModel,
    private val position: Int,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any nonzero mode, negative included, takes the contributor branch; only 0 sends a tap
        // event.
        when (mode) { 0 -> {
            viewModel.ensureLoaded()
            viewModel.sender.callSuspend(QuickViewEvent(position, QuickViewEventType.TAPPED))
        }
        else -> {
            // Navigation runs before ensureLoaded here, the reverse of the mode 0 order.
            viewModel.fetcher.navigateToProfile(position, QuickViewKey(viewModel.docId, QuickViewOrigin.QUICKVIEW))
            viewModel.ensureLoaded()
            viewModel.trackEvent("CONTENT_QUICK_VIEW_CONTRIBUTOR_TAPPED")
        }
        }
    }
}
