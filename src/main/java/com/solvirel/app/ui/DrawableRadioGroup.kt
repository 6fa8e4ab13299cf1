/*
 * Treats its DrawableRadioButton children as one single-choice group. Selection is read by
 * scanning for the first checked button, and written by checking only the child at a given index.
 * Non-button children are skipped with a logged warning. selectedPosition counts only button
 * children, while setSelectedPosition uses raw child indexes, so the two agree when every child is
 * a button.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import unnamed.Logger
import unnamed.OnItemSelectedListener
import unnamed.ReaderStyle
import unnamed.ReaderTheme
import unnamed.ViewThemeHelper

class DrawableRadioGroup : LinearLayout {
    var onItemSelectedListener: OnItemSelectedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun applyTheme(theme: ReaderTheme) {
        children.forEach {
            // If theme is not a ReaderStyle, this cast throws ClassCastException, even before any
            // button is themed.
            val style = theme as ReaderStyle
            ViewThemeHelper.applyRadioTheme(it, style.surfacePrimary, style.surfaceSecondary, style.hoverOverlay2)
        }
    }

    val children: List<DrawableRadioButton>
        get() {
            val children = mutableListOf<DrawableRadioButton>()
            for (i in 0 until childCount) {
                val v = getChildAt(i)
                if (v is DrawableRadioButton) {
                    children.add(v)
                } else {
                    Logger.logWarning("DrawableRadioGroup children should be DrawableRadioButtons.")
                }
            }
            // Returns a copy, so a caller's list does not change when children are later added or
            // removed.
            return children.toList()
        }

    val selectedPosition: Int
        get() {
            // The first checked button wins. The result is -1 when no button is checked or there
            // are no buttons.
            children.forEachIndexed { index, drawableRadioButton ->
                if (drawableRadioButton.checked) {
                    return index
                }
            }
            return -1
        }

    fun setSelectedPosition(value: Int) {
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v is DrawableRadioButton) {
                // Every other button is unchecked. An out-of-range value such as -1 unchecks all
                // of them.
                v.checked = value == i
            } else {
                Logger.logWarning("DrawableRadioGroup children should be DrawableRadioButtons.")

            }
        }
    }
}
