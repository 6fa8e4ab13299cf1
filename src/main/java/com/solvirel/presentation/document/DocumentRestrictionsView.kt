/*
 * Shows one restriction notice as a tinted icon beside a text label, inflated from a layout into
 * this horizontal row. Every constructor calls initViews, which looks up the icon and message
 * views that both public methods then use. setTextAndIcon always shows both views. bindRestriction
 * takes the text, tint, line limit, click handling and optional icon from a
 * DocumentRestrictionsModel.
 */
package com.solvirel.presentation.document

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
import unnamed.DocumentRestrictionsModel
import unnamed.ViewUtils2

class DocumentRestrictionsView : LinearLayout {
    /**
     * Inflates with attachToRoot true, so the layout's children become children of this view. The
     * lateinit icon and message are assigned here, and any call before this one throws.
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.document_restrictions, this, true)
        orientation = HORIZONTAL
        icon = findViewById(R.id.documentRestrictionsIcon)
        message = findViewById(R.id.documentRestrictionsText)
    }

    /**
     * Resolves the colour resource once, then uses that one colour for both the text and the icon
     * tint. It limits the text to one line and makes both views visible, whatever state an earlier
     * bind left them in.
     */
    fun setTextAndIcon(text: String, @DrawableRes iconId: Int, @ColorRes colorId: Int) {
        val color = ContextCompat.getColor(context, colorId)
        ViewUtils2.setVisible(message, true)
        message.maxLines = 1
        message.text = text
        message.setTextColor(color)
        ViewUtils2.setVisible(icon, true)
        icon.setImageDrawable(tintedDrawableFromResource(iconId, context, color))
    }

    /**
     * The click listener is the onLearnMoreCLickListener value at bind time. Setting the property
     * later does not reach the message until the next bind.
     */
    fun bindRestriction(
        restriction: DocumentRestrictionsModel
    ) {
        val tintColorRes = restriction.tintColorRes
        val drawableResource = restriction.iconRes
        val tintColor = ContextCompat.getColor(context, tintColorRes)

        message.text = restriction.text
        message.setTextColor(tintColor)
        message.maxLines = restriction.textMaxLines
        if (restriction.handleClicks) {
            message.setOnClickListener(onLearnMoreCLickListener)
        } else {
            message.setOnClickListener(null)
        }

        // An iconRes of -1 means no icon: the view goes GONE and the text fills the row.
        if (drawableResource != -1) {
            icon.visibility = View.VISIBLE
            icon.setImageDrawable(
                tintedDrawableFromResource(
                    drawableResource,
                    context,
                    tintColor
                )
            )
        } else
            icon.visibility = View.GONE
    }

    private lateinit var icon: SolvirelImageView
    private lateinit var message: TextView

    var onLearnMoreCLickListener: View.OnClickListener? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

}
