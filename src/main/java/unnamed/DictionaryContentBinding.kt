package unnamed

import android.view.View
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R

/**
 * View binding of the dictionary screen's content (R.id.dictionaryView, its root): the definition
 * web view and the wait panel shown until the first page has loaded.
 */
class DictionaryContentBinding(
    @JvmField val dictionaryView: View,
    @JvmField val dictionaryWaitPanel: WaitPanelBinding,
    @JvmField val dictionaryWebView: WebView,
) : ViewBinding {
    override fun getRoot(): View = dictionaryView

    companion object {
        /** Binds the content view; a missing child fails with its resource name, as generated bindings do. */
        @JvmStatic
        fun bind(view: View): DictionaryContentBinding {
            var missingId = R.id.dictionaryWaitPanel
            val waitPanel = ViewFinder.findChildViewById(R.id.dictionaryWaitPanel, view)
            if (waitPanel != null) {
                missingId = R.id.dictionaryWebView
                val webView = ViewFinder.findChildViewById(R.id.dictionaryWebView, view) as WebView?
                if (webView != null) {
                    return DictionaryContentBinding(view, WaitPanelBinding.bind(waitPanel), webView)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
