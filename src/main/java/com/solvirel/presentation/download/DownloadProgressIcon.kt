/*
 * Shows a document's download state from a DocumentDownloadState: the setter picks the image and
 * the content description, and onDraw paints a ring, a centre square and a progress arc while a
 * download is under way. onLayout must run first to size the paints and rectangles. The drawing
 * steps match DownloadIcon but use fixed colours.
 */
package com.solvirel.presentation.download

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import unnamed.DocumentDownloadState

class DownloadProgressIcon : SolvirelImageView {
    var downloadProgress: DocumentDownloadState? = null
        set(value) {
            field = value
            // A downloading value of 100 shows the remove image, and any other value clears the
            // image so only the drawn ring shows. A null value or a null downloading shows the
            // download image.
            value?.downloading?.let {
                if (it == 100) {
                    setImageResource(R.drawable.remove_24)
                } else {
                    setImageDrawable(null)
                }
            } ?: setImageResource(R.drawable.download_24)

            contentDescription = value?.caption

            invalidate()
        }

    private var ringSize: Int = 0
    private var strokeWidth: Int = 0
    private val arcBounds = RectF()
    private val innerBounds = RectF()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { fillPaint ->
        fillPaint.color = ContextCompat.getColor(context, R.color.spl_color_mobile_background_cabernet)
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
        paint.color = ContextCompat.getColor(context, R.color.spl_color_mobile_border_default)
        paint.style = Paint.Style.STROKE
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The return leaves onDraw entirely at 100, so a finished download shows only the remove
        // image; a null state draws nothing here.
        downloadProgress?.downloading?.let { progress ->
            if (progress == 100) return
            canvas.drawArc(arcBounds, 0F, 360F, false, strokePaint)
            downloadProgress?.downloading?.also { progress ->
                fillPaint.style = Paint.Style.FILL
                canvas.drawRect(innerBounds, fillPaint)
                if (progress > 0) {
                    fillPaint.style = Paint.Style.STROKE
                    // Offset to start at 12 o'clock
                    val offset = -90F - 3F
                    // At 50 the sweep is 360*50/100 + 3 = 183 degrees from -93, ending at 90, the
                    // 6 o'clock position; 0 gets the square with no arc.
                    canvas.drawArc(arcBounds, offset, 360*progress / 100F + 3F, false, fillPaint)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // ringSize is the side of the centre square, a quarter of the content width, and the
            // stroke is an eighth of it.
            ringSize = (width - paddingLeft - paddingRight) / 4
            strokeWidth = (width - paddingLeft - paddingRight) / 8
            fillPaint.strokeWidth = strokeWidth.toFloat()
            strokePaint.strokeWidth = strokeWidth.toFloat()
            arcBounds.set(
                paddingLeft + strokeWidth / 2F, paddingTop + strokeWidth / 2F,
                width - strokeWidth / 2F - paddingRight, height - strokeWidth / 2F - paddingBottom
            )
            innerBounds.set(
                (width - ringSize)/2F, (height - ringSize)/2F,
                (width + ringSize)/2F, (height + ringSize)/2F
            )
        }
    }
}
