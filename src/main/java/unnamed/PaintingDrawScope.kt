/*
 * Implements a Compose DrawScope whose draw calls unpack packed offsets and sizes into edge
 * coordinates and pass them, with a configured paint, to drawParams.c. No paint is built per call.
 * One fill paint and one stroke paint are created lazily through t9h.g() and then reused.
 * paintForStyle, applyFillPaint and configurePaint change only the properties that differ from
 * what the paint already holds. Because every call shares these two instances, a paint returned by
 * the helpers is overwritten by the next draw call and must not be kept.
 */
package unnamed

import android.graphics.Paint

import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope

class PaintingDrawScope : DrawScope {

    /**
     * Holds the values set in init; density and layoutDirection read from it, and every draw call
     * goes through its c field.
     */
    private val drawParams: wy1
    private val drawContextImpl: up1

    init {
        val density = lp1.d
        val layoutDirection = e2a.Ltr
        val params = wy1()
        params.a = density
        params.b = layoutDirection
        params.c = qr6.a
        params.d = 0L
        drawParams = params
        // drawParams is assigned before this scope is passed to up1, so it is already set when up1
        // receives it.
        drawContextImpl = up1(this)
    }

    override val density: Float
        get() = drawParams.a.density

    override val drawContext: DrawContext
        get() = drawContextImpl

    override val layoutDirection: e2a
        get() = drawParams.b

    /**
     * Fills or strokes the path as the style says, with a solid color, alpha 1 and blend mode 3.
     */
    override fun A(
        path: hjc,
        color: Long,
        style: fj6
    ) {
        drawParams.c.h(
            path,
            style.applyFillPaint(color, 1.0f, 3)
        )
    }

    /**
     * Draws the image with the fill style, alpha 1, blend mode 3 and filter quality 1;
     * configurePaint gets no brush, so the paint color is reset to p74.b.
     */
    override fun B(
        image: sr,
        colorFilter: gf1?
    ) {
        drawParams.c.b(
            image,
            configurePaint(null, uo7.a, 1.0f, colorFilter, 3, 1)
        )
    }

    /**
     * Turns topLeft and size into left, top, right and bottom: topLeft (10, 20) with size (30, 40)
     * gives 10, 20, 40, 60.
     */
    override fun B0(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        blendMode: Int
    ) {
        // Offsets and sizes pack x in the high and y in the low 32 bits.
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        drawParams.c.a(
            left,
            top,
            Float.fromBits((size shr 32).toInt()) + left,
            Float.fromBits((size and 0xffffffffL).toInt()) + top,
            uo7.a.applyFillPaint(color, alpha, blendMode)
        )
    }

    /**
     * Radius and the packed center pass through unchanged; only the paint is built here.
     */
    override fun F(
        color: Long,
        radius: Float,
        center: Long,
        style: fj6
    ) {
        drawParams.c.r(
            radius,
            center,
            style.applyFillPaint(color, 1.0f, 3)
        )
    }

    /**
     * Source and destination geometry go on still packed; alpha, color filter, blend mode and
     * filter quality all go into the paint.
     */
    override fun F0(
        image: sr,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: fj6,
        colorFilter: gf1?,
        blendMode: Int,
        filterQuality: Int
    ) {
        drawParams.c.g(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            configurePaint(null, style, alpha, colorFilter, blendMode, filterQuality)
        )
    }

    /**
     * Uses the same edge conversion as B0, with the start and sweep angles passed through.
     */
    override fun G0(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        style: fj6
    ) {
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        drawParams.c.m(
            left,
            top,
            Float.fromBits((size shr 32).toInt()) + left,
            Float.fromBits((size and 0xffffffffL).toInt()) + top,
            startAngle,
            sweepAngle,
            style.applyFillPaint(color, 1.0f, 3)
        )
    }

    /**
     * The paint takes its source from the brush, so no solid color is set here.
     */
    override fun P(
        path: hjc,
        brush: kn1,
        alpha: Float,
        style: fj6,
        blendMode: Int
    ) {
        drawParams.c.h(
            path,
            configurePaint(brush, style, alpha, null, blendMode, 1)
        )
    }

    override fun U(): Float = drawParams.a.U()

    /**
     * cornerRadius is unpacked like an offset: its high half and its low half become the two
     * radius arguments.
     */
    override fun Y(
        brush: kn1,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: fj6
    ) {
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        drawParams.c.s(
            left,
            top,
            Float.fromBits((size shr 32).toInt()) + left,
            Float.fromBits((size and 0xffffffffL).toInt()) + top,
            Float.fromBits((cornerRadius shr 32).toInt()),
            Float.fromBits((cornerRadius and 0xffffffffL).toInt()),
            configurePaint(brush, style, alpha, null, 3, 1)
        )
    }

    /**
     * Draws a brush line, always on the shared stroke paint, whatever style the previous draw
     * used. Unlike y, k and l are reset to 0 rather than taken from a parameter, and w is cleared
     * after the brush has been applied.
     */
    override fun a0(
        brush: uqf,
        start: Long,
        end: Long,
        strokeWidth: Float,
        alpha: Float
    ) {
        // Creates the shared stroke paint on first use; H(1) is called only at creation, never on
        // reuse.
        val paint = strokePaint ?: t9h.g()
            .also { newPaint ->
                newPaint.H(1)
                strokePaint = newPaint
            }
        val frameworkPaint = paint.i as Paint
        brush.a(alpha, b(), paint)
        if (paint.w != null) {
            paint.B(null)
        }
        if (paint.e != 3) {
            paint.z(3)
        }
        // Each check below compares against the paint's current state and calls into it only on a
        // mismatch, because the shared paint often already matches.
        if (frameworkPaint.strokeWidth != strokeWidth) {
            paint.G(strokeWidth)
        }
        // The miter is written straight to the framework Paint as the fixed value 4.0f; the a1g
        // branch of paintForStyle writes its own miter, so a later styled stroke restores it.
        if (frameworkPaint.strokeMiter != 4.0f) {
            frameworkPaint.strokeMiter = 4.0f
        }
        if (paint.k() != 0) {
            paint.E(0)
        }
        if (paint.l() != 0) {
            paint.F(0)
        }
        if (!frameworkPaint.isFilterBitmap) {
            paint.C(1)
        }
        drawParams.c.e(start, end, paint)
    }

    /**
     * Solid-color form of Y: the same edge and corner-radius unpacking, with alpha 1 and blend
     * mode 3.
     */
    override fun c0(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: fj6
    ) {
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        drawParams.c.s(
            left,
            top,
            Float.fromBits((size shr 32).toInt()) + left,
            Float.fromBits((size and 0xffffffffL).toInt()) + top,
            Float.fromBits((cornerRadius shr 32).toInt()),
            Float.fromBits((cornerRadius and 0xffffffffL).toInt()),
            style.applyFillPaint(color, 1.0f, 3)
        )
    }

    /**
     * Brush form of B0: the same edge unpacking, sent to drawParams.c.a.
     */
    override fun t0(
        brush: kn1,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: fj6
    ) {
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        drawParams.c.a(
            left,
            top,
            Float.fromBits((size shr 32).toInt()) + left,
            Float.fromBits((size and 0xffffffffL).toInt()) + top,
            configurePaint(brush, style, alpha, null, 3, 1)
        )
    }

    /**
     * Solid-color line on the shared stroke paint; the color, stroke width and cap come from the
     * parameters, while the miter and l are fixed.
     */
    override fun y(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int
    ) {
        val paint = strokePaint ?: t9h.g()
            .also { newPaint ->
                newPaint.H(1)
                strokePaint = newPaint
            }
        val frameworkPaint = paint.i as Paint
        // Colors are compared through whc.c and p74.c, so A runs only when that test reports a
        // difference.
        if (!p74.c(whc.c(frameworkPaint.color), color)) {
            paint.A(color)
        }
        if (paint.v != null) {
            paint.D(null)
        }
        if (paint.w != null) {
            paint.B(null)
        }
        if (paint.e != 3) {
            paint.z(3)
        }
        if (frameworkPaint.strokeWidth != strokeWidth) {
            paint.G(strokeWidth)
        }
        if (frameworkPaint.strokeMiter != 4.0f) {
            frameworkPaint.strokeMiter = 4.0f
        }
        if (paint.k() != cap) {
            paint.E(cap)
        }
        if (paint.l() != 0) {
            paint.F(0)
        }
        if (!frameworkPaint.isFilterBitmap) {
            paint.C(1)
        }
        drawParams.c.e(start, end, paint)
    }

    /** Paint for this style set up for a solid color. */
    private fun fj6.applyFillPaint(
        color: Long,
        alpha: Float,
        blendMode: Int
    ): i7j {
        // Works on the cached paint for this style, so any stroke settings paintForStyle has just
        // applied stay in place.
        val filledPaint = paintForStyle(this)
        val frameworkPaint = filledPaint.i as Paint
        var paintColor = color
        // With alpha 1 the color passes unchanged; otherwise p74.b rebuilds it from p74.d of the
        // color scaled by alpha, so 0.5 halves that value.
        if (alpha != 1.0f) {
            paintColor = p74.b(p74.d(paintColor) * alpha, paintColor)
        }
        if (!p74.c(whc.c(frameworkPaint.color), paintColor)) {
            filledPaint.A(paintColor)
        }
        // Clears any v or w left set on this shared paint by an earlier call.
        if (filledPaint.v != null) {
            filledPaint.D(null)
        }
        if (filledPaint.w != null) {
            filledPaint.B(null)
        }
        if (filledPaint.e != blendMode) {
            filledPaint.z(blendMode)
        }
        // C(1) is called only when the framework Paint has filter bitmap off; this path never
        // turns it off.
        if (!frameworkPaint.isFilterBitmap) {
            filledPaint.C(1)
        }
        return filledPaint
    }

    private fun configurePaint(
        brush: kn1?,
        style: fj6,
        alpha: Float,
        colorFilter: gf1?,
        blendMode: Int,
        filterQuality: Int
    ): i7j {
        // Starts from paintForStyle and then sets the source. A brush applies itself to the paint;
        // without one, v is cleared and the color is reset to p74.b at the given alpha.
        val paint = paintForStyle(style)
        val frameworkPaint = paint.i as Paint
        if (brush != null) {
            brush.a(alpha, b(), paint)
        } else {
            if (paint.v != null) {
                paint.D(null)
            }
            val defaultColor = p74.b
            if (!p74.c(whc.c(frameworkPaint.color), defaultColor)) {
                paint.A(defaultColor)
            }
            // Framework alpha is an int from 0 to 255, so it is scaled before comparing: 255 gives
            // 1.0 and skips y when alpha is 1.0, while alpha 0.5 calls y(0.5f).
            if (frameworkPaint.alpha / 255.0f != alpha) {
                paint.y(alpha)
            }
        }
        // Unlike applyFillPaint, this sets w to the argument, including null.
        if (paint.w != colorFilter) {
            paint.B(colorFilter)
        }
        if (paint.e != blendMode) {
            paint.z(blendMode)
        }
        // The filter flag is read as 1 or 0. filterQuality 1 with filtering on skips C, and any
        // value other than 0 or 1 never matches, so C runs every time.
        if ((if (frameworkPaint.isFilterBitmap) 1 else 0) != filterQuality) {
            paint.C(filterQuality)
        }
        return paint
    }

    /**
     * One paint per style, reused by every draw call; each stays null until first requested.
     */
    private var fillPaint: i7j? = null
    private var strokePaint: i7j? = null

    /**
     * Returns the cached fill paint for uo7.a and the cached stroke paint for any a1g, creating
     * either on first use; any other style throws NoWhenBranchMatchedException.
     */
    private fun paintForStyle(style: fj6): i7j =
        when (style) {
            uo7.a -> {
                fillPaint ?: t9h.g()
                    .also { newPaint ->
                        newPaint.H(0)
                        fillPaint = newPaint
                    }
            }
            is a1g -> {
                val paint = strokePaint ?: t9h.g()
                    .also { newPaint ->
                        newPaint.H(1)
                        strokePaint = newPaint
                    }
                val frameworkPaint = paint.i as Paint
                // The a1g's a, c, b and d are compared with stroke width, k(), miter and l() and
                // applied only where they differ, so a paint last used by a0 or y gets the style's
                // values back.
                if (frameworkPaint.strokeWidth != style.a) {
                    paint.G(style.a)
                }
                if (paint.k() != style.c) {
                    paint.E(style.c)
                }
                if (frameworkPaint.strokeMiter != style.b) {
                    frameworkPaint.strokeMiter = style.b
                }
                if (paint.l() != style.d) {
                    paint.F(style.d)
                }
                paint
            }
            else -> throw NoWhenBranchMatchedException()
        }
}
