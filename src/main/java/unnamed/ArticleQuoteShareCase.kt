package unnamed

import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations

/** The answer of [ArticleQuoteShareCase.handleRequest] (CoroutineTaskLambda case 2 reads it). */
sealed class ShareQuoteResult

object ShareQuoteSuccess : ShareQuoteResult()

object ShareQuoteFailure : ShareQuoteResult()

/**
 * Shares a text selected in the article reader: the share sheet gets the quote with the
 * "SHARE_QUOTE" analytics extras ShareBroadcastReceiver logs, as ShareQuoteTextTabViewModel shares
 * its quotes. A share sheet that was not shown is a failure.
 */
class ArticleQuoteShareCase(private val navigator: Navigator) {

    suspend fun handleRequest(docId: Int, text: String): ShareQuoteResult {
        val app = SolvirelApp.instance
        val params = mapOf("scranalytics" to "SHARE_QUOTE", "docid" to docId.toString())
        val shared = navigator.navigate(
            NavigationDestinations.Share(
                title = app.getString(R.string.select_app_to_share_quote),
                text = text,
                subject = app.getString(R.string.share_highlight_email_subject),
                params = params,
            )
        )
        return if (shared) ShareQuoteSuccess else ShareQuoteFailure
    }
}
