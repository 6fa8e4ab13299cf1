/*
 * Binds a title text and a view-all view for a module row when constructed; the holder sets no
 * text and no click handling itself.
 */
package com.solvirel.app.discover_modules.library_throttled

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.discover_modules.DiscoverModuleViewHolder
import com.solvirel.app.reader0.R
import component.TextView

class LibraryThrottledViewHolder(itemView: View) : DiscoverModuleViewHolder(itemView) {

    @BindView(R.id.viewAll)
    lateinit var viewAll: View

    @BindView(R.id.title)
    lateinit var title: TextView

    init {
        ButterKnife.bind(this, itemView)
    }
}
