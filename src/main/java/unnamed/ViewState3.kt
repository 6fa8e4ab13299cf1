/*
 * Holds optional web view data and a finish flag; toString prints the name ViewState.
 */
package unnamed

data class ViewState3(
    val webViewData: WebViewData?,
    val shouldFinish: Boolean
) {
    override fun toString() = "ViewState(webViewData=$webViewData, shouldFinish=$shouldFinish)"
}
