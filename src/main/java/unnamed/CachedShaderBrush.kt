/*
 * Applies a size-dependent shader to a target paint wrapper, calling the subclass's createShader
 * only when the size differs from the cached one. cachedBrush and cachedSize together form that
 * cache, and an unspecified size clears both.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader

abstract class CachedShaderBrush : FrameDrawer() {
    // Sentinel value meaning no size has been cached yet.
    var cachedSize: Long = 9205357640488583168L
    var cachedBrush: TaskDispatcher2? = null
    abstract fun createShader(size: Long): Shader

    final override fun draw(alpha: Float, size: Long, target: ScranalyticsLogWriter) {
        val paint = target.primary as Paint
        var local = cachedBrush
        // Rebuild when nothing is cached or the size changed; an existing holder is reused and
        // only its shader is replaced.
        if (local == null || !PackedSize2.areEqual(cachedSize, size)) {
            if (PackedSize2.isUnspecified(size)) {
                local = null
                cachedBrush = null
                cachedSize = 9205357640488583168L
            } else {
                local = cachedBrush ?: TaskDispatcher2('\u0000', 15).also {
                cachedBrush = it
            }
                local.payload = createShader(size)
                cachedBrush = local
                cachedSize = size
            }
        }
        // Color, shader and alpha are each written only when they differ from the paint's current
        // values.
        if (!ColorSpec.equalsColor(ColorConverter.colorToLong(paint.color), ColorSpec.unspecified)) {
            target.setColor3(ColorSpec.unspecified)
        }
        if ((target.secondary as Shader?) != (local?.payload as Shader?)) {
            target.setShader2(local?.payload as Shader?)
        }
        val localAlpha = paint.alpha / 255.0f
        if (localAlpha == alpha) return

        target.setAlpha2(alpha)
    }
}
