package unnamed

/**
 * A request to open the deep link [url] (CaseToNavigateDeepLink, DeeplinkNavigationCoroutine5.navigateToDeeplink).
 * [referrer] names where the link was tapped ("search_webview", "embedded_message", ...); null when
 * the link did not come from inside the app.
 */
data class DeeplinkRequest @JvmOverloads constructor(val url: String, val referrer: String? = null)
