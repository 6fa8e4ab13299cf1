/*
 * Inflates a section header layout into this frame and keeps its text view, which initViews sets
 * up in every constructor before setText can be called.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.solvirel.app.reader0.R

class FilterSectionHeaderView : FrameLayout {
    lateinit var sectionHeaderText: TextView

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.filter_section_header_layout, this, true)
        sectionHeaderText = findViewById(R.id.sectionHeaderText)
    }

    fun setText(text: String) {
        // Replaces the header text on each call, and nothing else in the header changes.
        sectionHeaderText.text = text
    }
}
