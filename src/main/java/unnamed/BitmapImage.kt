/*
 * Wraps a bitmap as a Renderable that draws it at the canvas origin and reports its size. getId
 * returns the bitmap's byte count rather than a generated id, and estimates that count when the
 * exact one can't be read.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import com.fullstory.FS

class BitmapImage(
        val bitmap: Bitmap
) : Renderable {

    // A bitmap is ready to share as soon as it exists.
    override fun isReady(): Boolean = true

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun getWidth(): Int = bitmap.width

    override fun getHeight(): Int = bitmap.height

    /**
     * Throws IllegalStateException when FS.bitmap_isRecycled returns true.
     */
    override fun getId(): Long {
            val bitmap = bitmap
            if (!FS.bitmap_isRecycled(bitmap)) {
                val allocationByteCount = try {
                    bitmap.allocationByteCount
                } catch (e: Exception) {
                    // Estimate from the pixel count and bytes per pixel of the config.
                    val pixels = bitmap.height * bitmap.width
                    val config = bitmap.config
                    // For example, a 100x50 RGB_565 bitmap gives 2 x 5000 = 10000 bytes. RGBA_F16
                    // is only checked on API level O and later, and any unmatched config counts as
                    // 4.
                    val bytesPerPixel = when {
                        config == Bitmap.Config.ALPHA_8 -> 1
                        config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16 -> 8
                        else -> 4
                    }
                    bytesPerPixel * pixels
                }
                return allocationByteCount.toLong()
            }
            val width = bitmap.width
            val height = bitmap.height
            val config = bitmap.config
            throw IllegalStateException("Cannot obtain size for recycled bitmap: $bitmap [$width x $height] + $config")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BitmapImage && bitmap == other.bitmap
    }

    /**
     * Every instance adds the same constant, so the hash depends only on the bitmap, which matches
     * equals.
     */
    override fun hashCode(): Int = bitmap.hashCode() * 31 + true.hashCode()

    override fun toString(): String = "BitmapImage(bitmap=$bitmap, shareable=true)"
}
