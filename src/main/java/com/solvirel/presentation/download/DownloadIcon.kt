/*
 * Draws a download-state ring and progress arc over the image from SolvirelImageView, driven by
 * the observable values of a BaseViewModel. Every constructor and each viewModel assignment calls
 * observeViewModel, which refreshes the model and ties its values to the content description,
 * redraws and drawable state. onLayout computes the paint widths and rectangles that onDraw uses,
 * while the theme setter recolours the paints and the tint.
 */
package com.solvirel.presentation.download

import androidx.compose.ui.graphics.toArgb
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.DownloadMenuItem
import unnamed.Experimental
import unnamed.ReaderStyle
import unnamed.ReaderTheme

@Experimental
internal class DownloadIcon : SolvirelImageView {
    /**
     * Any non-null value is cast to ReaderTheme, so a ReaderStyle of another type throws
     * ClassCastException; null keeps the current colours and only redraws.
     */
    var theme: ReaderStyle? = null
        set(value) {
            field = value
            value?.also {
                val readerTheme = it as ReaderTheme
                val borderColor = readerTheme.dividerColor
                strokePaint.color = borderColor.toArgb()
                fillPaint.color = borderColor.toArgb()
                setTintColorValue(readerTheme.iconColor.toArgb())
            }
            invalidate()
        }

    var viewModel: BaseViewModel = DownloadMenuItem(null)
        set(value) { field = value; observeViewModel() }
    private var innerSize: Int = 0
    private var strokeWidth: Int = 0
    private val arcBounds = RectF()
    private val innerBounds = RectF()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = ContextCompat.getColor(context, R.color.spl_color_mobile_border_default)
        it.style = Paint.Style.STROKE
    }

    constructor(context: Context) : super(context) {
        setTintColorValue(ContextCompat.getColor(context, R.color.spl_color_mobile_icon_default))
        observeViewModel()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setTintColorValue(ContextCompat.getColor(context, R.color.spl_color_mobile_icon_default))
        observeViewModel()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setTintColorValue(ContextCompat.getColor(context, R.color.spl_color_mobile_icon_default))
        observeViewModel()
    }

    fun hide() { visibility = GONE }

    private fun observeViewModel() {
        val vm = viewModel
        vm.viewModelScope.launch { vm.refreshDownloadState() }
        // The view's context must be a LifecycleOwner, or this cast throws ClassCastException.
        val owner = context as LifecycleOwner
        viewModel.title.observe(owner) { contentDescription = it }
        viewModel.counter.observe(owner) { invalidate() }
        viewModel.enabled.observe(owner) { refreshDrawableState() }
        viewModel.errorMessage.observe(owner) { invalidate() }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Only an enabled value of exactly true adds notDownloadedState, using the slot reserved
        // by extraSpace + 1; false or null give the default states.
        if (viewModel.enabled.value != true) return super.onCreateDrawableState(extraSpace)
        return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), notDownloadedState)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn over the image unless counter is exactly 0; null or any other count
        // skips the ring and everything after it.
        if (viewModel.counter.value == 0) {
            canvas.drawArc(arcBounds, 0F, 360F, false, strokePaint)
            // errorMessage is treated as a number here: any non-null value draws the centre
            // square, and a value above 0 also draws the progress arc.
            viewModel.errorMessage.value?.also { progress ->
                val currentTheme = theme
                // This overrides the fill colour set by the theme setter, using the theme's
                // iconColor or, with no theme, the cabernet colour resource.
                val color = if (currentTheme == null) ContextCompat.getColor(context, R.color.spl_color_mobile_background_cabernet) else (currentTheme as ReaderTheme).iconColor.toArgb()
                fillPaint.color = color
                fillPaint.style = Paint.Style.FILL
                canvas.drawRect(innerBounds, fillPaint)
                if (progress > 0) {
                    fillPaint.style = Paint.Style.STROKE
                    // Offset to start at 12 o'clock
                    val offset = -90F - 3F
                    // Starting 3 degrees before 12 o'clock and adding 3 degrees of sweep, a value
                    // of 25 sweeps 93 degrees from -93 to 0, ending at 3 o'clock.
                    canvas.drawArc(arcBounds, offset, 360*progress / 100F + 3F, false, fillPaint)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // With a 48px-wide view and no padding, innerSize is 12 and the stroke is 6, so
            // arcBounds becomes (3, 3, 45, 45) and the stroke stays inside the padding.
            innerSize = (width - paddingLeft - paddingRight) / 4
            strokeWidth = (width - paddingLeft - paddingRight) / 8
            fillPaint.strokeWidth = strokeWidth.toFloat()
            strokePaint.strokeWidth = strokeWidth.toFloat()
            arcBounds.set(
                paddingLeft + strokeWidth / 2F, paddingTop + strokeWidth / 2F,
                width - strokeWidth / 2F - paddingRight, height - strokeWidth / 2F - paddingBottom
            )
            // The square is centred on the whole view, not on the padded area: a 48x48 view gives
            // (18, 18, 30, 30).
            innerBounds.set(
                (width - innerSize)/2F, (height - innerSize)/2F,
                (width + innerSize)/2F, (height + innerSize)/2F
            )
        }
    }

    companion object {
        @JvmField
        val notDownloadedState = intArrayOf(R.attr.state_not_downloaded)
    }
}
