package com.solvirel.app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import com.solvirel.app.reader0.R
import component.TextView

/**
 * An extension of TextView that draws an underline below a given part of the displayed text.
 */
class UnderlinedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextView(context, attrs, defStyle) {
    var underLineColor = R.color.spl_color_mobile_text_link_primary
        set(color) {
            field = color
            paint.color = color
        }
    var underlinedText = ""
    var underlineWidth: Float
        get() = paint.strokeWidth
        set(widthInPixels) {
            paint.strokeWidth = widthInPixels
        }

    //Offset between the line bounds and the underline itself (in pixels).
    private val underlineOffset = 16

    //Bounds of the current line, reused while drawing
    private val bounds: Rect

    //the object that performs the drawing operations
    private val paint: Paint

    init {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        // The default thickness is 2 dp; at density 3.0 that is 6 px.
        val defaultUnderlineThickness = 2f * displayMetrics.density

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderlinedTextView, defStyle, 0)

        // Styleable index 0 is the color, 1 the width, and 2 the text.
        val color =
            typedArray.getColor(0, resources.getColor(R.color.spl_color_mobile_text_link_primary))
        val width = typedArray.getDimension(1, defaultUnderlineThickness)
        underlinedText = typedArray.getString(2) ?: ""
        typedArray.recycle()

        bounds = Rect()
        paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.color = color
        paint.strokeWidth = width
    }

    override fun onDraw(canvas: Canvas) {
        // The empty check matters because an empty string is contained in any text.
        if (underlinedText.isNotEmpty() && text.contains(underlinedText)) {

            //get the char indices of the String, so we can represent the boundaries to draw the underline
            val lineIndexFrom = text.indexOf(underlinedText)
            val lineIndexTo = lineIndexFrom + underlinedText.length

            //number of lines in the given text
            val lines = lineCount
            val layout = layout

            //draw the underline below the line holding the underlined text (none while there are
            //no lines)
            if (lines > 0) {
                val line = getLineBounds(layout.getLineForOffset(lineIndexFrom), bounds)
                // getPrimaryHorizontal is relative to the layout, so paddingLeft shifts it into
                // view coordinates.
                val lineStartPadding = paddingLeft + layout.getPrimaryHorizontal(lineIndexFrom)
                val lineEndPadding = paddingLeft + layout.getPrimaryHorizontal(lineIndexTo)
                // getLineBounds returns the line's baseline; the underline sits 16 px below it. A
                // baseline of 40 draws at 56.
                val verticalOffset = underlineOffset + 0f + line
                canvas.drawLine(lineStartPadding, verticalOffset, lineEndPadding, verticalOffset, paint)
            }
        }
        // The superclass draws after the underline, so text is painted over it.
        super.onDraw(canvas)
    }

}
