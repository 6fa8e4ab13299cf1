/*
 * Narrow layout of the cross-edition carousel item, with a portrait slot and a square slot, each
 * made of a container, a thumbnail and a save button, plus a title and a subtitle. Callers show a
 * slot with bindPortrait or bindSquare, which pass the document to both the thumbnail and its save
 * button. hide() collapses both slots and the subtitle but leaves the title.
 */
package com.solvirel.app.bookpage.holders

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.OldThumbnailView
import com.solvirel.app.ui.SaveButton
import com.solvirel.app.analytics.TrackingConstants
import component.TextView
import unnamed.CarouselData
import com.solvirel.api.models.Document

class CrosslinkEditionsNarrowViewHolder(itemView: View) : CrosslinkEditionsViewHolder(itemView) {
    @BindView(R.id.portraitContainer)
    lateinit var portraitContainer: View
    @BindView(R.id.portraitThumbnail)
    lateinit var portraitThumbnail: OldThumbnailView
    @BindView(R.id.savePortraitItemButton)
    lateinit var savePortraitItemButton: SaveButton
    @BindView(R.id.squareContainer)
    lateinit var squareContainer: View
    @BindView(R.id.saveSquareItemButton)
    lateinit var saveSquareItemButton: SaveButton
    @BindView(R.id.squareThumbnail)
    lateinit var squareThumbnail: OldThumbnailView
    @BindView(R.id.subtitle)
    lateinit var subtitleView: TextView
    @BindView(R.id.title)
    lateinit var titleView: TextView

    init {
        // Fills these fields and the base class's includedInMembership; until it runs, every
        // lateinit view here throws on access.
        ButterKnife.bind(this, itemView)
    }

    override fun bindPortrait(doc: Document, module: CarouselData) {
        portraitContainer.visibility = View.VISIBLE
        portraitThumbnail.setDocument(doc)
        // Saves from this row are reported with the snapshot cross-sell source.
        savePortraitItemButton.setDocument(doc, TrackingConstants.Save.Source.snapshot_cross_sell)
    }

    override fun bindSquare(doc: Document, module: CarouselData) {
        squareContainer.visibility = View.VISIBLE
        squareThumbnail.setDocument(doc)
        saveSquareItemButton.setDocument(doc, TrackingConstants.Save.Source.snapshot_cross_sell)
    }

    override fun setSubtitle(text: String) {
        subtitleView.visibility = View.VISIBLE
        subtitleView.text = text
    }

    override fun setTitle(text: String) {
        titleView.text = text
    }

    override fun hide() {
        portraitContainer.visibility = View.GONE
        squareContainer.visibility = View.GONE
        subtitleView.visibility = View.GONE
    }

    /**
     * Only the thumbnail takes the listener; the save button and the rest of the container are not
     * wired to it.
     */
    override fun setPortraitClickListener(onClickListener: View.OnClickListener) {
        portraitThumbnail.setOnClickListener(onClickListener)
    }

    override fun setSquareClickListener(onClickListener: View.OnClickListener) {
        squareThumbnail.setOnClickListener(onClickListener)
    }

}
