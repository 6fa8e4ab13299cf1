/*
 * A ReplacementSpan that draws nothing and only reserves line space. getSize copies the paint's
 * font metrics into the line's metrics and records a width and ascent, which getWidth and
 * getAscent return only after getSize has run at least once. Both measured values are fixed at 0,
 * so the span reports width 0.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil

/**
 * A [ReplacementSpan] that replaces text with an invisible placeholder.
 */
class PlaceholderSpan : ReplacementSpan() {
    private var width: Int = 0
    private var ascent: Int = 0
    lateinit var fontMetrics: Paint.FontMetricsInt
        private set
    private var laidOut: Boolean = false

    /**
     * Overridden to render nothing at all.
     */
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {}

    fun getAscent(): Int {
        if (!laidOut) ExceptionThrowers.throwIllegalState("PlaceholderSpan is not laid out yet.")
        return ascent
    }

    fun getWidth(): Int {
        if (!laidOut) ExceptionThrowers.throwIllegalState("PlaceholderSpan is not laid out yet.")
        return width
    }

    /**
     * Overridden to adjust the font metrics.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // This is set first because getAscent and getWidth, called below, throw until laidOut is
        // true.
        laidOut = true
        val measuredAscent = 0f
        val measuredDescent = 0f
        paint.getTextSize()

        fontMetrics = paint.getFontMetricsInt()
        // Rejects metrics whose descent does not lie below the ascent, meaning a zero or negative
        // line height.
        if (fontMetrics.descent <= fontMetrics.ascent) ExceptionThrowers.throwIllegalArgument("Invalid fontMetrics: line height can not be negative.")

        // ceil(0f) gives 0 for both the width and the ascent.
        width = ceil(measuredDescent).toInt()
        ascent = ceil(measuredAscent).toInt()

        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading

            // Grow the line ascent so the placeholder fits above the baseline.
            if (fm.ascent > -getAscent()) fm.ascent = -getAscent()
            // Top takes the higher (smaller) of the paint's top and the line ascent, and bottom
            // the lower of the two bottoms, so the line box covers both.
            fm.top = fontMetrics.top.coerceAtMost(fm.ascent)
            fm.bottom = fontMetrics.bottom.coerceAtLeast(fm.descent)
        }
        return getWidth()
    }
}
