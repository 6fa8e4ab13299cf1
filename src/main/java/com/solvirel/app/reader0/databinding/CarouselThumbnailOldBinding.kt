package com.solvirel.app.reader0.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import unnamed.ResultHeaderBinding

/**
 * View binding of R.layout.carousel_thumbnail_old (merged into OldCarouselPortraitMetadata):
 * subtitle, title, thumbnail, the podcast runtime's binding, save icon, average rating and
 * uploader. Callers cast each view to the type they need. [kind] is the layout's kind (4).
 */
class CarouselThumbnailOldBinding(
    private val rootView: View,
    @JvmField val subtitleView: View,
    @JvmField val titleView: View,
    @JvmField val thumbnailView: View,
    @JvmField val runtimeBinding: ResultHeaderBinding,
    @JvmField val saveIcon: View,
    @JvmField val ratingBar: View,
    @JvmField val uploadedByView: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
