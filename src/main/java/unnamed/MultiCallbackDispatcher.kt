package unnamed


/**
 * kind picks the behaviour of each callback, and target must be of the type that kind casts to, or
 * a ClassCastException follows. The callbacks of the kinds no launch-path file builds (perform,
 * invoke, applyFunction, onMenuItemClick, retry, with their interfaces) stand in
 * MultiCallbackDispatcherUnbuiltCases, as do the survey answer submitters (kind 17, built
 * only by MicroSurveyPointNumericalContentView, which no file or layout constructs); kind 0
 * (DocumentCarouselItem) stays here.
 */
class MultiCallbackDispatcher(val kind: Int, val target: Any) : StatusListener {

    constructor(item: DocumentCarouselItem) : this(0, item) {
        // Touches CardLayoutType so its static state is initialized.
        val lookup = CardLayoutType.lookup
    }

    override fun onStatusChanged(id: Int, text: String) {
        val item = this.target as DocumentCarouselItem
        val origin = LaunchOrigin.CAROUSEL_ITEM
        val layoutType = CardLayoutType.AVAILABLE_SOON_CAROUSEL

        // The item's variant-0 launcher lazy builds a RequestLauncher (DocumentCarouselItem.viewCacheViewModel).
        (item.viewCacheViewModel.value as RequestLauncher).launchRequest(id, origin, layoutType, false, null, null)
    }

}
