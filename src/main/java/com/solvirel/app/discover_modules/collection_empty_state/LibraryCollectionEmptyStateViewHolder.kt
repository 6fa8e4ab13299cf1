/*
 * Wraps a discover-list row holding a ContentStateView and, on request, configures it as an empty
 * state with an image, a button that returns to the library and a description message. The
 * ButterKnife binding in init must run before showEmptyState, because the lateinit view field is
 * filled only there.
 */
package com.solvirel.app.discover_modules.collection_empty_state

import unnamed.ContentState2
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.SolvirelApp
import com.solvirel.app.discover_modules.DiscoverBaseViewHolder
import com.solvirel.app.reader0.R
import component.ContentStateView

class LibraryCollectionEmptyStateViewHolder(itemView: View) : DiscoverBaseViewHolder(itemView) {

    companion object {
        private const val TAG = "LibraryCollectionEmptyStateViewHolder"
    }
    
    @BindView(R.id.contentStateView)
    lateinit var contentStateView: ContentStateView
    
    init {
        ButterKnife.bind(this, itemView)
    }
    
    fun showEmptyState() {
        // Strings are loaded from the application instance rather than from the item view's
        // context.
        val context = SolvirelApp.instance
        contentStateView.emptyImage = R.drawable.gr_em_nothinginlist
        contentStateView.emptyButtonText = context.getString(R.string.end_of_reading_return_library)
        contentStateView.setOnButtonClickListener(LibraryButtonClickListener)
        contentStateView.state = ContentState2.EMPTY
        // The description is set after the state switches to EMPTY and is then made visible
        // explicitly.
        contentStateView.descriptionTextView.text = context.getString(R.string.my_list_page_empty_state_message)
        contentStateView.descriptionTextView.visibility = View.VISIBLE
    }
}
