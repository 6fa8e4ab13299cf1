/*
 * Tooltip that fills a title, optional subtitle and close button inside the BaseTooltip frame,
 * using view_generic_tooltip as its content layout. The caller supplies texts and a close callback
 * through setupMessage.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.solvirel.app.reader0.R

open class GenericTooltip : BaseTooltip {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * These lookups run after the superclass constructor returns, so the views must exist by then
     * or these non-null properties fail to initialize.
     */
    private val titleView: TextView = findViewById(R.id.tvInlineTitle)
    private val subtitleView: TextView = findViewById(R.id.tvPromoSubtitle)
    val closeButton: View = findViewById(R.id.btnClose)

    fun setupMessage(title: String, subtitle: String, onCloseButtonClicked: () -> Unit) {
        titleView.text = title

        // An empty subtitle hides its view entirely, so no blank line is left.
        if (subtitle.isEmpty()) {
            subtitleView.visibility = GONE
        } else {
            subtitleView.visibility = VISIBLE
            subtitleView.text = subtitle
        }

        closeButton.setOnClickListener { onCloseButtonClicked.invoke() }
    }

    override fun getContentLayoutId() = R.layout.view_generic_tooltip

    init {
        // Only ACTION_UP is consumed; other touch events report false and pass on.
        setOnTouchListener { _, event ->
            event.action == MotionEvent.ACTION_UP
        }
    }

}
