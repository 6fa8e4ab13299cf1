package com.solvirel.app.reader0.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.carousel_thumbnail (merged into its host view): header, subtitle,
 * title, thumbnail, save icon, average rating and uploader. Callers cast each view to the type
 * they need. [kind] is the layout's kind (3).
 */
class CarouselThumbnailBinding(
    private val rootView: View,
    @JvmField val header: View,
    @JvmField val subtitle: View,
    @JvmField val title: View,
    @JvmField val thumbnail: View,
    @JvmField val saveIcon: View,
    @JvmField val ratingBar: View,
    @JvmField val uploadedBy: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
