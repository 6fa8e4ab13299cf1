/*
 * Wide layout of the cross-edition carousel item. Here each slot is a single metadata view that
 * takes the document, the save source and the thumbnail size itself, with no separate container,
 * thumbnail and save-button views. Pixel sizes are read once at construction from the large
 * thumbnail dimensions and reused on every bind. hide() collapses both slots and the subtitle but
 * not the title.
 */
package com.solvirel.app.bookpage.holders

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.OldCarouselPortraitMetadata
import com.solvirel.app.util.ThumbnailSize
import com.solvirel.app.analytics.TrackingConstants
import component.TextView
import unnamed.CarouselData
import com.solvirel.api.models.Document

class CrosslinkEditionsWideViewHolder(itemView: View) : CrosslinkEditionsViewHolder(itemView) {

    @BindView(R.id.portraitThumbnail)
    lateinit var portraitThumbnail: OldCarouselPortraitMetadata
    @BindView(R.id.squareThumbnail)
    lateinit var squareThumbnail: OldCarouselPortraitMetadata
    @BindView(R.id.subtitle)
    lateinit var subtitleView: TextView
    @BindView(R.id.title)
    lateinit var titleView: TextView
    /**
     * These initializers read from the constructor's itemView, not from bound views, so they do
     * not depend on the ButterKnife call in init.
     */
    private val thumbnailWidth: Int = itemView.resources.getDimensionPixelSize(R.dimen.doc_carousel_thumbnail_large_width)
    private val thumbnailHeight: Int = itemView.resources.getDimensionPixelSize(R.dimen.doc_carousel_thumbnail_large_height)

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bindPortrait(doc: Document, module: CarouselData) {
        portraitThumbnail.visibility = View.VISIBLE
        portraitThumbnail.setDocument(doc, TrackingConstants.Save.Source.snapshot_cross_sell, true)
        portraitThumbnail.setThumbnailSize(ThumbnailSize(thumbnailWidth, thumbnailHeight))
    }

    override fun bindSquare(doc: Document, module: CarouselData) {
        squareThumbnail.visibility = View.VISIBLE
        squareThumbnail.setDocument(doc, TrackingConstants.Save.Source.snapshot_cross_sell, true)
        // The square slot uses the large height for both sides, so 120 by 160 pixels becomes 160
        // by 160 and the square matches the portrait's height.
        squareThumbnail.setThumbnailSize(ThumbnailSize(thumbnailHeight, thumbnailHeight))
    }

    override fun setSubtitle(text: String) {
        subtitleView.visibility = View.VISIBLE
        subtitleView.text = text
    }

    override fun setTitle(text: String) {
        titleView.text = text
    }

    override fun hide() {
        portraitThumbnail.visibility = View.GONE
        squareThumbnail.visibility = View.GONE
        subtitleView.visibility = View.GONE
    }

    override fun setPortraitClickListener(onClickListener: View.OnClickListener) {
        portraitThumbnail.setOnClickListener(onClickListener)
    }

    override fun setSquareClickListener(onClickListener: View.OnClickListener) {
        squareThumbnail.setOnClickListener(onClickListener)
    }
}
