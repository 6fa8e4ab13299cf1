package unnamed

import android.view.View
import com.solvirel.presentationia.document.EpubSearchResult

/**
 * Click on an in-book search result row: hands the row's result and its position at bind time to
 * the adapter's item click listener. [kind] is the variant number the first commit's caller
 * passes (5: a search result row).
 */
class SearchResultClickAction(
    val adapter: EpubSearchResultsAdapter,
    val item: EpubSearchResult.ResultItem,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.itemClickListener(item, position)
    }
}
