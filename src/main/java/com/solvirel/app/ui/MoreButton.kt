/*
 * Underlined text link laid out as a vertically centered row from the more_button layout, with its
 * text read and set through the text property.
 */
package com.solvirel.app.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.solvirel.app.reader0.R

class MoreButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private val textView: TextView

    /**
     * The getter never returns null; an empty label reads as an empty string.
     */
    var text: String?
    get() = textView.text.toString()

    set(value) {
        textView.text = value
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.more_button, this, true)

        textView = findViewById(R.id.moreTextView)
        // OR-ing keeps the existing paint flags and adds the underline.
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        gravity = Gravity.CENTER_VERTICAL
    }
}
