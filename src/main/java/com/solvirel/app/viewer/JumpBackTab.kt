/*
 * A ConstraintLayout that shows a tab with an icon, a position label and an optional chapter
 * label. The tab is pinned to the left or right by changing the tap target's horizontal bias, and
 * moved vertically to clear another view by changing its vertical bias. Child views are looked up
 * in onFinishInflate, so setters that touch them throw if they run before inflation completes. The
 * placement, theme and sheet-state setters each restyle or show and hide children, and placement
 * and theme both end by calling updateIcon. Clicks land on the tap target and are routed by the
 * current state.
 */
package com.solvirel.app.viewer

import androidx.core.content.ContextCompat

import androidx.compose.ui.graphics.toArgb
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import component.TextView
import kotlin.math.pow
import kotlin.math.round
import unnamed.createColorStateList
import android.content.res.ColorStateList
import unnamed.tintDrawableWithList
import unnamed.HorizontalPlacement
import unnamed.ReaderStyle
import unnamed.ReaderTheme
import unnamed.SheetState
import unnamed.VerticalPlacement
import unnamed.ViewUtils2
import unnamed.ResourceUtils

class JumpBackTab : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle)

    /**
     * Assigned only in onFinishInflate; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var jumpBackArrowLeft: View
    private lateinit var jumpBackArrowRight: View
    private lateinit var jumpBackBackground: View
    private lateinit var jumpBackChapter: View
    private lateinit var jumpBackChapterText: TextView
    private lateinit var jumpBackIcon: SolvirelImageView
    private lateinit var jumpBackPositionText: TextView
    private lateinit var jumpBackTapTarget: ConstraintLayout
    private lateinit var jumpBackTextDivider: TextView
    private lateinit var unclickableSpaceBottom: View
    private lateinit var unclickableSpaceTop: View

    // if set, the tab is moved vertically on the next measure so it doesn't overlap this view
    var viewToAvoidOverlapping: View? = null

    /**
     * Controls the [HorizontalPlacement].
     *
     * @see HorizontalPlacement
     */
    var horizontalPlacement = HorizontalPlacement.DISMISSED
        set(value) {
            // The value is stored before the when, so DISMISSED is still recorded even though its
            // branch returns without touching constraints, arrows or icon.
            field = value

            // Cloning copies the children's current constraints, so applying the set changes only
            // the bias written below and keeps everything else.
            val constraintSet = ConstraintSet().apply {
                clone(this@JumpBackTab)
            }
            when (value) {
                HorizontalPlacement.LEFT -> {
                    // Bias 0 moves the tap target to the left end of its horizontal constraints,
                    // and bias 1 moves it to the right end.
                    constraintSet.getConstraint(R.id.jumpBackTapTarget).layout.horizontalBias = 0f
                    constraintSet.applyTo(this@JumpBackTab)
                }
                HorizontalPlacement.RIGHT -> {
                    constraintSet.getConstraint(R.id.jumpBackTapTarget).layout.horizontalBias = 1f
                    constraintSet.applyTo(this@JumpBackTab)
                }
                // Returning here leaves the arrows and icon as they were for the previous
                // placement.
                HorizontalPlacement.DISMISSED -> return
            }
            // At most one arrow is visible, the one on the side the tab is pinned to.
            ViewUtils2.setVisible(jumpBackArrowLeft, value == HorizontalPlacement.LEFT)
            ViewUtils2.setVisible(jumpBackArrowRight, value == HorizontalPlacement.RIGHT)
            updateIcon()
        }

    /**
     * TOP maps to a bias of 0.5, which is also verticalOffset's starting value. CUSTOM uses
     * whatever offset onMeasure last computed.
     */
    private fun setVerticalPlacement(value: VerticalPlacement) {
        val constraintSet = ConstraintSet().apply {
            clone(this@JumpBackTab)
        }

        val newBias = when (value) {
            VerticalPlacement.TOP -> 0.5f
            VerticalPlacement.CUSTOM -> verticalOffset
        }

        constraintSet.getConstraint(R.id.jumpBackTapTarget).layout.verticalBias = newBias
        constraintSet.applyTo(this@JumpBackTab)
    }

    /**
     * Vertical bias for CUSTOM placement, written only by onMeasure as 0.5 plus the rounded
     * overlap shift.
     */
    private var verticalOffset = 0.5f

    /**
     * Pixel offsets are read once at construction and reused for the icon margins in both sheet
     * states.
     */
    private val smallSpacing: Int = context.resources.getDimensionPixelOffset(R.dimen.spacing_small)
    private val xsmallSpacing: Int = context.resources.getDimensionPixelOffset(R.dimen.spacing_xsmall)

    /**
     * EXPANDED shows the chapter row only when shouldShowChapter is true and never hides it.
     * COLLAPSED hides both text rows and uses smallSpacing on all four icon margins.
     */
    var state = SheetState.EXPANDED
        set(value) {
            field = value

            when (value) {
                SheetState.EXPANDED -> {
                    chapterLabel?.apply {
                        if (shouldShowChapter) {
                            jumpBackChapter.isVisible = true
                        }
                    }
                    jumpBackPositionText.isVisible = true
                    jumpBackIcon.setIconMargins(smallSpacing, smallSpacing, xsmallSpacing, smallSpacing)
                }
                SheetState.COLLAPSED -> {
                    jumpBackChapter.isVisible = false
                    jumpBackPositionText.isVisible = false
                    jumpBackIcon.setIconMargins(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
                }
            }
        }

    /**
     * An unchanged value returns early. Otherwise the chapter row is visible only if the value is
     * true and the sheet is expanded.
     */
    var shouldShowChapter = false
        set(value) {
            if (value == field) {
                return
            }

            field = value
            jumpBackChapter.isVisible =
                value && state == SheetState.EXPANDED
        }

    /**
     * The value is cast to ReaderTheme, so any other ReaderStyle throws ClassCastException. Each
     * call reloads the three tab drawables, tints them with one state list built from the accent,
     * secondary text and divider colors, and then reapplies the icon tint.
     */
    var theme: ReaderStyle = ReaderTheme.DEFAULT
        set(value) {
            field = value
            val readerTheme = value as ReaderTheme
            val tabColors = createColorStateList(
                readerTheme.accentColor.toArgb(),
                readerTheme.secondaryTextColor.toArgb(),
                readerTheme.dividerColor.toArgb()
            )
            jumpBackBackground.background = context?.let {
                tintDrawableWithList(ResourceUtils.getResourceDrawable(it, R.drawable.jump_back_tab_background), tabColors)
            }
            jumpBackArrowLeft.background = context?.let {
                tintDrawableWithList(ResourceUtils.getResourceDrawable(it, R.drawable.jump_back_tab_arrow_left), tabColors)
            }
            jumpBackArrowRight.background = context?.let {
                tintDrawableWithList(ResourceUtils.getResourceDrawable(it, R.drawable.jump_back_tab_arrow_right), tabColors)
            }
            val textColor = ColorStateList.valueOf(readerTheme.primaryTextColor.toArgb())
            jumpBackPositionText.setTextColor(textColor)
            jumpBackChapterText.setTextColor(textColor)
            jumpBackTextDivider.setTextColor(textColor)
            updateIcon()
        }

    /**
     * LayoutTransition leaves CHANGING animations off by default. Enabling them lets size changes
     * inside a container using this transition animate.
     */
    val tabLayoutTransition: LayoutTransition = LayoutTransition().apply {
        enableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * The getter returns the TextView's text, so it yields a string rather than null. Setting null
     * hides the chapter row and keeps the old text.
     */
    var chapterLabel: String?
        get() = jumpBackChapterText.text.toString()
        set(value) {
            if (value != null) {
                jumpBackChapterText.text = value
                // The accessibility description is rebuilt as "chapter position" from the new
                // chapter and the current position text.
                jumpBackTapTarget.contentDescription = context.getString(
                    R.string.jump_back_tab_content_description,
                    "$value ${positionLabel}"
                )
            } else {
                jumpBackChapter.visibility = View.GONE
            }
        }

    /**
     * The setter rebuilds the same description with the current chapter text. Whichever label is
     * set last, the description stays in chapter-then-position order.
     */
    var positionLabel: String
        get() = jumpBackPositionText.text.toString()
        set(value) {
            jumpBackPositionText.text = value
            jumpBackTapTarget.contentDescription = context.getString(
                R.string.jump_back_tab_content_description,
                "${chapterLabel} $value"
            )
        }

    /**
     * LEFT gets the previous-page icon, while RIGHT and DISMISSED both get the forward-page icon.
     * The tint comes from the theme's iconColor, so the theme must be a ReaderTheme.
     */
    fun updateIcon() {
        jumpBackIcon.setImageDrawable(
            ContextCompat.getDrawable(
                jumpBackIcon.context,
                if (horizontalPlacement == HorizontalPlacement.LEFT)
                    R.drawable.previous_page_24
                else
                    R.drawable.forward_page_24
            )
        )
        jumpBackIcon.setTintColorStateList(ColorStateList.valueOf((theme as ReaderTheme).iconColor.toArgb()))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        jumpBackArrowLeft = findViewById(R.id.jumpBackArrowLeft)
        jumpBackArrowRight = findViewById(R.id.jumpBackArrowRight)
        jumpBackBackground = findViewById(R.id.jumpBackBackground)
        jumpBackChapter = findViewById(R.id.jumpBackChapter)
        jumpBackChapterText = findViewById(R.id.jumpBackChapterText)
        jumpBackIcon = findViewById(R.id.jumpBackIcon)
        jumpBackPositionText = findViewById(R.id.jumpBackPositionText)
        jumpBackTapTarget = findViewById(R.id.jumpBackTapTarget)
        jumpBackTextDivider = findViewById(R.id.jumpBackTextDivider)
        unclickableSpaceBottom = findViewById(R.id.unclickableSpaceBottom)
        unclickableSpaceTop = findViewById(R.id.unclickableSpaceTop)
    }

    /**
     * This runs after super.onMeasure so the child bounds are available. For example, tab bounds
     * 100..200 and other bounds 150..300 overlap. The tab center 150 is at or above the other
     * center 225, so delta is 150 - 200 = -50, which shifts the tab up.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // move the tab vertically if it overlaps another view
        viewToAvoidOverlapping?.apply {
            // The spacer views are merged into the tab's bounds, so the gap they reserve is also
            // kept clear of the other view.
            val unclickableSpaces = arrayOf(unclickableSpaceTop, unclickableSpaceBottom)
            val bounds = ViewUtils2.getViewBounds(jumpBackTapTarget)
            unclickableSpaces.forEach {
                bounds.union(ViewUtils2.getViewBounds(it))
            }
            val otherViewBounds = ViewUtils2.getViewBounds(this)

            val overlapping = bounds.top < otherViewBounds.bottom &&
                bounds.bottom > otherViewBounds.top

            var delta = 0
            if (overlapping) {
                val tabCenter = bounds.exactCenterY()
                val otherViewCenter = otherViewBounds.exactCenterY()
                delta = if (tabCenter <= otherViewCenter) {
                    otherViewBounds.top - bounds.bottom
                } else {
                    otherViewBounds.bottom - bounds.top
                }
            }

            // With no overlap, delta stays 0 and the reference is kept, so a later measure checks
            // again.
            if (delta != 0) {
                val deltaPercent = delta.toFloat() / this@JumpBackTab.height
                // The shift is rounded to one decimal place, since 10.0.pow(1) is 10. With a
                // height of 500, -50 gives -0.1, so verticalOffset becomes 0.4.
                val rounded = round(deltaPercent * 10.0.pow(1).toFloat()) / 10.0.pow(1).toFloat()
                verticalOffset = 0.5f + rounded
                setVerticalPlacement(VerticalPlacement.CUSTOM)
                // Clearing the reference makes the adjustment happen once, and later measures no
                // longer move the tab.
                viewToAvoidOverlapping = null
            }
        }
    }

    /**
     * The state is read at click time, so a sheet change made after this call still picks the
     * matching listener. A null listener makes clicks in that state do nothing.
     */
    fun setOnClickListener(tabExpandedListener: OnClickListener?, tabCollapsedListener: OnClickListener?) {
        jumpBackTapTarget.setOnClickListener {
            when (state) {
                SheetState.EXPANDED -> {
                    tabExpandedListener?.onClick(this@JumpBackTab)
                }
                SheetState.COLLAPSED -> {
                    tabCollapsedListener?.onClick(this@JumpBackTab)
                }
            }
        }
    }

    /**
     * The listener goes to the tap target, not the layout itself. Because both overloads set the
     * same view's listener, calling either one replaces whatever the other installed.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        jumpBackTapTarget.setOnClickListener(listener)
    }
}
