package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A result row of the in-book search results: [binding] holds the row root, the page label and the
 * result text (epub_search_results_list_item); [adapter] is the list it belongs to, whose click
 * listener the row reports to.
 */
class ResultItemViewHolder(
    val adapter: EpubSearchResultsAdapter,
    val binding: MultiRoleHolder2,
) : RecyclerView.ViewHolder(binding.root)
