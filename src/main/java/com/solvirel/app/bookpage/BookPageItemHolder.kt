package com.solvirel.app.bookpage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the book page list that binds one item of type [T] (the holders in
 * com.solvirel.app.bookpage.holders bind the page's Document). It keeps the page it belongs to, which
 * the rows read their document and navigation from. Binding hands the item to [onDocumentBound];
 * a row without content is not shown and gets no divider.
 */
abstract class BookPageItemHolder<T>(
    @JvmField protected val fragment: BookPageFragment,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    /** Binds the row's item; subclasses that override it call through first. */
    open fun bind(dataObject: T) {
        onDocumentBound(dataObject)
    }

    /** Called by [bind] with the bound item; rows that only react to a fresh bind override it. */
    open fun onDocumentBound(dataObject: T) {
    }

    /** Whether the row has anything to show for the page's document. */
    open fun hasContent(): Boolean = true

    /** Whether the row is shown at all. */
    open fun shouldShow(): Boolean = hasContent()

    /** A row without content gets no divider. */
    open fun hasDivider(): Boolean = hasContent()
}
