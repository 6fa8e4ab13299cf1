/*
 * Builds a linear layout that starts hidden, inflates a prompt and a button from its layout
 * resource, and lets callers set the prompt text, the click handler and whether the button is
 * enabled.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.solvirel.app.reader0.R
import component.TextView

class PaypalForm @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val paypalPrompt: TextView
    val paypalButton: Button

    init {
        // Inflating into this layout must come first, or the view lookups below would fail.
        LayoutInflater.from(context).inflate(R.layout.paypal_form, this, true)
        // Nothing in this class shows the form again, so callers must make it visible.
        visibility = View.GONE

        paypalPrompt = findViewById(R.id.paypalPrompt)
        paypalButton = findViewById(R.id.paypalButton)
    }

    fun setButtonEnabled(enable: Boolean) {
        paypalButton.isEnabled = enable
    }

    /**
     * Calling this again replaces the earlier click listener rather than adding a second one.
     */
    fun setUp(prompt: String, onClickListener: View.OnClickListener) {
        paypalPrompt.text = prompt
        paypalButton.setOnClickListener(onClickListener)
    }
}
