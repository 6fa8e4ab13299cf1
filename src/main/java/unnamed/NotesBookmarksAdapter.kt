/*
 * Holds the rows of the Notes & Bookmarks list and the adapter that draws them. The fragment
 * supplies two lists: `items`, a header followed by annotation entries, and `updatedItems`, whose
 * first element replaces the header at position 0. `getItemViewType` separates Header rows from
 * all other rows. `onCreateViewHolder` builds a padded TextView for the header, or inflates the
 * annotation row and caches its child views. Binding fills texts and visibility first, then
 * applies the reader theme's colours only once the fragment reports its theme as ready.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.dataia.room.model.AnnotationType
import com.solvirel.presentation.document.NotesBookmarksFragment

/** The rows of the Notes & Bookmarks list: a header (position 0) and one row per annotation. */
sealed class NotesBookmarksRow : KeyedItem {
    /** The list's title and the document it belongs to. */
    data class Header(val title: String, val documentTitle: String) : NotesBookmarksRow() {
        /**
         * Every Header returns this same constant key, whatever its titles are.
         */
        override val key: Any? get() = HEADER_KEY
    }

    /** One annotation (bookmark, highlight or note) of the document. */
    data class Entry(val annotation: AnnotationData) : NotesBookmarksRow() {
        /**
         * Entries are keyed by annotation id, so an entry's key follows its annotation, not its
         * position.
         */
        override val key: Any? get() = annotation.id
    }

    companion object {
        const val HEADER_KEY = "header"
    }
}

/**
 * Adapter of NotesBookmarksFragment. [items] are the rows the fragment diffs in; [updatedItems]
 * holds the latest header, which the fragment rebinds at position 0 alone. Annotation rows use the
 * reader's annotation row (reader_toc_item_annotation) as the table of contents does.
 */
class NotesBookmarksAdapter(
    private val fragment: NotesBookmarksFragment,
    @JvmField var items: List<KeyedItem>,
    @JvmField var updatedItems: List<KeyedItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The header holder's item view is the TextView itself; no layout is inflated for it.
     */
    private class HeaderViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    /**
     * Any row that is not a Header, not only Entry, gets the annotation view type.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is NotesBookmarksRow.Header) VIEW_TYPE_HEADER else VIEW_TYPE_ANNOTATION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_HEADER) {
            val textView = TextView(parent.context)
            val padding = parent.resources.getDimensionPixelSize(R.dimen.spacing_medium)
            textView.setPadding(padding, padding, padding, padding)
            textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return HeaderViewHolder(textView)
        }
        // The child views are looked up once here, so binding never calls findViewById.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reader_toc_item_annotation, parent, false)
        return AnnotationViewHolder(view).apply {
            previewText = view.findViewById(R.id.previewText)
            noteText = view.findViewById(R.id.textNote)
            pageNumberText = view.findViewById(R.id.pageNumberText)
            typeText = view.findViewById(R.id.annotationTypeText)
            addedTimeText = view.findViewById(R.id.addedTimeText)
            firstRow = view.findViewById(R.id.layoutFirstRow)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 shows the newest header the fragment passed in, else the diffed one.
        val row = if (position == 0) updatedItems.firstOrNull() ?: items[0] else items[position]
        // Before the theme is ready no colour is set, and a recycled view keeps whatever colour it
        // last had.
        val theme = if (fragment.isThemeReady) fragment.theme as ReaderTheme else null
        when (row) {
            is NotesBookmarksRow.Header -> {
                val textView = (holder as HeaderViewHolder).textView
                // Only documentTitle is shown; the Header's title field is not used by this row.
                textView.text = row.documentTitle
                theme?.let { ViewThemeHelper.applyTextTheme(textView, it.primaryTextColor, null) }
            }
            is NotesBookmarksRow.Entry -> bindAnnotation(holder as AnnotationViewHolder, row.annotation, theme)
        }
    }

    private fun bindAnnotation(holder: AnnotationViewHolder, annotation: AnnotationData, theme: ReaderTheme?) {
        val resources = fragment.resources
        // Bookmarks and both note types get their own label; every other type falls back to the
        // annotations label.
        holder.typeText.text = resources.getString(
            when (annotation.type) {
                AnnotationType.BOOKMARK -> R.string.toc_bookmarks
                AnnotationType.NOTE, AnnotationType.PDF_NOTE -> R.string.notes
                else -> R.string.toc_annotations
            }
        )
        // isEmpty is true for both null and "", and either hides the preview line.
        if (TextUtils.isEmpty(annotation.previewText)) {
            holder.previewText.visibility = View.GONE
        } else {
            holder.previewText.visibility = View.VISIBLE
            holder.previewText.text = annotation.previewText
        }
        val note = annotation.note
        // Visibility is set in both branches because holders are recycled, and a note left visible
        // from an earlier row would otherwise show. For example, a highlight bound after a note
        // gets GONE here.
        if (AnnotationMapper.isNoteType(annotation) && note != null) {
            holder.noteText.text = note
            holder.noteText.visibility = View.VISIBLE
        } else {
            holder.noteText.visibility = View.GONE
        }
        // Page numbers are zero-based; the row shows them from 1.
        holder.pageNumberText.text = resources.getString(R.string.toc_page_x, annotation.pageNumber + 1)
        // createdAt is in seconds.
        holder.addedTimeText.text = DateUtils.formatTimeAgo(resources, annotation.createdAt * 1000L, System.currentTimeMillis())
        // The texts above are already set, so an unthemed row still shows its content.
        if (theme == null) return
        ViewThemeHelper.applyTextTheme(holder.previewText, theme.primaryTextColor, null)
        ViewThemeHelper.applyTextTheme(holder.noteText, theme.primaryTextColor, null)
        ViewThemeHelper.applyTextTheme(holder.pageNumberText, theme.secondaryTextColor, null)
        ViewThemeHelper.applyTextTheme(holder.typeText, theme.secondaryTextColor, null)
        ViewThemeHelper.applyTextTheme(holder.addedTimeText, theme.secondaryTextColor, null)
    }

    companion object {
        /**
         * Values returned by getItemViewType and compared in onCreateViewHolder.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ANNOTATION = 1
    }
}
