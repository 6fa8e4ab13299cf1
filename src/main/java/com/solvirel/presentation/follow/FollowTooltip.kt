/*
 * An abstract tooltip view that fills its parent's width, shows a message picked by each subclass
 * through messageId, and removes itself from its parent when dismissed. The three constructors do
 * the same setup in the same order: set the layout params, set up the message with a dismiss
 * callback, then anchor the tooltip at BOTTOM_LEFT with offsets taken from the screen width and
 * resource dimensions. Subclasses only supply the string resource and forward the constructors.
 */
package com.solvirel.presentation.follow

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.GenericTooltip
import unnamed.DocumentMapper
import unnamed.TooltipPlacement

abstract class FollowTooltip : GenericTooltip {
    constructor(context: Context) : super(context) {
        this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // The callback detaches this same view, so dismissing the tooltip removes it from the
        // hierarchy rather than hiding it.
        this.setupMessage(context.getString(messageId), "") { removeFromParent(this) }

        // Places the arrow at 3.5/5 of the screen width, less the side padding and half the arrow
        val horizontalPadding = context.resources.getDimension(R.dimen.spacing_medium)
        val triangleWidth = context.resources.getDimension(R.dimen.tooltip_triangle_width)
        // Each term is truncated to an Int on its own; for a 1080 px screen, 32 px padding and a
        // 24 px triangle this gives 1080 / 5 * 3.5 = 756, minus 32, minus 12, which is 712.
        val horizontalOffset = ((DocumentMapper.getScreenWidth(context) / 5 * 3.5).toInt()) - horizontalPadding.toInt() - (triangleWidth / 2).toInt()
        // The offset is -2 dp turned into pixels, for example -6 at density 3.0.
        val verticalOffset = (-2 * context.resources.displayMetrics.density).toInt()
        positionTooltip(TooltipPlacement.BOTTOM_LEFT, horizontalOffset, verticalOffset)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        this.setupMessage(context.getString(messageId), "") { removeFromParent(this) }

        // Places the arrow at 3.5/5 of the screen width, less the side padding and half the arrow
        val horizontalPadding = context.resources.getDimension(R.dimen.spacing_medium)
        val triangleWidth = context.resources.getDimension(R.dimen.tooltip_triangle_width)
        val horizontalOffset = ((DocumentMapper.getScreenWidth(context) / 5 * 3.5).toInt()) - horizontalPadding.toInt() - (triangleWidth / 2).toInt()
        val verticalOffset = (-2 * context.resources.displayMetrics.density).toInt()
        positionTooltip(TooltipPlacement.BOTTOM_LEFT, horizontalOffset, verticalOffset)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        this.setupMessage(context.getString(messageId), "") { removeFromParent(this) }

        // Places the arrow at 3.5/5 of the screen width, less the side padding and half the arrow
        val horizontalPadding = context.resources.getDimension(R.dimen.spacing_medium)
        val triangleWidth = context.resources.getDimension(R.dimen.tooltip_triangle_width)
        val horizontalOffset = ((DocumentMapper.getScreenWidth(context) / 5 * 3.5).toInt()) - horizontalPadding.toInt() - (triangleWidth / 2).toInt()
        val verticalOffset = (-2 * context.resources.displayMetrics.density).toInt()
        positionTooltip(TooltipPlacement.BOTTOM_LEFT, horizontalOffset, verticalOffset)
    }

    /**
     * Every constructor reads this before any subclass initialisation runs, so an override must
     * return a constant resource ID and not depend on subclass fields.
     */
    abstract val messageId: Int

    companion object {
        /**
         * The safe cast makes this do nothing when the tooltip has no parent or its parent is not
         * a ViewGroup.
         */
        fun removeFromParent(ft: FollowTooltip) {
            (ft.parent as? ViewGroup)?.removeView(ft)
        }
    }
}
