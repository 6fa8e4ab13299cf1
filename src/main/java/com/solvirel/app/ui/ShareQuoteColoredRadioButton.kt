/*
 * Draws a radio-button indicator as a filled inner circle inside a stroked outer ring, both
 * centred in the view. Colours and ring width come from styled attributes at construction, at
 * indices 0, 1 and 2 of ThemeAttrIds.attrSetN. The public properties can change them later: each
 * setter updates its paint and invalidates. The radius is recomputed from the current size on
 * every draw.
 */
package com.solvirel.app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.ThemeAttrIds

class ShareQuoteColoredRadioButton(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    var outerRingStrokeWidth = 0f
        set(value) {
            outerRingPaint.strokeWidth = value
            invalidate()
            field = value
        }
    private var outerRingPaint = Paint()
    private var innerCirclePaint = Paint()

    private var radius = 0f

    var innerCircleColor: Int = 0xff000000.toInt()
        set(value) {
            field = value
            innerCirclePaint.color = value
            invalidate()
        }

    var outerRingColor: Int = 0xff000000.toInt()
        set(value) {
            field = value
            outerRingPaint.color = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The ring radius is 70% of half the shorter side; for a 200x100 view that is 0.7 * 50 =
        // 35, and the inner circle gets 35 * 0.7 = 24.5.
        radius = (0.7 * (Math.min(width, height) / 2.0)).toFloat()

        canvas.drawCircle(
            width / 2.0f,
            height / 2.0f,
            radius * 0.7f,
            innerCirclePaint
        )

        // The ring is drawn after the fill, so it sits on top. The stroke is centred on the
        // radius, so half its width falls outside it.
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            radius,
            outerRingPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, prevW: Int, prevH: Int) {
        radius = (0.7 * (Math.min(w, h) / 2.0)).toFloat()

    }


    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            ThemeAttrIds.attrSetN,
            0,
            0
        )

        // The setters here run on the paints from the field initialisers. That works because this
        // init block comes after every property in the class.
        try {
            //default is black
            outerRingColor = attributes.getColor(
                1,
                0xff000000.toInt()
            )

            //default is blue
            innerCircleColor = attributes.getColor(
                0,
                0xff0000ff.toInt()
            )

            // The ring width is in pixels and defaults to 3 when the attribute is absent.
            outerRingStrokeWidth = attributes.getFloat(
                2,
                3f
            )
        } finally {
            attributes.recycle()
        }

        // This replaces the paints that the setters above touched. The new ones copy the stored
        // colour and width and add a style, so those setter calls count only for the values they
        // store.
        outerRingPaint = Paint().apply {
            color = outerRingColor
            style = Paint.Style.STROKE
            strokeWidth = outerRingStrokeWidth
            //anti alias it so there is less jaggedness on the odd edge
            isAntiAlias = true
        }

        innerCirclePaint = Paint().apply {
            color = innerCircleColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        // A placeholder until the view has a size; onSizeChanged and onDraw overwrite it.
        radius = 40f

    }
}
