package unnamed

/** A request to open the deep link [url] (CaseToNavigateDeepLink, DeeplinkNavigationCoroutine5.navigateToDeeplink). */
data class DeeplinkRequest(val url: String)
