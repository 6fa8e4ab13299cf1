/*
 * A linear layout that places its children in a row when they fit and stacks them vertically, in
 * reverse order, when they do not. A horizontal pass at an exact width is first measured with an
 * at-most spec, so overflow shows up as the too-small state. That state switches the layout to the
 * stacked form and triggers a second pass with the original spec. The last measured width lets a
 * later, wider pass try the row form again.
 */
package component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

class SolvirelCTAButtonLayout : LinearLayout {
    private var _stacked: Boolean = false
    /**
     * Starts at -1 so the first measure always counts as a widening.
     */
    var lastMeasuredWidth = -1

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun getMinimumHeight(): Int = Math.max(0, super.getMinimumHeight())

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        if(widthSize > lastMeasuredWidth) {
            // Can this fit in a row? Set to false first and determine whether the
            // measure overflows while keeping any wrap_content elements
            if(orientation == VERTICAL) {
                setStacked(false)
            }
        }
        lastMeasuredWidth = widthSize
        var needsRemeasure = false
        val initialWidthMeasureSpec: Int
        if(orientation != VERTICAL && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            initialWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.AT_MOST)
            // Measured with a narrowed spec, so measure again with the original one
            needsRemeasure = true
        } else {
            initialWidthMeasureSpec = widthMeasureSpec
        }
        super.onMeasure(initialWidthMeasureSpec, heightMeasureSpec)
        if(orientation != VERTICAL && (measuredWidthAndState and View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL) {
            setStacked(true)
            needsRemeasure = true
        }
        if(needsRemeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }

    private fun setStacked(stacked: Boolean) {
        // Children are reversed only when the stacked state actually changes, so stacking and then
        // unstacking restores the original order. Orientation and gravity are applied on every
        // call.
        if (stacked != _stacked) {
            _stacked = stacked
            val children = this.children.toMutableList()
            removeAllViews()
            for (i in (children.size - 1) downTo 0) {
                addView(children[i])
            }
        }
        orientation = if (stacked) {
            LinearLayout.VERTICAL
        } else {
            LinearLayout.HORIZONTAL
        }
        gravity = if (stacked) {
            Gravity.END
        } else {
            Gravity.BOTTOM
        }
    }
}
