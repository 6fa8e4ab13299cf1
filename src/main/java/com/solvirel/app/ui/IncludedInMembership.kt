/*
 * Inflates a layout into this ConstraintLayout, then styles its checkmark image and two text views
 * from XML attributes. Both constructors call init, which binds the child views, loads dimension
 * defaults, reads the styled attributes with those defaults as fallbacks, and applies one shared
 * color, sizes and gravity. Defaults must be loaded before the attribute reads that use them.
 */
package com.solvirel.app.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvirel.app.reader0.R

class IncludedInMembership : ConstraintLayout {
    private var checkmarkSize: Int = 0
    private var titleTextSize: Float = 0F
    private var subtitleTextSize: Float = 0F
    @ColorRes private var textColor: Int = 0
    private var gravity: Int = 0

    private var defaultCheckmarkSize: Int = 0
    private var defaultTitleTextSize: Float = 0F
    private var defaultSubtitleTextSize: Float = 0F

    private lateinit var title: component.TextView
    private lateinit var subtitle: component.TextView
    private lateinit var checkmark: ImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.included_in_membership, this, true)

        title = findViewById(R.id.includedInMembershipTitle)
        subtitle = findViewById(R.id.includedInMembershipSubtitle)
        checkmark = findViewById(R.id.checkmark)

        defaultCheckmarkSize = resources.getDimensionPixelSize(R.dimen.book_page_membership_promo_checkmark_size)
        defaultTitleTextSize = resources.getDimensionPixelSize(R.dimen.header_4_text_size).toFloat()
        defaultSubtitleTextSize = resources.getDimensionPixelSize(R.dimen.caption_bold_text_size).toFloat()

        // Attribute indices within the IncludedInMembership styleable
        context.theme.obtainStyledAttributes(attrs, R.styleable.IncludedInMembership, defStyleAttr, 0).run {
            try {
                // The checkmark size is rounded to whole pixels for layout params, while text
                // sizes keep float precision and are later applied in pixel units.
                checkmarkSize = getDimensionPixelSize(2, defaultCheckmarkSize)
                titleTextSize = getDimension(4, defaultTitleTextSize)
                subtitleTextSize = getDimension(3, defaultSubtitleTextSize)
                gravity = getInt(1, Gravity.CENTER_HORIZONTAL)
                // This stores a color resource id, not a color value; it is turned into a color
                // after the attribute reads.
                textColor = getResourceId(0, R.color.spl_color_mobile_text_tertiary)
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                recycle()
            }
        }

        val color = ContextCompat.getColor(context, textColor)
        // SRC_ATOP tints only the checkmark's drawn pixels, keeping its transparent areas.
        checkmark.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // Reassigning the mutated params asks the view to lay out again with the new width and
        // height.
        checkmark.layoutParams = checkmark.layoutParams.apply {
            width = checkmarkSize
            height = checkmarkSize
        }

        with(title) {
            setTextColor(color)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            // Inside with(title), a bare gravity would refer to the TextView's own property, so
            // the outer view's field needs qualifying.
            setGravity(this@IncludedInMembership.gravity)
        }

        with(subtitle) {
            setTextColor(color)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize)
            setGravity(this@IncludedInMembership.gravity)
        }
    }
}
