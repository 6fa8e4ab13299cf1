package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

/**
 * The help centre's knowledge base page (ZendeskWebViewFragment, opened by the help screen's
 * knowledge-base row through NavigationDestinations.ZendeskWebView, which carries no arguments):
 * [url] is the help centre in the device's language (AppUtils3.getSupportArticleUrl), and
 * [onError] logs a page that could not be shown.
 */
class ZendeskWebViewViewModel : ViewModel() {

    private val _url = MutableStateFlow<String?>(AppUtils3.getSupportArticleUrl(Locale.getDefault()))
    val url: StateFlow<String?> = _url

    /** [url] carries what the web view reported for the failing load; null when there was no page to load. */
    fun onError(url: String? = null) {
        Logger.error(TAG, "Help centre page could not be shown: ${url ?: "no url"}")
    }

    private companion object {
        const val TAG = "ZendeskWebViewViewModel"
    }
}
