/*
 * Filter row with a title and a checkmark. setup binds the title, hides the checkmark and forwards
 * clicks, and setAsSelected later reveals the checkmark.
 */
package com.solvirel.app.library.library_filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.solvirel.app.reader0.R

class FilterItemWithCheckmark : FilterItem {

    public override fun initViews() {
        super.initViews()
        titleView = findViewById(R.id.filterItemTitle)
        checkmarkIcon = findViewById(R.id.checkmarkIcon)
    }

    /**
     * Once shown, the checkmark is hidden again only by another setup call.
     */
    override fun setAsSelected() {
        checkmarkIcon.visibility = View.VISIBLE
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.filter_item_with_checkmark

    private lateinit var titleView: TextView
    private lateinit var checkmarkIcon: View

    fun setup(title: String, clickListener: View.OnClickListener) {
        titleView.text = title
        // INVISIBLE rather than GONE keeps the checkmark's space, so the row layout does not shift
        // when setAsSelected shows it.
        checkmarkIcon.visibility = View.INVISIBLE
        setOnClickListener { v -> clickListener.onClick(v) }
    }
}
