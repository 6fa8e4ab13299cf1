/*
 * Declares what the narrow and wide cross-edition holders must provide: binding a document into a
 * portrait or square slot, title and subtitle text, hiding, and thumbnail click listeners, plus a
 * shared toggle for the membership badge.
 */
package com.solvirel.app.bookpage.holders

import android.view.View
import butterknife.BindView
import com.solvirel.app.discover_modules.DiscoverModuleViewHolder
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.IncludedInMembership
import unnamed.CarouselData
import com.solvirel.api.models.Document

abstract class CrosslinkEditionsViewHolder(itemView: View) : DiscoverModuleViewHolder(itemView) {
    abstract fun bindPortrait(doc: Document, module: CarouselData)
    abstract fun bindSquare(doc: Document, module: CarouselData)
    abstract fun setTitle(text: String)
    abstract fun setSubtitle(text: String)
    abstract fun hide()
    abstract fun setPortraitClickListener(onClickListener: View.OnClickListener)
    abstract fun setSquareClickListener(onClickListener: View.OnClickListener)

    /**
     * This class makes no bind call of its own; the subclasses' ButterKnife.bind fills this field.
     */
    @BindView(R.id.includedInMembership)
    lateinit var includedInMembership: IncludedInMembership

    fun setMembershipVisible(visible: Boolean) {
        includedInMembership.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
