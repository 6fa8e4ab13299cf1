package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A header row of the in-book search results (EpubSearchResultsAdapter): its label is [binding]'s text view. */
class ResultHeaderViewHolder(val binding: ResultHeaderBinding) : RecyclerView.ViewHolder(binding.root)
