/*
 * Arranges children left to right in rows that wrap at the available width, expressing the
 * arrangement as ConstraintLayout constraints built during measurement. Spacing is read once from
 * styled attributes in init. onMeasure then gives every child a fresh ID and new layout params,
 * measures it at its natural size and chains it to the previous child or to the parent, anchoring
 * each new row below the tallest child of the row before. The normal ConstraintLayout measurement
 * then runs over those constraints.
 */
package component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import unnamed.ConstraintLayoutParams
import unnamed.StyleableAttrs
import unnamed.ViewChildren

class FlowLayout @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val horizontalSpacing: Int
    private val verticalSpacing: Int

    init {
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.flowLayout, 0, 0)
        try {
            // Indices 4 and 7 of StyleableAttrs.flowLayout give the gaps in pixels, 0 when absent.
            horizontalSpacing = array.getDimensionPixelOffset(4, 0)
            verticalSpacing = array.getDimensionPixelOffset(7, 0)
        } finally {
            array.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        if (childCount != 0) {
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            var previousId = 0
            var tallestView = getChildAt(0)
            var rowWidth = 0
            var rowAnchorId = 0
            // Example with maxWidth 300 and horizontalSpacing 10 and children 120 px wide: the
            // first two fit, leaving rowWidth at 120 and then 250, and the third needs 120 + 250 +
            // 10 = 380 > 300, so it starts a new row.
            for (view in ViewChildren(this)) {
                val leftMargin = if (previousId == 0) 0 else horizontalSpacing
                val params = ConstraintLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                params.leftMargin = leftMargin
                if (previousId == 0) {
                    tallestView = view
                }
                // IDs are regenerated on every measure pass, so any ID set elsewhere is replaced,
                // and later children constrain to these fresh IDs.
                view.id = View.generateViewId()
                view.layoutParams = params
                // Measured unconstrained, so each child reports its natural size and the wrap test
                // uses that width.
                view.measure(unspecified, unspecified)
                // Wrap to a new row below the tallest view of the current one
                if (view.measuredWidth + rowWidth + leftMargin > maxWidth && previousId != 0) {
                    // previousId 0 marks the start of a row, which is also why a child wider than
                    // maxWidth that opens a row stays there instead of wrapping.
                    previousId = 0
                    rowAnchorId = tallestView.id
                    params.leftMargin = 0
                    rowWidth = 0
                    tallestView = view
                }
                if (view.measuredHeight > tallestView.measuredHeight) {
                    tallestView = view
                }
                // 0 constrains to the parent, -1 leaves the constraint unset
                if (rowAnchorId == 0) {
                    params.topToTop = 0
                    params.topToBottom = -1
                } else {
                    params.topToTop = -1
                    params.topToBottom = rowAnchorId
                }
                if (previousId == 0) {
                    params.leftToLeft = 0
                    params.leftToRight = -1
                } else {
                    params.leftToLeft = -1
                    params.leftToRight = previousId
                }
                // Every child, the first row included, gets the vertical gap as its top margin.
                params.topMargin = verticalSpacing
                view.layoutParams = params
                previousId = view.id
                rowWidth += view.measuredWidth + leftMargin
            }
            requestLayout()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
