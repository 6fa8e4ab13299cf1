/*
 * Makes an icon-and-label button on a LinearLayout. init inflates its layout, binds the two
 * children, copies the label into the content description and starts the button disabled.
 * updateEnabledState switches the icon tint and text color between their dark and disabled colors
 * and sets focusable and enabled together. It reads the binding, so calling it after init returned
 * early on a missing view throws.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import component.TextView
import androidx.core.content.ContextCompat
import unnamed.ErrorReporter
import unnamed.SurveyRuntime
import unnamed.ViewFinder

class ViewEpisodesBookpageButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)  {

    private lateinit var binding: SurveyRuntime

    init {
        initView()
    }

    fun updateEnabledState(isEnabled: Boolean) {
        val color = if(isEnabled) R.color.spl_color_mobile_icon_dark else R.color.spl_color_mobile_icon_disabled
        (binding.tertiary as SolvirelImageView).setTintColorRes(color)
        val textColor = if(isEnabled) R.color.spl_color_mobile_text_dark else R.color.spl_color_mobile_text_disabled
        (binding.secondary as TextView).setTextColor(ContextCompat.getColor(context, textColor))
        this.setFocusable(isEnabled)
        this.setEnabled(isEnabled)
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_episodes_bookpage_button, this)
        val iconView = ViewFinder.findChildViewById(R.id.viewEpisodesIcon, this) as SolvirelImageView?
        val textView = ViewFinder.findChildViewById(R.id.viewEpisodesText, this) as TextView?
        if (iconView == null || textView == null) {
            val missingId = if (iconView == null) R.id.viewEpisodesIcon else R.id.viewEpisodesText
            ErrorReporter.report("Missing required view with ID: ${resources.getResourceName(missingId)}")
            return
        }
        binding = SurveyRuntime(
            this,
            iconView,
            textView,
            27
        )

        // The description is copied once, so later changes to the label text do not update it.
        this.contentDescription = textView.text
        // Every instance starts disabled; callers must enable it explicitly.
        updateEnabledState(false)
    }
}
