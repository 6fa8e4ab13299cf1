/*
 * Compound view that inflates its icon-and-text layout into itself, optionally replaces the icon
 * from the asb_src attribute, and tints icon and text from a Theme according to the enabled state.
 * applyTheme stores the theme and repaints, and later setEnabled calls repaint with the stored
 * theme. applyTheme must therefore come before any setEnabled or setAppearance call, since both
 * dereference theme with !!.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import resources.R
import theming.Theme
import theming.ThemeTextColor
import theming.ThemeViewStyler

class AudioSkipButton : RelativeLayout {

    private companion object {
        fun findSkipButton(root: AudioSkipButton) = root.findViewById<ImageView>(R.id.backward_skip_button)
        fun findSkipText(root: AudioSkipButton) = root.findViewById<TextView>(R.id.backward_skip_text)
    }

    /**
     * Resolved on first access, which works only after applyAttributes has inflated the layout
     * into this view.
     */
    val skipText: TextView by lazy { findSkipText(this) }

    val skipButton: ImageView by lazy { findSkipButton(this) }

    var theme: Theme? = null

    constructor(context: Context) : super(context) {
        applyAttributes(null, 0)
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        applyAttributes(attributes, 0)
    }

    constructor(context: Context, attributes: AttributeSet?, style: Int) : super(context, attributes, style) {
        applyAttributes(attributes, style)
    }

    val text: CharSequence get() = skipText.text

    fun setText(value: CharSequence) {
        skipText.text = value
    }

    private fun applyAttributes(attr: AttributeSet?, style: Int) {
        // attachToRoot set to true adds the layout's children directly under this view, which is
        // what lets the lazy lookups find them.
        LayoutInflater.from(context).inflate(R.layout.audio_skip_button, this, true)

        if (attr != null) {
            // The icon can be set only through the asb_src attribute. Without an attribute set, or
            // without asb_src, the layout's own drawable is kept.
            val styledAttributes = context.theme.obtainStyledAttributes(attr,
                    R.styleable.AudioSkipButton,
                    style,
                    0 /* defaultStyleRes */)

            try {
                // getResourceId returns the default 0 when asb_src is not set.
                val res = styledAttributes.getResourceId(R.styleable.AudioSkipButton_asb_src, 0)
                if (res != 0) {
                    skipButton.setImageDrawable(AppCompatResources.getDrawable(context, res))
                }
            } finally {
                // Placed in finally so the TypedArray is released even if loading the drawable
                // throws.
                styledAttributes.recycle()
            }
        }
    }

    fun applyTheme(theme: Theme) {
        this.theme = theme
        setAppearance(isEnabled)
    }

    fun setAppearance(enabled: Boolean) {
        val state = if (enabled) {
            theme!!.enabledColor()
        } else {
            theme!!.disabledColor()
        }

        ThemeViewStyler.applyTint(skipButton, state)
        ThemeViewStyler.applyTextColor(skipText, ThemeTextColor.from(state))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setAppearance(enabled)
    }
}
