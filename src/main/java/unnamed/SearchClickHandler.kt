package unnamed

import com.solvirel.app.search.SearchFragment
import com.solvirel.app.ui.LockableViewPager
import org.json.JSONArray
import org.json.JSONException

/**
 * What the search screen does with a row of its suggestion dropdown (SearchAutocompleteAdapter),
 * by [kind]:
 * 0 (onItemSelected): the tapped suggestion or recent search becomes the query and is searched on
 *   the page the results pager shows;
 * 1 (onItemRemoved): the recent search is dropped from the stored history (the search_history
 *   preferences' search_recent_items, a JSON array of {"query": ...}) and the suggestions reload.
 */
class SearchClickHandler(val fragment: SearchFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> {
                val query = when (item) {
                    is SuggestionItem -> item.text
                    is RecentSearchItem -> item.query
                    // The header row has no query of its own.
                    else -> return
                }
                fragment.searchView?.run {
                    setText(query)
                    setSelection(query.length)
                    dismissDropDown()
                }
                val page = (fragment.binding?.tertiary as LockableViewPager?)?.currentItem ?: 0
                fragment.viewModel.onEvent(SearchSubmit(query, page))
            }
            1 -> {
                val removed = (item as RecentSearchItem).query
                val prefs = PreferenceStore.get("search_history")
                val kept = JSONArray()
                try {
                    val stored = JSONArray(prefs.getString("search_recent_items", "[]"))
                    for (index in 0 until stored.length()) {
                        val entry = stored.getJSONObject(index)
                        if (entry.optString("query") != removed) {
                            kept.put(entry)
                        }
                    }
                } catch (e: JSONException) {
                    // Unreadable history is replaced by an empty one, as reading it gives none.
                    Logger.logException(e)
                }
                prefs.edit().putString("search_recent_items", kept.toString()).apply()
                fragment.viewModel.onEvent(ResetSearch(fragment.searchView?.text?.toString()))
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
