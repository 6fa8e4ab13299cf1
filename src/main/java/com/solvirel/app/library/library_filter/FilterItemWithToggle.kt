/*
 * Filter row with a title and a switch that the whole row drives. The switch ignores direct taps,
 * and each row click flips it and reports the new state to a ToggleListener.
 */
package com.solvirel.app.library.library_filter

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.solvirel.app.reader0.R

class FilterItemWithToggle : FilterItem {

    public override fun initViews() {
        super.initViews()
        titleView = findViewById(R.id.filterItemTitle)
        switchView = findViewById(R.id.libraryFilterSwitch)
        switchView.isChecked = false
        // Taps on the switch itself are disabled so that only the row click changes it, which
        // keeps listener calls in step with the shown state.
        switchView.isClickable = false
    }

    /**
     * This does not call the ToggleListener, which fires only from row clicks.
     */
    override fun setAsSelected() {
        switchView.isChecked = true
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.filter_item_with_toggle

    private lateinit var titleView: TextView
    private lateinit var switchView: SwitchCompat

    fun setupWith(title: String, clickListener: ToggleListener) {
        titleView.text = title
        setOnClickListener {
            switchView.isChecked = !switchView.isChecked
            clickListener.onToggled(switchView.isChecked)
        }
    }

    interface ToggleListener {
        fun onToggled(isOn: Boolean)
    }
}
