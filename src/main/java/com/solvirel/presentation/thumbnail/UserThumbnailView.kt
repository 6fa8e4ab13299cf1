/*
 * Shows a user's thumbnail in one of three ways, chosen each time model is assigned: a remote
 * picture cropped to the view's layout size, a gray placeholder picture, or the user's initials on
 * a rounded, tinted background. All the work happens in the model setter, which switches which of
 * the binding's image and text children is visible. Assigning null stores the value but leaves the
 * views as they were. Each mode applies the same corner radius dimension, so all three share one
 * shape.
 */
package com.solvirel.presentation.thumbnail

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.reader0.R
import androidx.core.content.ContextCompat
import unnamed.HeaderState
import unnamed.ImageSizing
import unnamed.imageUrl
import unnamed.UserThumbnailBinding
import unnamed.loadImage
import unnamed.setVisibleOrGone

class UserThumbnailView : ConstraintLayout {
    /**
     * The initial null goes straight into the backing field without running the setter, so
     * binding, which is declared and initialized further down, is never read during construction.
     */
    var model: HeaderState? = null
        set(value) {
            field = value
            with(binding) {
                if (value != null && value.hasImage) {
                    // Width and height are taken from the layout params as they stand, so params
                    // must already be attached when model is set. The same numbers size the
                    // requested image.
                    val imageHeight = layoutParams.height
                    val imageWidth = layoutParams.width
                    val imageUrl = imageUrl(
                        serverId = value.imageSource,
                        width = imageWidth,
                        height = imageHeight,
                        sizing = ImageSizing.CROPPED,
                        typeName = "word_user"
                    )
                    userThumbImage.setVisibleOrGone(true)
                    userThumbText.visibility = View.GONE
                    // Clears the previous picture before the new load starts, so a reused view
                    // does not keep showing the earlier user's image in the meantime.
                    userThumbImage.setImageBitmap(null)
                    userThumbImage.cornerRadius = resources.getDimensionPixelOffset(R.dimen.search_tab_user_img_radius).toFloat()
                    userThumbImage.loadImage(imageUrl)
                }
                if (value != null && !value.hasImage) {
                    // Users without an image split on showPlaceholder: true gives the gray
                    // placeholder picture, and false gives initials.
                    if (value.showPlaceholder) {
                        userThumbImage.setVisibleOrGone(true)
                        userThumbText.visibility = View.GONE
                        userThumbImage.setImageResource(R.drawable.img_missing_gray)
                        userThumbImage.cornerRadius = resources.getDimensionPixelOffset(R.dimen.search_tab_user_img_radius).toFloat()
                    } else {
                        // No image: show the text on a rounded, tinted background instead
                        val drawable = GradientDrawable().apply {
                            cornerRadius = resources.getDimensionPixelOffset(R.dimen.search_tab_user_img_radius).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_background_tertiary))
                        }
                        userThumbText.background = drawable
                        userThumbText.visibility = View.VISIBLE
                        userThumbText.text = value.initials
                        userThumbImage.visibility = View.GONE
                    }
                }
            }
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflates the thumbnail layout into this view itself, which gives the setter its
     * userThumbImage and userThumbText children.
     */
    internal val binding = UserThumbnailBinding.inflate(LayoutInflater.from(context), this)
}
