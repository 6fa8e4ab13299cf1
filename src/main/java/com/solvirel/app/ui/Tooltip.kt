package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import util.ViewUtils

/**
 * This View allows a wrapping RelativeLayout to display a message inline with content.
 */


open class Tooltip : RelativeLayout {
    private lateinit var titleTv: TextView
    private lateinit var subtitleTv: TextView
    private lateinit var btnClose: View
    private lateinit var topTriangle: Triangle
    private lateinit var bottomTriangle: Triangle
    private lateinit var rightTriangle: Triangle
    private lateinit var tooltipContainer: ConstraintLayout
    /**
     * This comes from the application's resources, not from this view's context.
     */
    private val pointerMargin = SolvirelApp.instance.resources.getDimensionPixelSize(R.dimen.tooltip_pointer_margin)

    constructor(context: Context) : super(context) {
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bindViews()
    }

    enum class TrianglePosition {
        TOP_RIGHT,
        TOP_LEFT,
        RIGHT_TOP,
        BOTTOM_LEFT
    }

    interface OnCloseListener {
        fun onClose()
    }

    private fun bindViews() {
        // From the tooltip_inline_message layout, bind views to the same variables defined here
        LayoutInflater.from(context).inflate(R.layout.tooltip_inline_message, this, true)

        ViewUtils.prepareView(this)

        titleTv = findViewById(R.id.tvInlineTitle)
        subtitleTv = findViewById(R.id.tvPromoSubtitle)
        btnClose = findViewById(R.id.btnClose)
        rightTriangle = findViewById(R.id.rightTriangle)
        topTriangle = findViewById(R.id.topTriangle)
        bottomTriangle = findViewById(R.id.bottomTriangle)
        tooltipContainer = findViewById(R.id.tooltipContainer)
    }

    private fun hideTriangles() {
        topTriangle.visibility = View.GONE
        bottomTriangle.visibility = View.GONE
        rightTriangle.visibility = View.GONE
        (topTriangle.layoutParams as? LayoutParams)?.apply {
            removeRule(ALIGN_PARENT_LEFT)
            removeRule(ALIGN_PARENT_RIGHT)
        }
    }

    /**
     * By default this Tooltip View will display with the triangle pointer in the top right of the tooltip.
     * If this tooltip is used in an inline list in your activity/fragment you can use
     * [TrianglePosition.TOP_RIGHT], [TrianglePosition.TOP_LEFT], [TrianglePosition.RIGHT_TOP]
     * and [TrianglePosition.BOTTOM_LEFT] to indicate how you would like to point to the inline view.
     * You can use [marginLeft], [marginTop], [marginRight] and [marginBottom] to apply respective
     * margins to the pointer.
     */
    fun configureTrianglePosition(
        initialPosition: TrianglePosition = TrianglePosition.TOP_RIGHT,
        @Dimension marginLeft: Int = 0,
        @Dimension marginTop: Int = 0,
        @Dimension marginRight: Int = 0,
        @Dimension marginBottom: Int = 0
    ) {
        // Hiding all pointers first means that repeated calls leave only one visible.
        hideTriangles()

        val layoutParams = tooltipContainer.layoutParams as? LayoutParams

        // The container's margin makes room on the pointer's side: a top margin for a top pointer,
        // a right margin for the right one. BOTTOM_LEFT resets it to zero, clearing any margin
        // left by an earlier call.
        val trianglePointer: View = when (initialPosition) {
            TrianglePosition.TOP_RIGHT, TrianglePosition.TOP_LEFT -> {
                layoutParams?.setMargins(0, pointerMargin, 0, 0)
                topTriangle
            }

            TrianglePosition.RIGHT_TOP -> {
                layoutParams?.setMargins(0, 0, pointerMargin, 0)
                rightTriangle
            }

            TrianglePosition.BOTTOM_LEFT -> {
                layoutParams?.setMargins(0, 0, 0, 0)
                bottomTriangle
            }
        }

        (trianglePointer.layoutParams as? LayoutParams)?.apply {
            when (initialPosition) {
                TrianglePosition.TOP_RIGHT -> addRule(ALIGN_PARENT_RIGHT, TRUE)
                TrianglePosition.TOP_LEFT, TrianglePosition.BOTTOM_LEFT -> addRule(ALIGN_PARENT_LEFT, TRUE)
                // RIGHT_TOP adds no alignment rule, so the right triangle keeps the placement
                // given by the layout.
                TrianglePosition.RIGHT_TOP -> { }
            }

            // These pixel margins replace any set by an earlier call; the defaults put the pointer
            // flush.
            setMargins(
                marginLeft, marginTop, marginRight, marginBottom
            )
        }.also { trianglePointer.layoutParams = it }

        trianglePointer.visibility = View.VISIBLE
    }

    /** Configure padding to tooltip_inline_message content to make room for pointer, if desired.
     */
    @JvmOverloads
    fun setTooltipPadding(
        @Dimension leftPadding: Int = 0,
        @Dimension topPadding: Int = 0,
        @Dimension rightPadding: Int = 0,
        @Dimension bottomPadding: Int = 0
    ) {
        setPadding(
            leftPadding, topPadding, rightPadding, bottomPadding
        )
    }

    private fun onCloseClick(onCloseListener: OnCloseListener?, tooltipView: Tooltip, view: View) {
        onCloseListener?.onClose()
        // The listener is removed after the first tap, so onClose fires at most once until
        // setupMessage runs again.
        tooltipView.btnClose.setOnClickListener(null)
    }

    /**
     * The title of the message.
     */
    /**
     * Hide [subtitle] with "" to hide sub-title.
     */
    /**
     * An OnCloseListener to invoke when the user taps the close button.
     */
    fun setupMessage(
        title: String,
        subtitle: String,
        onCloseListener: OnCloseListener? = null
    ) {
        titleTv.text = title

        // An empty subtitle hides the view but leaves its old text unchanged.
        if (subtitle.isEmpty()) {
            subtitleTv.visibility = View.GONE
        } else {
            subtitleTv.visibility = View.VISIBLE
            subtitleTv.text = subtitle
        }

        val tooltipView = this

        // Each call replaces the previous close listener.
        btnClose.setOnClickListener { view ->
            onCloseClick(onCloseListener, tooltipView, view)
        }
    }
}
