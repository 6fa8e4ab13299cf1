/*
 * A Compose painter that draws the top-left srcSize region of an ImageBitmap, stretched to fill
 * the current draw area. Compose calls applyAlpha and applyColorFilter, which only store the
 * values that onDraw later passes to drawImage. Returning true from them tells Painter that this
 * painter applies alpha and filters itself.
 */
package unnamed

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import kotlin.math.roundToInt

class BitmapPainter(
    val image: ImageBitmap,
    val srcSize: IntSize
) : Painter() {

    var filterQuality: FilterQuality = FilterQuality.Low

    var alpha: Float = 1.0f

    var colorFilter: ColorFilter? = null

    val size: IntSize = srcSize

    init {
        // Construction fails with IllegalArgumentException unless srcSize is non-negative and fits
        // inside the bitmap's width and height.
        require(
            srcSize.width >= 0 &&
                    srcSize.height >= 0 && srcSize.width <= image.bitmap.width && srcSize.height <= image.bitmap.height
        )
    }

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size get() = size.toSize()

    override fun DrawScope.onDraw() {
        // The float draw size is rounded to whole pixels, so a 100.6 by 40.2 area gives a 101 by
        // 40 destination.
        drawImage(
            image = image,
            srcSize = srcSize,
            dstSize = IntSize(this@onDraw.size.width.roundToInt(), this@onDraw.size.height.roundToInt()),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        // Alpha and colorFilter are left out, so painters that differ only in those values are
        // equal.
        return image == other.image && srcSize == other.srcSize && filterQuality == other.filterQuality
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        // A constant zero offset is mixed in, so the hash still depends only on image, srcSize and
        // filterQuality, which matches equals.
        result = 31 * result +
                IntOffset(0, 0).hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString() = "BitmapPainter(" +
            "image=$image, " +
            "srcOffset=${IntOffset(0, 0)}, " +
            "srcSize=$srcSize, " +
            "filterQuality=$filterQuality)"

}
