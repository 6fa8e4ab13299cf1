/*
 * Inflates the finished_state layout into itself as a horizontal row and exposes its icon and
 * message views for callers to fill. Every constructor runs initViews, so both views are bound
 * before setFinishedText, which only replaces the message text.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.solvirel.app.reader0.R
import component.SolvirelImageView

class FinishedStateView : LinearLayout {
    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true the layout's children are added to this view and inflate returns
        // this view, so the lookups below search those children.
        val view = inflater.inflate(R.layout.finished_state, this, true)
        orientation = HORIZONTAL

        icon = view.findViewById(R.id.finishedStateIcon)
        message = view.findViewById(R.id.finishedStateText)
    }

    lateinit var icon: SolvirelImageView
    lateinit var message: TextView

    @JvmOverloads
    constructor(context: Context) : super(context) {
        initViews()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    fun setFinishedText(finished: String) {
        message.text = finished
    }
}
