/*
 * A status bar layout that inflates its own binding and exposes its offline text, download text,
 * percentage label, progress bar and active-downloads group to callers. When attributes are
 * passed, the constructors read a background and text colour from the theme and apply them to the
 * bar and its three labels. The one-argument constructor skips that step, so the bar keeps
 * whatever the inflated layout defines.
 */
package com.solvirel.app.download

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import component.TextView
import unnamed.ThemeAttrIds

class GlobalStatusBar : ConstraintLayout {

    /**
     * Inflated with this view as parent. Property initializers run before secondary constructor
     * bodies, so the child views already exist when applyStyledAttributes runs.
     */
    val binding: GlobalStatusBarBinding =
        GlobalStatusBarBinding.inflate(LayoutInflater.from(context), this)

    val offlineText: TextView get() = binding.offlineText

    val downloadText: TextView get() = binding.downloadText

    val downloadPercentage: TextView get() = binding.downloadPercentage

    val downloadProgressBar: ProgressBar get() = binding.downloadProgressBar

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyStyledAttributes(attrs, defStyleAttr)
    }

    /**
     * Does nothing when attrs is null. Index 1 supplies the background resource and index 0 the
     * text colour. Each falls back to the midnight background or white text colour when the
     * attribute is unset.
     */
    fun applyStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            val styledAttrs = getContext().getTheme().obtainStyledAttributes(
                attrs, ThemeAttrIds.attrSetG, defStyleAttr, 0
            )

            try {
                val textBackground: Int = styledAttrs.getResourceId(
                    1,
                    com.solvirel.app.reader0.R.color.spl_color_mobile_background_midnight
                )
                val textColor: Int = styledAttrs.getResourceId(
                    0,
                    com.solvirel.app.reader0.R.color.spl_color_mobile_text_white
                )
                // The background resource id is loaded as a drawable; a colour resource resolves
                // to a colour drawable here.
                this.setBackground(ContextCompat.getDrawable(context, textBackground))
                offlineText.setTextColor(ContextCompat.getColor(context, textColor))
                downloadText.setTextColor(ContextCompat.getColor(context, textColor))
                downloadPercentage.setTextColor(ContextCompat.getColor(context, textColor))
            } finally {
                // Recycling in finally returns the TypedArray even if a resource lookup throws.
                styledAttrs.recycle()
            }
        }
    }

    /**
     * A ConstraintLayout Group, so changing its visibility changes every view it references at
     * once.
     */
    fun getActiveDownloadsContent(): Group {
        return binding.activeDownloadsContent
    }

}
