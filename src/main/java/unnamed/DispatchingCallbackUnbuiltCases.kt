package unnamed

import com.solvirel.app.search.SearchAutoCompleteTextView
import com.solvirel.presentation.search.SearchWebViewFragment

/**
 * Unbuilt cases, kept out of every build like a twin: the cases of the merged
 * callback unnamed/DispatchingCallback.kt that no file builds, moved here word for word:
 * onClearClicked's kind 27, SearchWebViewFragment's clear icon (SearchWebViewFragment builds it, and
 * no file constructs that fragment).
 */
class DispatchingCallbackUnbuiltCases(
    val kind: Int,
    val first: Any?,
    val second: Any?
) {
    fun onClearClicked() {
        when (kind) {
            else -> {
                SearchWebViewFragment.onClearClicked(
                    first as SearchWebViewFragment,
                    second as SearchAutoCompleteTextView
                )
            }
        }
    }
}
