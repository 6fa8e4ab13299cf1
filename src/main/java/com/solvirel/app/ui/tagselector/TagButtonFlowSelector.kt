/*
 * Lays tag buttons out left to right and wraps them onto new rows when the next one would pass
 * maxWidth, rebuilding all children on each layoutTags call. Each button is measured unconstrained
 * first, so its width can be added to a running row width before its constraints are chosen. Rows
 * are stacked with one Barrier per row, and the first button of a new row is placed below the
 * previous row's barrier.
 */
package com.solvirel.app.ui.tagselector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.reader0.R

class TagButtonFlowSelector : TagButtonSelector {

    private val tagMarginTop = context.resources.getDimensionPixelSize(R.dimen.tag_button_margin_top)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle)

    override fun layoutTags(maxWidth: Int) {
        if (tags.isNotEmpty()) {
            val flowState = TagRowState(0)
            var currentRowWidth = 0
            // Id of the barrier the current row sits under; 0 on the first row, which
            // ConstraintLayout reads as the parent id.
            var previousViewTop = 0
            // Set on the first iteration, where a row always starts, so the wrap branch that reads
            // it never runs first.
            lateinit var barrier: Barrier
            val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            // Read before removeAllViews because the getter reads checked state from the child
            // buttons about to be removed.
            val selectedTags = selectedTags
            removeAllViews()
            for (tag in tags) {
                val leftMargin = if (flowState.previousId == DEFAULT_INDEX) 0 else context.resources.getDimensionPixelSize(R.dimen.tag_button_margin_left)
                val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT)
                params.leftMargin = leftMargin

                val button = TagButton(context)
                button.id = View.generateViewId()
                button.layoutParams = params
                button.text = tag
                button.measure(widthMeasureSpec, widthMeasureSpec)
                button.isChecked = tag in selectedTags
                button.setOnCheckedChangeListener { buttonView, isChecked -> onSelectChangedCallback?.invoke(buttonView.text.toString(), isChecked) }

                // Wraps only if the row already holds a button, so a lone button wider than
                // maxWidth keeps its own row. Example: maxWidth 300, margin 8, widths 120, 120,
                // 100 give row widths 120 then 248; 248 + 100 + 8 = 356 exceeds 300, so the third
                // button starts row two.
                if (currentRowWidth + button.measuredWidth + leftMargin > maxWidth &&
                        flowState.previousId != DEFAULT_INDEX) {
                    flowState.previousId = DEFAULT_INDEX //makes to treat this tag as a first element in the row

                    previousViewTop = barrier.id
                    params.leftMargin = 0
                    currentRowWidth = 0
                }

                // Each row gets a bottom barrier that the next row is placed below
                if (flowState.previousId == DEFAULT_INDEX) {
                    barrier = Barrier(context)
                    barrier.id = View.generateViewId()
                    barrier.type = Barrier.BOTTOM
                    addView(barrier)
                }

                barrier.referencedIds = barrier.referencedIds.plus(button.id)

                // A target of 0 is the parent, so the first row pins to the parent's top and later
                // rows hang below the previous row's barrier.
                params.topToTop = if (previousViewTop == DEFAULT_INDEX) previousViewTop else ConstraintLayout.LayoutParams.UNSET
                params.topToBottom = if (previousViewTop == DEFAULT_INDEX) ConstraintLayout.LayoutParams.UNSET else previousViewTop

                params.leftToLeft = if (flowState.previousId == DEFAULT_INDEX) DEFAULT_INDEX else ConstraintLayout.LayoutParams.UNSET
                params.leftToRight = if (flowState.previousId == DEFAULT_INDEX) ConstraintLayout.LayoutParams.UNSET else flowState.previousId

                params.topMargin = tagMarginTop

                addView(button)

                flowState.previousId = button.id
                currentRowWidth += params.leftMargin + button.measuredWidth
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/** The id of the previous tag in the row being laid out; DEFAULT_INDEX when a row starts. */
private class TagRowState(var previousId: Int)
