package unnamed

import android.widget.Filter

/**
 * The filter the search field's dropdown asks SearchAutocompleteAdapter for. The rows are not
 * filtered here: the view model sends the suggestions that match the query (the adapter receives them
 * through updateItems), so filtering hands on the adapter's current items unchanged. Publishing tells
 * the adapter's listeners: filterCallback with the items, then onFilterComplete, and redraws the
 * dropdown (invalidated when there is nothing to show, so AutoCompleteTextView closes it).
 */
class SearchAutocompleteFilter(private val adapter: SearchAutocompleteAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // items is replaced as a whole, never changed in place, so this read is a consistent list.
        val current: List<AutocompleteItem> = adapter.items
        return FilterResults().apply {
            values = current
            count = current.size
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        @Suppress("UNCHECKED_CAST")
        val published = (results?.values as? List<Any>) ?: emptyList()
        adapter.filterCallback?.invoke(published)
        adapter.onFilterComplete?.invoke()
        if (published.isNotEmpty()) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetInvalidated()
        }
    }
}
