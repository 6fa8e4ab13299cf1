/*
 * Base for tooltip views. Construction inflates a shared frame that holds three pointer triangles
 * and a content container, sizes the container with getTooltipWidth, and inflates the subclass's
 * getContentLayoutId layout into it. positionTooltip can then be called any number of times. Each
 * call hides every pointer, clears the alignment rules left by the previous call, and sets the
 * container margin for the chosen side. It then aligns the one selected pointer using
 * RelativeLayout rules plus the margins the caller passes in.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import unnamed.ErrorReporter
import unnamed.TooltipPlacement

abstract class BaseTooltip : RelativeLayout {

    /**
     * Read from the app-wide resources rather than from this view's context. positionTooltip uses
     * it as the container's gap on the side where the top or right pointer appears.
     */
    @JvmField
    val pointerMargin =
        SolvirelApp.instance.resources.getDimensionPixelSize(R.dimen.tooltip_pointer_margin)

    @JvmField
    val rightTriangle: Triangle

    @JvmField
    val topTriangle: Triangle

    @JvmField
    val bottomTriangle: Triangle

    @JvmField
    val tooltipContainer: FrameLayout

    /**
     * Runs after the RelativeLayout constructor but before any subclass property initializers.
     * Subclass overrides of getContentLayoutId and getTooltipWidth therefore cannot rely on
     * subclass fields being set yet.
     */
    init {
        View.inflate(context, R.layout.view_base_tooltip, this)
        rightTriangle = findViewById(R.id.rightTriangle)
        topTriangle = findViewById(R.id.topTriangle)
        bottomTriangle = findViewById(R.id.bottomTriangle)
        tooltipContainer = findViewById(R.id.tooltipContainer)
        tooltipContainer.layoutParams.width = getTooltipWidth()
        View.inflate(context, getContentLayoutId(), tooltipContainer)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @LayoutRes
    abstract fun getContentLayoutId(): Int

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    @JvmOverloads
    fun setTooltipPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) =
        setPadding(left, top, right, bottom)

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so by default the container takes the
     * tooltip's full width.
     */
    open fun getTooltipWidth() = -1

    fun positionTooltip(
        placement: TooltipPlacement,
        left: Int = 0,
        top: Int = 0,
        right: Int = 0
    ) {
        var selectedTriangle: View = topTriangle
        // All three pointers are hidden first, so only the one picked below ends up visible.
        topTriangle.visibility = View.GONE
        bottomTriangle.visibility = View.GONE
        rightTriangle.visibility = View.GONE

        // Clears left, right or centered alignment left by an earlier call, since RelativeLayout
        // rules persist on the params.
        val topLp = topTriangle.layoutParams as? RelativeLayout.LayoutParams
        topLp?.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        topLp?.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        val bottomLp = bottomTriangle.layoutParams as? RelativeLayout.LayoutParams
        bottomLp?.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        bottomLp?.removeRule(RelativeLayout.CENTER_HORIZONTAL)

        val containerLp = tooltipContainer.layoutParams as? RelativeLayout.LayoutParams
        // Ordinals 0 and 1 use the top pointer, 2 the right one, 3 and 4 the bottom one
        when (placement.ordinal) {
            0, 1 -> containerLp?.setMargins(0, pointerMargin, 0, 0)
            2 -> {
                containerLp?.setMargins(0, 0, pointerMargin, 0)
                selectedTriangle = rightTriangle
            }
            3, 4 -> {
                containerLp?.setMargins(0, 0, 0, 0)
                selectedTriangle = bottomTriangle
            }
            else -> {
                // An unknown ordinal returns with every pointer hidden and the container margins
                // unchanged.
                ErrorReporter.unexpectedBranch()
                return
            }
        }

        val lp = selectedTriangle.layoutParams as? RelativeLayout.LayoutParams
        // A placement that matches none of these branches adds no alignment rule, so its pointer
        // falls back to whatever rules it already has in the layout.
        when {
            placement == TooltipPlacement.TOP_RIGHT ->
                lp?.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            placement == TooltipPlacement.TOP_LEFT || placement == TooltipPlacement.BOTTOM_LEFT ->
                lp?.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            placement == TooltipPlacement.BOTTOM_CENTER ->
                lp?.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        }
        // Caller offsets become the left, top and right margins, and the bottom margin is always
        // 0. For example, positionTooltip(placement, left = 24) gives the pointer a 24px left
        // margin with top and right at 0.
        lp?.setMargins(left, top, right, 0)
        // Reassigning the params makes the view request a new layout, which is what applies the
        // changed rules and margins.
        selectedTriangle.layoutParams = lp
        selectedTriangle.visibility = View.VISIBLE
    }
}
