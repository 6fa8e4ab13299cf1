/*
 * Shows a header and a row of buttons inflated through ModalBuilder, and aligns both by a gravity
 * read from the view's attributes. Both constructors require an AttributeSet, and setHeaderText
 * only replaces the header's text.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import component.TextView

import unnamed.ConstraintLayoutParams
import unnamed.ModalBuilder
import unnamed.ThemeAttrIds

class RatingUpDownView : ConstraintLayout {
    private lateinit var binding: ModalBuilder
    /**
     * Stays LEFT when the attribute is absent.
     */
    private var gravity: Int = DEFAULT_GRAVITY

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        binding = ModalBuilder.inflate(LayoutInflater.from(context), this)
        // Index 0 of the attribute array holds the gravity; recycling in finally releases the
        // array even if reading it throws.
        val ta = context.theme.obtainStyledAttributes(attrs, ThemeAttrIds.ratingUpDownView, defStyleAttr, 0)
        try {
            gravity = ta.getInt(0, DEFAULT_GRAVITY)
        } finally {
            ta.recycle()
        }
        (binding.headerText as TextView).gravity = gravity
        // With as?, layout params of any other type give null, and the bias step below does
        // nothing.
        val lp = (binding.buttonContainer as LinearLayout).layoutParams as? ConstraintLayoutParams

        // The button row's horizontal bias follows the header's gravity
        when (gravity) {
            // Any other gravity value, such as a combined one, matches no branch and keeps the
            // bias the layout set.
            Gravity.LEFT -> lp?.horizontalBias = 0f
            Gravity.CENTER_HORIZONTAL -> lp?.horizontalBias = 0.5f
            Gravity.RIGHT -> lp?.horizontalBias = 1f
        }
    }

    fun setHeaderText(@StringRes stringRes: Int) {
        (binding.headerText as TextView).setText(stringRes)
    }

    companion object {
        private const val DEFAULT_GRAVITY = Gravity.LEFT
    }
}
