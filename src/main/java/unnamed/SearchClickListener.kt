/*
 * On click, launches a DocumentActionCoroutine in the handler's view model scope; kind 0 passes 2
 * as its third argument and every other kind passes 1.
 */
package unnamed

import android.view.View

class SearchClickListener(val source: SearchActionHandler, val kind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        val kind = this.kind
        val source = this.source
        when (kind) {
            0 -> {
                // viewModel is a lateinit property of the handler
                val viewModel = source.viewModel
                // Each click launches a new coroutine; nothing here cancels or deduplicates
                // earlier ones.
                launchCoroutine(ViewModelScopes.getViewModelScope(viewModel), null, null, DocumentActionCoroutine(viewModel, null, 2), 3);
            }
            else -> {
                val viewModel = source.viewModel
                launchCoroutine(ViewModelScopes.getViewModelScope(viewModel), null, null, DocumentActionCoroutine(viewModel, null, 1), 3);
            }
        }
    }
}
