package unnamed

import com.solvirel.app.search.SearchFragment

/**
 * The search screen's callbacks from its suggestion dropdown (SearchAutocompleteAdapter), by [kind]:
 * 0 (onClearHistory, the clear button over the recent searches): the stored history is emptied
 *   ("[]", as the preferences repository clears it) and the suggestions reload;
 * 1 (onMoreClick): the dropdown shows all its rows instead of the first few;
 * 2 (filterCallback, the rows a filtering pass published): with none to show the dropdown closes.
 */
class SearchCallback(val fragment: SearchFragment, val kind: Int) : () -> Unit, (List<Any>) -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                PreferenceStore.get("search_history").edit().putString("search_recent_items", "[]").apply()
                fragment.viewModel.onEvent(ResetSearch(fragment.searchView?.text?.toString()))
            }
            1 -> fragment.suggestionAdapter?.let { adapter ->
                adapter.maxItems = Int.MAX_VALUE
                adapter.notifyDataSetChanged()
            }
            else -> ErrorReporter.unreachable()
        }
    }

    override fun invoke(items: List<Any>) {
        when (kind) {
            2 -> if (items.isEmpty()) {
                fragment.searchView?.dismissDropDown()
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
