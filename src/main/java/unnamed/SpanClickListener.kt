package unnamed

import android.content.Context
import android.graphics.ImageDecoder
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableString

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope

import com.solvirel.app.analytics.AnalyticsFragment
import com.solvirel.app.bookpage.actions.PlayAudiobookSampleAction
import com.solvirel.app.reader0.R
import com.solvirel.presentation.account.ManageSubscriptionFragment
import com.solvirel.presentation.modules.SearchResultsFragment
import com.solvirel.presentation.quickview.QuickViewFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/**
 * Each kind reads target and payload as the types its branch casts them to, and a mismatched pair
 * fails with ClassCastException. Every kind not listed, including those above 28, takes the last
 * branch.
 */
class SpanClickListener(val kind: Int, val target: Any?, val payload: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0, 5 to 12, 14, 16 to 20, 24, 25, 27 and 28 are built by no file: moved word for word to the
            // kept-out SpanClickListenerUnbuiltCases.kt.
            // Kind 26: a query submitted on the search screen (StateCollector 18) searched on a results page, back
            // from SpanClickListenerUnbuiltCases with its names joined: the event is the search screen's
            // ResetSearch (the first commit's SearchQueryEvent), the page's request (searchRequest(), a
            // KeywordSearchRequest) its follow state's SearchInput, whose content type it keeps;
            // SearchResultsAction(viewModel, null, 5) is the page's UseCaseStartCoroutine 5 (the page's reload: it
            // shows the load), SearchRequestAction 8 the follow state's emit of the new request.
            26 -> {
                val fragment = target as SearchResultsFragment
                val event = payload as ResetSearch
                val viewModel = fragment.viewModel
                val query = event.query
                val current = viewModel.getFollowState().request
                // Only keyword searches whose query changed are rerun, and the new request keeps the
                // previous source.
                if (current is SearchInput && query != current.query) {
                    val request = SearchInput(query!!, current.contentType)
                    viewModel.viewModelScope.launch(block = UseCaseStartCoroutine(viewModel, 5))
                    viewModel.viewModelScope.launch { viewModel.getFollowState().emit(request) }
                }
                Unit
            }
            // Kind 12 is built only by LibrarySyncHelper(SpanHost), which no file calls: moved too.
            // Kind 21 (Compose runtime scatter-set scan) was moved to the library twin SpanClickListenerLibraryCases.kt.
            22 -> {
                val regex = target as Regex
                val text = payload as SpannableString
                // Returns the first match from the start of the text, or null if there is none.
                regex.find(text, 0)
            }
            // The former else branch (WorkManager's NetworkRequestConstraintController unregistering its
            // shared network callback; no file of the tree builds that kind) was moved word for word to
            // SpanClickListenerLibraryCases.
            else -> Unit
        }
    }
}
