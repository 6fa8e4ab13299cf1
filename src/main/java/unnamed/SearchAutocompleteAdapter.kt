/*
 * Supplies the search autocomplete dropdown from a list of AutocompleteItem values, inflating one
 * shared row layout and showing either its suggestion part or its recent-searches header part for
 * each item. updateItems replaces the list, rebuilds filteredStrings from suggestion texts and
 * recent queries, and notifies the list view, while getFilter hands this adapter to
 * SearchAutocompleteFilter. Row clicks go to onItemSelected, and the header's clear button goes to
 * onClearHistory.
 */
package unnamed

import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.reader0.R
import component.TextView

/**
 * Adapter for the search autocomplete dropdown.
 */
class SearchAutocompleteAdapter(
    private val onItemSelected: (Any) -> Unit,
    private val onItemRemoved: (Any) -> Unit,
    val onClearHistory: () -> Unit,
    private val onMoreClick: () -> Unit
) : BaseAdapter(), Filterable {

    /**
     * getCount and getView read this list, and filteredStrings is rebuilt only by updateItems, so
     * direct assignment leaves the two out of step.
     */
    var items: List<AutocompleteItem> = emptyList()
    var filteredStrings: List<String> = emptyList()
    var maxItems: Int = 3

    var onFilterComplete: (() -> Unit)? = null

    var filterCallback: ((List<Any>) -> Unit)? = null

    /** The handler of a row's secondary action, set by the fragment (SearchClickHandler kind 2). */
    var secondaryClickHandler: ((Any) -> Unit)? = null

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * Ids are item hash codes, so equal items share an id, and because hasStableIds is true an
     * item's hashCode must stay fixed while it is shown.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun getViewTypeCount(): Int = 3

    override fun hasStableIds(): Boolean = true

    /**
     * The when has no else branch, so it covers every AutocompleteItem subtype; the three results
     * match getViewTypeCount.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SuggestionItem -> 0
        is RecentSearchItem -> 1
        is RecentSearchesHeader -> 2
    }

    /**
     * Returns null after reporting through BindingErrors when the inflated layout lacks a required
     * view; recycled rows reuse the holder kept in the root view's tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: SearchAutocompleteViewHolder
        val view: View
        if (convertView == null) {
            // Inflated against parent for layout params but not attached, since the list attaches
            // the returned view itself.
            val root = LayoutInflater.from(parent.context).inflate(R.layout.search_autocomplete_item, parent, false)
            val buttonClearRecent = ViewFinder.findChildViewById(R.id.buttonClearRecent, root) as ImageView?
            if (buttonClearRecent == null) {
                BindingErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(R.id.buttonClearRecent))
                return null
            }
            if ((ViewFinder.findChildViewById(R.id.imageSearch, root) as ImageView?) == null) {
                BindingErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(R.id.imageSearch))
                return null
            }
            val layoutRecentSearches = ViewFinder.findChildViewById(R.id.layoutRecentSearches, root) as LinearLayout?
            if (layoutRecentSearches == null) {
                BindingErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutRecentSearches))
                return null
            }
            val layoutSuggestion = ViewFinder.findChildViewById(R.id.layoutSuggestion, root) as ConstraintLayout?
            if (layoutSuggestion == null) {
                BindingErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutSuggestion))
                return null
            }
            val line = ViewFinder.findChildViewById(R.id.line, root)
            if (line == null) {
                BindingErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(R.id.line))
                return null
            }
            val text = ViewFinder.findChildViewById(R.id.text, root) as TextView?
            if (text == null) {
                BindingErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(R.id.text))
                return null
            }
            // The layout root must be a FrameLayout, otherwise this cast throws.
            val frameLayout = root as FrameLayout
            val binding = SearchAutocompleteItemBinding(frameLayout, buttonClearRecent, layoutRecentSearches, layoutSuggestion, line, text)
            holder = SearchAutocompleteViewHolder(binding)
            // Storing the holder in the tag lets the convertView branch skip the lookups on reuse.
            frameLayout.tag = holder
            view = frameLayout
        } else {
            holder = convertView.tag as SearchAutocompleteViewHolder
            view = convertView
        }

        val binding = holder.binding
        val textView = binding.text as TextView
        val suggestionLayout = binding.layoutSuggestion as ConstraintLayout
        val recentLayout = binding.layoutRecentSearches as LinearLayout
        // Every branch sets both layouts' visibility because a recycled row may last have shown
        // the other kind of item.
        when (val item = items[position]) {
            is SuggestionItem -> {
                val text = item.highlightHtml
                recentLayout.visibility = View.GONE
                ViewUtils2.setVisible(suggestionLayout, true)
                suggestionLayout.setOnClickListener { onItemSelected(item) }
                val suggestionText = SpannableStringBuilder()
                // An empty highlightHtml falls back to the plain item.text; otherwise the markup
                // is parsed into styled text.
                if (text.isNotEmpty()) {
                    suggestionText.append(Html.fromHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH))
                } else {
                    suggestionText.append(item.text)
                }
                textView.text = suggestionText
            }
            is RecentSearchItem -> {
                recentLayout.visibility = View.GONE
                ViewUtils2.setVisible(suggestionLayout, true)
                suggestionLayout.setOnClickListener { onItemSelected(item) }
                textView.text = item.query
            }
            is RecentSearchesHeader -> {
                suggestionLayout.visibility = View.GONE
                ViewUtils2.setVisible(recentLayout, true)
                (binding.buttonClearRecent as ImageView).setOnClickListener {
                    onClearHistory()
                }
            }
        }

        (binding.line as View).visibility = if (position != 0) View.GONE else View.VISIBLE

        return view
    }

    /**
     * The incoming list is copied and compared with the current one, so passing the same items
     * again skips the rebuild and the redraw.
     */
    fun updateItems(newItems: List<AutocompleteItem>) {
        val copyList = newItems.toList()
        if (items == copyList) return
        items = copyList
        // Header items map to null and are dropped, e.g. [header, recent "cat", suggestion "dog"]
        // gives ["cat", "dog"].
        filteredStrings = copyList.mapNotNull { item ->
            when (item) {
                is SuggestionItem -> item.text
                is RecentSearchItem -> item.query
                else -> null
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Each call creates a new filter bound to this adapter.
     */
    override fun getFilter(): Filter = SearchAutocompleteFilter(this)

}
