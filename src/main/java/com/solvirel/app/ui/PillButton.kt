/*
 * A horizontal, clickable view that inflates a text label and a second child view into itself,
 * uses a drawable resource as its background, and lets a caller set the label, the second view's
 * visibility and the click handling in one setUp call. All three constructors run the same
 * initialisation, so setUp works on any instance.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.solvirel.app.reader0.R

import unnamed.ResourceUtils
import unnamed.OnClickDispatcher

class PillButton : LinearLayout {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var pillButtonText: TextView
    lateinit var pillButtonX: View

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below search them directly.
        LayoutInflater.from(context).inflate(R.layout.pill_button_layout, this, true)
        pillButtonText = findViewById(R.id.pillButtonText)
        pillButtonX = findViewById(R.id.pillButtonX)
        background = ResourceUtils.getResourceDrawable(context, R.drawable.pill_background)
        orientation = HORIZONTAL
        isClickable = true
    }

    @JvmOverloads
    fun setUp(text: String, showX: Boolean = false, clickListener: View.OnClickListener?) {
        pillButtonText.text = text
        pillButtonX.visibility = if (showX) VISIBLE else GONE
        // The listener is handed to OnClickDispatcher with 24 rather than set directly, and a null
        // listener is passed in the same way.
        setOnClickListener(OnClickDispatcher(24, clickListener))
    }
}
