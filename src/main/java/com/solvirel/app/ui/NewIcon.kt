/*
 * Text badge that introduces new features, styled entirely in code on construction from string,
 * drawable, color and text appearance resources.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.solvirel.app.reader0.R
import component.TextView

class NewIcon : TextView {

    private fun initViews() {
        text = context.getString(R.string.new_feature_intro)
        background = AppCompatResources.getDrawable(context, R.drawable.new_feature_intro_button_bg)
        setTextColor(ContextCompat.getColor(context, R.color.textPrimary))
        // This is applied after setTextColor, so any text color in the NewFeatureButton style
        // replaces textPrimary.
        TextViewCompat.setTextAppearance(this, R.style.NewFeatureButton)
        val spacingSmall = resources.getDimensionPixelSize(R.dimen.spacing_xsmall)
        val spacingXSmall = resources.getDimensionPixelSize(R.dimen.spacing_xxxsmall)
        // Horizontal padding comes from spacing_xsmall and vertical padding from spacing_xxxsmall.
        setPadding(spacingSmall, spacingXSmall, spacingSmall, spacingXSmall)
    }

    /**
     * Only the XML inflation constructors exist, so the badge cannot be created in code from just
     * a Context.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initViews() }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) { initViews() }
}
