/*
 * Holds a row's document count text, a constraint-layout Group for its throttled state and a
 * separate tap target view; this class only binds them and sets no content itself.
 */
package com.solvirel.app.discover_modules.library_throttled

import android.view.View
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.discover_modules.DiscoverModuleViewHolder
import com.solvirel.app.reader0.R
import component.TextView

class LibraryDocCountViewHolder(itemView: View) : DiscoverModuleViewHolder(itemView) {

    @BindView(R.id.throttledGroup)
    lateinit var throttledGroup: Group
    @BindView(R.id.docCount)
    lateinit var docCount: TextView
    @BindView(R.id.throttledTapTarget)
    lateinit var throttledTapTarget: View

    /**
     * Fills the three lateinit fields; reading any of them before this runs throws.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
