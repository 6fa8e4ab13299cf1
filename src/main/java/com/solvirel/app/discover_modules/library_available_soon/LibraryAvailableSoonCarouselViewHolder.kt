/*
 * Holds the views of one horizontally scrolling carousel row, namely a title, a FAQ link button
 * and a RecyclerView, all bound from the item view once when the holder is built.
 */
package com.solvirel.app.discover_modules.library_available_soon

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.discover_modules.DiscoverModuleViewHolder
import com.solvirel.app.reader0.R
import component.Button
import component.TextView

class LibraryAvailableSoonCarouselViewHolder(itemView: View) : DiscoverModuleViewHolder(itemView) {

    @BindView(R.id.availableSoonCarouselView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.availableSoonCarouselTitle)
    lateinit var title: TextView

    @BindView(R.id.faqLink)
    lateinit var faqLink: Button

    init {
        ButterKnife.bind(this, itemView)
        // Horizontal, non-reversed layout so the row's items scroll sideways; this must come after
        // ButterKnife.bind because the lateinit recyclerView is unset until then.
        recyclerView.layoutManager = LinearLayoutManager(itemView.context,
                                                         LinearLayoutManager.HORIZONTAL,
                                                         false)
    }
}
