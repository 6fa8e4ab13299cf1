package com.solvirel.app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import component.SolvirelImageView

/**
 * An image view whose background drawable indicates the checked state of the view.
 *
 * checkedDrawable and unCheckedDrawable are used to update the backgrounds of the view,
 * and the checkedDrawableTint and unCheckedDrawableTint are used to tint the foreground image in said states.
 */
class DrawableRadioButton : SolvirelImageView {
    var checkedDrawable: Drawable? = null
    var unCheckedDrawable: Drawable? = null
    var checkedDrawableTint: Int? = null
    var unCheckedDrawableTint: Int? = null
    /**
     * Every assignment reapplies the appearance, even if the value is unchanged.
     */
    var checked = false
        set(value) {
            field = value
            updateAppearance()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // A click only checks; it never unchecks, and clearing siblings is left to
        // DrawableRadioGroup.setSelectedPosition.
        setOnClickListener { v -> select() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnClickListener { v -> select() }
    }

    /** A tap checks the button and hands its position to its group's onItemSelectedListener. */
    private fun select() {
        checked = true
        (parent as? DrawableRadioGroup)?.let { it.onItemSelectedListener?.onItemSelected(it.children.indexOf(this)) }
    }

    fun updateAppearance() {
        // A null drawable or tint leaves the current background or tint in place.
        if (checked) {
            checkedDrawable?.let {
                background = it
            }
            checkedDrawableTint?.let {
                setTintColorValue(it)
            }
        } else {
            unCheckedDrawable?.let {
                background = it
            }
            unCheckedDrawableTint?.let {
                setTintColorValue(it)
            }

        }
    }

    companion object {
        const val DEFAULT_TINT = 0
    }
}
