/*
 * Horizontal banner that shows a tinted icon and a message for a document's restrictions, set up
 * entirely through a Style. initViews inflates the layout and finds both child views in every
 * constructor. applyStyle can then be called again and again. When a style handles clicks, taps on
 * the message go to onLearnMoreCLicked.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import unnamed.tintedDrawableFromResource

class DocumentRestrictionsView : LinearLayout {

    data class Style(
        val text: CharSequence,
        val textMaxLines: Int,
        @DrawableRes val iconRes: Int,
        @ColorRes val tintColorRes: Int,
        val handleClicks: Boolean
    )

    /**
     * The callback is read at click time, so it can be replaced after applyStyle without applying
     * the style again.
     */
    var onLearnMoreCLicked: () -> Unit = {}

    private lateinit var iconView: SolvirelImageView
    private lateinit var messageView: TextView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    fun applyStyle(style: Style) {
        // This one resolved color tints both the message text and the icon.
        val iconTintColor = ContextCompat.getColor(context, style.tintColorRes)
        messageView.let {
            it.text = style.text
            it.setTextColor(iconTintColor)
            it.maxLines = style.textMaxLines
            if (style.handleClicks) {
                it.setOnClickListener { onLearnMoreCLicked.invoke() }
            } else {
                // Clearing the listener matters when a clickable style is replaced by one that
                // does not handle clicks.
                it.setOnClickListener(null)
            }
        }
        // An iconRes of -1 means the style has no icon
        if (style.iconRes != -1) {
            iconView.visibility = View.VISIBLE
            iconView.setImageDrawable(tintedDrawableFromResource(style.iconRes, context, iconTintColor))
        } else {
            iconView.visibility = View.GONE
        }
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.document_restrictions, this, true)
        orientation = HORIZONTAL
        iconView = findViewById(R.id.documentRestrictionsIcon)
        messageView = findViewById(R.id.documentRestrictionsText)
    }
}
