/*
 * Inflates a filter label into a centred horizontal row and keeps its text view.
 * setFilterCountText then fills that view with either a plain label or a count.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R

class FilterIcon : LinearLayout {
    lateinit var filterText: TextView

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.filter_icon_layout, this, true)
        filterText = findViewById(R.id.filterText)

        gravity = Gravity.CENTER
        orientation = HORIZONTAL
    }

    fun setFilterCountText(filterCount: Int = 0) {
        filterText.text =
                if (filterCount == 0) {
                    // Zero, which is also the default, shows the plain filter label; for example,
                    // 3 formats the count string with "3". Strings come from the app instance, not
                    // from this view's context.
                    SolvirelApp.instance.getString(R.string.filter)
                } else {
                    SolvirelApp.instance.getString(R.string.num_filters, filterCount.toString())
                }
    }


}
