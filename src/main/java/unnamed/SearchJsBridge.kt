package unnamed

import android.webkit.JavascriptInterface

/**
 * The "jsBridge" interface of the search results page (SearchResultsWebView): the page's scripts
 * report a bookmark tap (document id and the new bookmarked state), a document tap (document id)
 * and a content tab tap (the tab's name), each handed on to the owner's callback.
 */
class SearchJsBridge(
    private val onBookmarkClicked: (Int, Boolean) -> Unit,
    private val onDocumentClicked: (Int) -> Unit,
    private val onContentTabClicked: (String) -> Unit,
) {

    @JavascriptInterface
    fun onBookmarkClicked(bid: Int, bookmarked: Boolean) {
        onBookmarkClicked.invoke(bid, bookmarked)
    }

    @JavascriptInterface
    fun onDocumentClicked(bid: Int) {
        onDocumentClicked.invoke(bid)
    }

    @JavascriptInterface
    fun onContentTabClicked(tab: String) {
        onContentTabClicked.invoke(tab)
    }
}
