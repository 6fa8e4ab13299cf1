package unnamed

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

/**
 * Chrome client of the search results WebView. SearchResultsWebViewClient injects a listener that
 * reports the page's script errors with console.log ("JS Error caught: ..."); console output only
 * leaves the WebView through a chrome client, so each console message is written to the app log
 * with its source and line.
 */
class SearchWebChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            Logger.debug(
                TAG,
                "${consoleMessage.message()} (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})"
            )
        }
        return super.onConsoleMessage(consoleMessage)
    }

    private companion object {
        const val TAG = "SearchWebChromeClient"
    }
}
