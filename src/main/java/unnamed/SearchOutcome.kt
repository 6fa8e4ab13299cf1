package unnamed

/** Where navigating to search ended: the regular search results, or the web view results. */
enum class SearchOutcome {
    DefaultTarget,
    WebViewTarget,
}
