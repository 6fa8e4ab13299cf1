package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.launch

/**
 * View model of the two share-quote tabs (ShareQuoteTextTabFragment and ShareQuoteImageTabFragment):
 * [loading] while a share is being handed over, [shareEnabled] once the tab may share, the
 * background the image tab's color strip picked, and the shares themselves, which go through the
 * navigator's share sheet with the "SHARE_QUOTE" analytics extras ShareBroadcastReceiver logs.
 */
class ShareQuoteTextTabViewModel : ViewModel() {

    val loading = MutableLiveData(false)

    val shareEnabled = MutableLiveData(false)

    /** The background the image tab shares the quote on; the first of its strip until one is picked. */
    var background: ShareQuotesBackground = ShareQuotesBackground.CARMINE
        private set

    private val navigator: Navigator
        get() = AppContainer.component.navigatorProvider.get() as Navigator

    /** Readies the tab: sharing is enabled once the view model is set up. */
    suspend fun loadShareOptions() {
        loading.value = true
        shareEnabled.value = true
        loading.value = false
    }

    /** The image tab's color strip picked [imageHash] as the quote's background. */
    fun setImageHash(imageHash: ShareQuotesBackground) {
        background = imageHash
    }

    /** Shares [quote] of document [docId] as text. */
    fun shareQuote(quote: String, docId: Int) {
        share(quote, docId, null)
    }

    /** Shares [quote] of document [docId] from the image tab, naming the picked background. */
    fun shareDetailedQuote(quote: String, docId: Int) {
        share(quote, docId, background.patternName)
    }

    private fun share(quote: String, docId: Int, pattern: String?) {
        val app = SolvirelApp.instance
        val params = buildMap {
            put("scranalytics", "SHARE_QUOTE")
            put("docid", docId.toString())
            if (pattern != null) put("background", pattern)
        }
        loading.value = true
        viewModelScope.launch {
            try {
                navigator.navigate(
                    NavigationDestinations.Share(
                        title = app.getString(R.string.select_app_to_share_quote),
                        text = quote,
                        subject = app.getString(R.string.share_highlight_email_subject),
                        params = params,
                    )
                )
            } finally {
                loading.value = false
            }
        }
    }
}
