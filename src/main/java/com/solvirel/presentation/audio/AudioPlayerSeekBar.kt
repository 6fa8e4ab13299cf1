/*
 * Draws an audio seek bar made of a rounded track, a filled part that runs up to the thumb, and a
 * circular thumb. Each touch event moves the thumb within the padded track and reports a fraction
 * of the track through onSeek. On release it also reports through onPressUp, and the thumb radius
 * is animated between its small and pressed sizes. Playback code calls setProgress to place the
 * thumb, but the call is ignored while a finger is down. onSizeChanged replays the last stored
 * progress for the new width. onDraw reads thumbX and thumbRadius, which touch, setProgress and
 * the animation all write.
 */
package com.solvirel.presentation.audio

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

import androidx.core.content.ContextCompat

import kotlin.math.roundToInt

import resources.R

import unnamed.dpToPx

class AudioPlayerSeekBar : View {
    companion object {
        /**
         * Thumb radius at rest and while pressed, in pixels; ProgressAnimation moves between these
         * two.
         */
        private val THUMB_RADIUS_SMALL = 10.dpToPx()
        private val THUMB_RADIUS_PRESSED = 15.dpToPx()
        /**
         * Inset on each side of the track, which leaves room for the pressed thumb to sit at
         * either end.
         */
        private val HORIZONTAL_PADDING = 20.dpToPx()
        private val TRACK_CORNER_RADIUS = 3.dpToPx()
        private val TRACK_HEIGHT = 5.dpToPx()

        /**
         * No-op defaults let onSeek and onPressUp be called without null checks before a listener
         * is assigned.
         */
        private fun emptySeekAction(progress: Float) {
            // no-op
        }

        private fun emptyPressUpAction(progress: Float) {
            // no-op
        }
    }

    private val trackColor = ContextCompat.getColor(context, R.color.alphaBlack10)
    private val progressColor = ContextCompat.getColor(context, R.color.uiBlue)
    private val thumbColor = ContextCompat.getColor(context, R.color.uiBlue)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Invoked on every touch event, moves included, with the fraction of the track under the
     * finger.
     */
    var onSeek: (progress: Float) -> Unit = ::emptySeekAction
    /**
     * Invoked only on ACTION_UP with the final fraction; a cancelled gesture does not call it.
     */
    var onPressUp: (progress: Float) -> Unit = ::emptyPressUpAction

    /**
     * Thumb centre in view pixels; it starts at the left end of the track, which is zero progress.
     */
    private var thumbX: Float = HORIZONTAL_PADDING
    private var thumbRadius: Float = THUMB_RADIUS_SMALL

    private var touching: Boolean = false
    /**
     * Last value given to setProgress, kept so onSizeChanged can place the thumb again for a new
     * width.
     */
    private var progress: Float = 0f

    /**
     * Track length between the two paddings, e.g. a 300px view with 20px padding gives 260.
     */
    private val barWidth: Int
        get() = (width - HORIZONTAL_PADDING * 2).roundToInt()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL

        val endX = width.toFloat()
        // Centres the track vertically: height 48 and track height 5 give a span from 21.5 to
        // 26.5.
        val startY = height / 2f - TRACK_HEIGHT / 2f
        val endY = startY + TRACK_HEIGHT

        // Track background
        paint.color = trackColor
        canvas.drawRoundRect(
            HORIZONTAL_PADDING,
            startY,
            endX - HORIZONTAL_PADDING,
            endY,
            TRACK_CORNER_RADIUS,
            TRACK_CORNER_RADIUS,
            paint
        )

        // Track progress
        paint.color = progressColor
        // The fill ends at thumbX, so it lines up with the thumb centre.
        canvas.drawRoundRect(
            HORIZONTAL_PADDING,
            startY,
            thumbX,
            endY,
            TRACK_CORNER_RADIUS,
            TRACK_CORNER_RADIUS,
            paint
        )

        // Slider
        paint.color = thumbColor
        // Drawn last so the thumb sits on top of both track layers.
        canvas.drawCircle(thumbX, height / 2f, thumbRadius, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Clamping keeps the thumb on the track even when the finger drags past either end.
        thumbX = event.x
            .coerceIn(HORIZONTAL_PADDING, barWidth + HORIZONTAL_PADDING)
        invalidate()

        // With padding 20 and barWidth 260, a touch at x=150 gives (150-20)/260 = 0.5; this local
        // value shadows the progress field and does not update it.
        val progress = (thumbX - HORIZONTAL_PADDING) / barWidth
        onSeek(progress)

        // ACTION_MOVE matches no branch here and only moves the thumb above.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // While this flag is set, setProgress leaves thumbX alone, so playback updates
                // don't pull the thumb away from the finger.
                touching = true
                // Starts from the current radius, so interrupting a shrink still in progress
                // causes no jump.
                startAnimation(ProgressAnimation(thumbRadius, THUMB_RADIUS_PRESSED))
            }
            MotionEvent.ACTION_UP -> {
                touching = false
                onPressUp(progress)
                startAnimation(ProgressAnimation(thumbRadius, THUMB_RADIUS_SMALL))
            }
            MotionEvent.ACTION_CANCEL -> {
                touching = false
                startAnimation(ProgressAnimation(thumbRadius, THUMB_RADIUS_SMALL))
            }
        }
        // Returning true for ACTION_DOWN makes the view receive the move and up events that
        // follow.
        return true
    }

    /**
     * 0 puts the thumb at the left end and 1 at the right; e.g. 0.25 with barWidth 260 and padding
     * 20 gives thumbX 85.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        if (!touching) {
            thumbX = HORIZONTAL_PADDING + barWidth * progress
            invalidate()
        }
    }

    /**
     * Before layout, barWidth is computed from a width of 0, so the thumb position is worked out
     * again once the real size is known.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setProgress(progress)
    }

    /**
     * Sets thumbRadius by linear interpolation over 200 ms and redraws on each frame.
     */
    inner class ProgressAnimation(
        start: Float,
        delta: Float
    ) : Animation() {
        private val start: Float = start
        /**
         * Stores the span to the target radius, e.g. start 10 and target 15 give 5, so the radius
         * is 12.5 halfway through.
         */
        private val delta = delta - this.start

        init {
            duration = 200
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            thumbRadius = start + (delta * interpolatedTime)
            invalidate()
        }
    }
}
